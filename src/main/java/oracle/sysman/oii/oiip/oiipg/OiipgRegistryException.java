package oracle.sysman.oii.oiip.oiipg;

/**
 * The Windows registry could not be read or written.
 */
public class OiipgRegistryException extends Exception
{
  public OiipgRegistryException(String sMsg)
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
