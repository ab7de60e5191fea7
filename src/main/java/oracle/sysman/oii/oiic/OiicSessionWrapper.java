package oracle.sysman.oii.oiic;

/**
 * Holds the session the installer is running now (none when only the
 * Inventory dialog is open).
 */
public class OiicSessionWrapper
{
  private Object m_curSession;

  public Object getCurSession()
  {
    return m_curSession;
  }

  public void setCurSession(Object session)
  {
    m_curSession = session;
  }
}
