package oracle.sysman.oii.oiit;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * A lock held on a target area. It lasts until released or until the process
 * ends (the operating system drops the file lock with the process). A reader
 * lock may have several holders in this process; it is given up when the last
 * one releases it.
 */
public class OiitLockHeartbeat
{
  private RandomAccessFile m_file;
  private FileLock         m_lock;
  private String           m_key;
  /**
   * Starts at one, for the holder that created the lock.
   */
  private int              m_holders = 1;

  OiitLockHeartbeat(RandomAccessFile file, FileLock lock, String key)
  {
    m_file = file;
    m_lock = lock;
    m_key = key;
  }

  /**
   * Adds a holder; false if the lock is given up already. Called under the
   * locker's registry monitor.
   */
  boolean addHolder()
  {
    if (m_lock == null)
      return false;
    m_holders++;
    return true;
  }

  public void releaseLock()
  {
    synchronized (OiitTargetLocker.s_readLocks)
    {
      // Only the last holder's release frees the file lock. Once it is freed, further calls do
      // nothing.
      if (m_lock == null || --m_holders > 0)
        return;
      // Removed only if the registry still maps this key to this object, so a writer's release
      // leaves a reader entry for the same file in place.
      if (OiitTargetLocker.s_readLocks.get(m_key) == this)
        OiitTargetLocker.s_readLocks.remove(m_key);
      try
      {
        m_lock.release();
        m_file.close();
      }
      catch (IOException e)
      {
      }
      m_lock = null;
    }
  }
}
