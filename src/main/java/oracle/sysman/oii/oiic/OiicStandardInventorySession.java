package oracle.sysman.oii.oiic;

import java.io.IOException;

import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInventoryDoesNotExistException;
import oracle.sysman.oii.oiii.OiiiInventoryException;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgBootstrap;
import oracle.sysman.oii.oiip.oiipg.OiipgPropertyLoader;
import oracle.sysman.oii.oiip.osd.win32.OiipwWin32NativeCalls;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * A session of an inventory tool on the central inventory: finds the
 * inventory through its pointer (or, on a clean machine, creates it at the
 * location the property oracle.installer.inventory_location gives and writes
 * the pointer), opens the session log there, loads the inventory and takes
 * its lock for the session.
 */
public class OiicStandardInventorySession
{
  /** Mode of initSession: read the inventory only. */
  public static final int READ_MODE = 0;
  /** Mode of initSession: change the inventory (writer lock). */
  public static final int WRITE_MODE = 1;

  private String m_sAppName;
  private String m_sVersion;
  private OiiiInstallAreaControl m_iac = null;
  private int m_iMode = READ_MODE;

  public OiicStandardInventorySession(String sAppName, String sVersion)
  {
    m_sAppName = sAppName;
    m_sVersion = sVersion;
  }

  public void initSession(int iMode)
           throws OiitTargetLockNotAvailableException, OiiiInventoryDoesNotExistException, IOException
  {
    OiipgBootstrap bootstrap = new OiipgBootstrap();
    String sInvLoc = null;
    // An existing inventory is found through its pointer. A clean machine needs
    // inventory_location, or the session fails.
    if (!bootstrap.isCleanMachine())
    {
      sInvLoc = getInventoryLoc();
    }
    else
    {
      sInvLoc = System.getProperty("oracle.installer.inventory_location");
      if (sInvLoc == null || sInvLoc.trim().length() == 0)
        throw new OiiiInventoryDoesNotExistException(OiipgPropertyLoader.getUnixPtrFileLoc());
      setupInventory(bootstrap, sInvLoc);
    }
    // The log opens in the inventory directory, so on a clean machine this comes after
    // setupInventory.
    OiiolTextLogger.setLogPrefix(m_sAppName);
    OiiolTextLogger.openLog(sInvLoc);
    OiiolTextLogger.appendText(m_sAppName + " of installer " + m_sVersion + " on the inventory " + sInvLoc);

    m_iac = OiiiInstallAreaControl.initInstallAreaControl(sInvLoc);
    // The mode tells endSession whether a writer lock must be released.
    m_iMode = iMode;
    if (iMode == WRITE_MODE)
      m_iac.grabWriterLock();
    else
      m_iac.grabReaderLock();
  }

  /**
   * The inventory named by the pointer file (Unix) or the registry (Windows).
   */
  private String getInventoryLoc() throws IOException
  {
    // On Windows the location is the registry value inst_loc, and native errors become
    // IOException.
    if (OiipgBootstrap.s_curPlatformGroup == OiixPlatform.WINDOWS_GROUP)
    {
      try
      {
        return OiipwWin32NativeCalls.RegGetValue(OiipgBootstrap.HKEY_LOCAL_MACHINE,
                                                 OiipgBootstrap.ORACLE_KEY, "inst_loc");
      }
      catch (OiilNativeException e)
      {
        throw new IOException(e.getMessage());
      }
    }
    return new OiipgPropertyLoader().getLocationFileLoc(OiipgPropertyLoader.getUnixPtrFileLoc());
  }

  /**
   * Creates the central inventory directory on a clean machine and points
   * the machine at it; on Unix also leaves the root script that gives the
   * inventory to its group.
   */
  private void setupInventory(OiipgBootstrap bootstrap, String sInvLoc) throws IOException
  {
    try
    {
      bootstrap.validateInvLocForSetup(sInvLoc);
    }
    catch (OiiiInventoryException e)
    {
      OiiolTextLogger.writeMessageToConsole(e.getMessage());
      throw new IOException(e.getMessage());
    }
    // Outside Unix no pointer file or root script is written; only the location is recorded.
    if (OiipgBootstrap.s_curPlatformGroup != OiixPlatform.UNIX_GROUP)
    {
      bootstrap.setInventoryLoc(sInvLoc);
      return;
    }
    bootstrap.writeInvLoc(new OiicSessionInterfaceManager(), sInvLoc, null, null);
    // The root script is written only when S_UNIX_ROOT_SCRIPT_NAME is null.
    if (OiipgBootstrap.S_UNIX_ROOT_SCRIPT_NAME == null)
      bootstrap.writeRootScript(OiipgPropertyLoader.getUnixPtrFileLoc(), sInvLoc);
    OiiolTextLogger.writeToLogAndConsole(OiipgBootstrap.getInstRootSHNeededMsg());
  }

  /**
   * Ends the session: gives up the inventory lock (once; the writer lock
   * falls back to a reader lock first). Saves nothing.
   */
  public void endSession()
  {
    // Before initSession, and on repeated calls, this does nothing, because m_iac is cleared at
    // the end.
    if (m_iac == null)
      return;
    if (m_iMode == WRITE_MODE)
      m_iac.releaseWriterLock();
    // The reader lock is released in both modes.
    m_iac.releaseReaderLock();
    m_iac = null;
  }

  public OiiiInstallAreaControl getInstallAreaControl()
  {
    return m_iac;
  }
}
