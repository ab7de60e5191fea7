package oracle.sysman.oii.oiii;

import oracle.sysman.oii.oiix.OiixException;

/**
 * An error about the central inventory.
 */
public class OiiiInventoryException extends OiixException
{
  /**
   * msg becomes the message carried by the OiixException.
   */
  public OiiiInventoryException(String msg, int code)
  {
    super(msg);
  }
}
