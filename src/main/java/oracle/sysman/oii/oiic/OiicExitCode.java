package oracle.sysman.oii.oiic;

/**
 * The exit code of the current session: 0 for success, -1 for failure.
 */
public class OiicExitCode
{
  /**
   * Starts at 0, so a session that never sets the code exits with success.
   */
  private static int s_iExitCode = 0;

  public static void setExitCode(int iExitCode)
  {
    s_iExitCode = iExitCode;
  }

  public static int getExitCode()
  {
    return s_iExitCode;
  }
}
