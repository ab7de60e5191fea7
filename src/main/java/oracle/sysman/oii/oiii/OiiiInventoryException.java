package oracle.sysman.oii.oiii;

import oracle.sysman.oii.oiix.OiixException;

/**
 * An error about the central inventory, with a code telling its kind.
 */
public class OiiiInventoryException extends OiixException
{
  private int m_code;

  public OiiiInventoryException(String msg, int code)
  {
    super(msg);
    m_code = code;
  }
}
