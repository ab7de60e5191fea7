package oracle.sysman.oii.oiit;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Hashtable;

import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Takes reader and writer locks on a target area (an inventory or a stage)
 * through a file lock on <area>/locks/inventory.lock: readers share it, a
 * writer holds it alone, in this process as among processes.
 */
public class OiitTargetLocker
{
  // reader locks held in this process, by lock file: readers here share one
  static Hashtable s_readLocks = new Hashtable();

  private String m_areaRoot;

  public OiitTargetLocker(String areaRoot, OiitConflictResolver resolver)
  {
    m_areaRoot = areaRoot;
  }

  /**
   * Never waits: fails at once if another process holds the writer lock.
   */
  public OiitLockHeartbeat getReaderLock()
    throws OiitTargetLockNotAvailableException, IOException
  {
    return lock(true, false);
  }

  /**
   * Gives up the reader lock readHb (may be null) and takes the writer lock;
   * with bWait, waits while another process holds the lock.
   */
  public OiitLockHeartbeat upgradeToWriterLock(OiitLockHeartbeat readHb, boolean bWait)
    throws OiitTargetLockNotAvailableException, IOException
  {
    // The reader lock is given up before the writer lock is requested, so another process may take
    // the lock in between. If other holders in this process still share readHb, its file lock
    // stays and the writer lock is refused.
    if (readHb != null)
      readHb.releaseLock();
    return lock(false, bWait);
  }

  public OiitLockHeartbeat downgradeToReaderLock(OiitLockHeartbeat writeHb)
    throws OiitTargetLockNotAvailableException, IOException
  {
    // The writer lock is released before the reader lock is taken, so another process may take the
    // lock in between.
    writeHb.releaseLock();
    return lock(true, false);
  }

  private OiitLockHeartbeat lock(boolean bShared, boolean bWait)
    throws OiitTargetLockNotAvailableException, IOException
  {
    File lockDir = new File(m_areaRoot, "locks");
    lockDir.mkdirs();
    File lockFile = new File(lockDir, "inventory.lock");
    String key = lockFile.getAbsolutePath();
    synchronized (s_readLocks)
    {
      OiitLockHeartbeat readHb = (OiitLockHeartbeat)s_readLocks.get(key);
      // Readers in this process share one file lock. addHolder fails if that lock was just freed,
      // and a new one is then taken.
      if (bShared && readHb != null && readHb.addHolder())
        return readHb;
      RandomAccessFile file = new RandomAccessFile(lockFile, "rw");
      FileLock lock = null;
      try
      {
        // Locks the whole file range, shared for readers and exclusive for the writer. A lock this
        // JVM already holds on the file throws OverlappingFileLockException, which is treated like
        // a busy lock.
        lock = bWait ? file.getChannel().lock(0L, Long.MAX_VALUE, bShared)
                     : file.getChannel().tryLock(0L, Long.MAX_VALUE, bShared);
      }
      catch (OverlappingFileLockException e)
      {
        lock = null;
      }
      catch (IOException e)
      {
        file.close();
        throw e;
      }
      if (lock == null)
      {
        file.close();
        String msg = OiixResourceBundle.getString("S_TARGET_LOCK_NOT_AVAILABLE", new Object[]{m_areaRoot});
        OiiolTextLogger.appendText(msg);
        throw new OiitTargetLockNotAvailableException(msg);
      }
      OiitLockHeartbeat hb = new OiitLockHeartbeat(file, lock, key);
      // Only reader locks are registered; a writer lock belongs to its caller alone.
      if (bShared)
        s_readLocks.put(key, hb);
      return hb;
    }
  }
}
