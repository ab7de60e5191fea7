package oracle.sysman.oii.oiip.oiipg;

/**
 * A command on a remote node could not be run or failed.
 */
public class OiipgRemoteOpsException extends Exception
{
  public OiipgRemoteOpsException(String sMsg)
  {
    super(sMsg);
  }

  /**
   * Returns the message as given, with no id prefix.
   */
  public String getErrorMessage()
  {
    return getMessage();
  }
}
