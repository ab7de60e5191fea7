package oracle.sysman.oii.oiip.oiipg;

/**
 * A file could not be copied to or from a remote node.
 */
public class OiipgRemoteFileOperationException extends Exception
{
  public OiipgRemoteFileOperationException(String sMsg)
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
