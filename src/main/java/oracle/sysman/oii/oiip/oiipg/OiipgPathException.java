package oracle.sysman.oii.oiip.oiipg;

/**
 * A path cannot be used as asked (for example, it is not writable).
 */
public class OiipgPathException extends Exception
{
  /**
   * Carries only a message, with no message id.
   */
  public OiipgPathException(String sMsg)
  {
    super(sMsg);
  }
}
