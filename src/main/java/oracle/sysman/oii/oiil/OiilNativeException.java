package oracle.sysman.oii.oiil;

/**
 * A call into the operating system (native library) failed.
 */
public class OiilNativeException extends Exception
{
  /**
   * sMsg becomes the exception message.
   */
  public OiilNativeException(String sMsg)
  {
    super(sMsg);
  }
}
