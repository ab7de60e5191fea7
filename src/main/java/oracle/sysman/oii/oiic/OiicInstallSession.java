package oracle.sysman.oii.oiic;

/**
 * Base of the sessions that change an inventory: they hold its writer lock
 * while they work.
 */
public class OiicInstallSession
{
  /**
   * False until a subclass grabs the writer lock; nothing here resets it.
   */
  protected boolean m_bLockGrabbed;

  /**
   * @return true while this session holds the inventory's writer lock
   */
  public boolean isLockGrabbed()
  {
    return m_bLockGrabbed;
  }
}
