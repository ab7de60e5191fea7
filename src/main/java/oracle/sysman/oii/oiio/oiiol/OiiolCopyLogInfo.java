package oracle.sysman.oii.oiio.oiiol;

/**
 * Where the logs of a session are copied when it ends: from the inventory's
 * logs to the home, for the node that invoked the session.
 */
public class OiiolCopyLogInfo
{
  /**
   * Both fields are set once in the constructor and never change afterwards.
   */
  private String m_homeLoc;
  private String m_invokingNode;

  public OiiolCopyLogInfo(String invLoc, String homeLoc, String timestamp, String invokingNode)
  {
    m_homeLoc = homeLoc;
    m_invokingNode = invokingNode;
  }

  public String getHomeLoc()
  {
    return m_homeLoc;
  }

  public String getInvokingNode()
  {
    return m_invokingNode;
  }
}
