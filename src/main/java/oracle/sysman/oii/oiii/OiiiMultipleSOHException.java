package oracle.sysman.oii.oiii;

import oracle.sysman.oii.oiix.OiixException;

/**
 * Thrown when a home name is already used by another home of the inventory.
 */
public class OiiiMultipleSOHException extends OiixException
{
  /**
   * msg becomes the message; this is an OiixException, not a plain Exception.
   */
  public OiiiMultipleSOHException(String msg)
  {
    super(msg);
  }
}
