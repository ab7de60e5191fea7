package oracle.sysman.oii.oiip.oiipg;

/**
 * A cluster check or operation failed; carries the message id (OUI-nnnnn)
 * and the message.
 */
public class OiipgClusterException extends Exception
{
  private String m_sId;

  public OiipgClusterException(String sId, String sMsg)
  {
    super(sMsg);
    m_sId = sId;
  }

  public String getErrorMessage()
  {
    // For example, id OUI-25010 gives "OUI-25010: " followed by the message.
    return m_sId + ": " + getMessage();
  }
}
