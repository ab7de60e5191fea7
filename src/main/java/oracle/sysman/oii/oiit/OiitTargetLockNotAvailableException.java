package oracle.sysman.oii.oiit;

/**
 * Thrown when a lock on a target area is held by another process.
 */
public class OiitTargetLockNotAvailableException extends Exception
{
  /**
   * The locker logs the message before throwing this.
   */
  public OiitTargetLockNotAvailableException(String msg)
  {
    super(msg);
  }
}
