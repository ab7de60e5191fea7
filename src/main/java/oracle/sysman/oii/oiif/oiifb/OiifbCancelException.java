package oracle.sysman.oii.oiif.oiifb;

/**
 * The user cancelled the operation.
 */
public class OiifbCancelException extends Exception
{
  public OiifbCancelException()
  {
    super();
  }

  public OiifbCancelException(String sMsg)
  {
    super(sMsg);
  }
}
