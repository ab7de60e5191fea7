package oracle.sysman.oii.oiix;

/**
 * An installer error with a message for the user.
 */
public class OiixException extends Exception
{
  /**
   * msg becomes getMessage(); no cause is kept.
   */
  public OiixException(String msg)
  {
    super(msg);
  }
}
