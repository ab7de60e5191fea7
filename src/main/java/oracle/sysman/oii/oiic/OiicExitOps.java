package oracle.sysman.oii.oiic;

/**
 * Ends the installer's JVM with the session's exit code.
 */
public class OiicExitOps
{
  private static OiicExitOps s_exitOps = null;

  public static synchronized OiicExitOps getExitOps()
  {
    if (s_exitOps == null)
      s_exitOps = new OiicExitOps();
    return s_exitOps;
  }

  public void exit()
  {
    // Does not return, and uses the exit code as it stands at this moment.
    System.exit(OiicExitCode.getExitCode());
  }
}
