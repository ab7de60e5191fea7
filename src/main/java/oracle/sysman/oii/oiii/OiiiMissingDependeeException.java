package oracle.sysman.oii.oiii;

/**
 * Thrown when a home depends on a home that is not in the inventory.
 */
public class OiiiMissingDependeeException extends Exception
{
  /**
   * msg becomes the exception message unchanged.
   */
  public OiiiMissingDependeeException(String msg)
  {
    super(msg);
  }
}
