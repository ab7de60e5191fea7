package oracle.sysman.oii.oiip.oiipg;

import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiip.osd.win32.OiipwWin32NativeCalls;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * The Oracle homes' entries in the Windows registry (HKLM\SOFTWARE\ORACLE\KEY_<name>).
 * Other platforms have no registry: nothing is set up there.
 */
public class OiipgOracleHomes
{
  private static final String HKEY_LOCAL_MACHINE = OiipgBootstrap.HKEY_LOCAL_MACHINE;
  private static final String ORACLE_KEY = OiipgBootstrap.ORACLE_KEY;

  /**
   * Whether the home also needs the old (10g) style entries: on Windows, when
   * the registry already has the old ORACLE_HOMES list.
   */
  public static boolean is10gRegistrySetupRequired(String sHomeName)
  {
    // sHomeName only has to be non-null; its value does not affect the answer.
    if (OiipgBootstrap.s_curPlatformGroup != OiixPlatform.WINDOWS_GROUP || sHomeName == null)
      return false;
    try
    {
      // Any value of HOME_COUNTER counts as present. A registry read error means no old style
      // setup.
      return OiipwWin32NativeCalls.RegGetValue(HKEY_LOCAL_MACHINE, ORACLE_KEY + "\\ALL_HOMES", "HOME_COUNTER") != null;
    }
    catch (OiilNativeException e)
    {
      return false;
    }
  }

  /**
   * Creates the home's key (on Windows) and puts its name and folder into the
   * session variables ORACLE_HOME_KEY and ORACLE_HOME_FOLDER.
   */
  public static void setupRegEntriesAndContext(OiicSessionContext oContext, boolean b11gOnly)
                throws IOException
  {
    if (OiipgBootstrap.s_curPlatformGroup != OiixPlatform.WINDOWS_GROUP)
      return;
    // For example, name OraDb1 gives the key ORACLE_KEY + "\KEY_OraDb1" and the folder "Oracle -
    // OraDb1".
    String sName = (String)oContext.getVarValue("ORACLE_HOME_NAME");
    String sKey = ORACLE_KEY + "\\KEY_" + sName;
    try
    {
      // The registry is written before the session variables. A failure here leaves the context
      // unchanged, but a failure while setting the variables leaves the registry values written.
      OiipwWin32NativeCalls.RegSetValue(HKEY_LOCAL_MACHINE, sKey, "ORACLE_HOME", (String)oContext.getVarValue("ORACLE_HOME"));
      OiipwWin32NativeCalls.RegSetValue(HKEY_LOCAL_MACHINE, sKey, "ORACLE_HOME_NAME", sName);
      oContext.setVarValue("ORACLE_HOME_KEY", sKey);
      oContext.setVarValue("ORACLE_HOME_FOLDER", "Oracle - " + sName);
    }
    catch (OiilNativeException | OiisVarSettingException | OiifbCancelException e)
    {
      // Every failure reaches the caller as an IOException that carries only the message.
      throw new IOException(e.getMessage());
    }
  }

  /**
   * Writes the old style values under the home's key.
   */
  public static void setup10gStyleRegEntries(String sKey, String[] asNames, String[] asValues)
                throws OiipgRegistryException
  {
    try
    {
      // asValues must be at least as long as asNames, and values past the last name are ignored.
      // If one write fails, the values written before it stay.
      for (int i = 0; i < asNames.length; i++)
        OiipwWin32NativeCalls.RegSetValue(HKEY_LOCAL_MACHINE, sKey, asNames[i], asValues[i]);
    }
    catch (OiilNativeException e)
    {
      throw new OiipgRegistryException(e.getMessage());
    }
  }

  /**
   * The Oracle homes the system lists outside the inventory (Windows: the
   * registry's ALL_HOMES\IDn keys with NAME and PATH); null elsewhere.
   */
  public static Vector getOsdOracleHomeInfo() throws OiilNativeException
  {
    if (OiipgBootstrap.s_curPlatformGroup != OiixPlatform.WINDOWS_GROUP)
      return null;
    Vector homes = new Vector();
    String sAllHomes = ORACLE_KEY + "\\ALL_HOMES";
    // One entry per ALL_HOMES subkey, in the order the registry returns them.
    String[] asIds = OiipwWin32NativeCalls.RegGetAllSubkeys(HKEY_LOCAL_MACHINE, sAllHomes);
    for (int i = 0; i < asIds.length; i++)
    {
      String sKey = sAllHomes + "\\" + asIds[i];
      homes.addElement(new OiiiOracleHomeInfo(OiipwWin32NativeCalls.RegGetValue(HKEY_LOCAL_MACHINE, sKey, "NAME"),
                                              OiipwWin32NativeCalls.RegGetValue(HKEY_LOCAL_MACHINE, sKey, "PATH"), -1, 0));
    }
    return homes;
  }
}
