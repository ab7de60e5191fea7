/*
 * Prepares an installer run on the current platform. It works out native library directories and
 * file names and the path of the launcher executable. It chooses a central inventory location and
 * records it, in the Windows registry or, on Unix, in a pointer properties file that also names an
 * install group. On Unix, writeInvLoc either writes the pointer file itself or calls
 * writeRootScript, which produces a shell script for root to run and a copy of the pointer file
 * inside the inventory. Platform identity is read once into static fields. The install group and
 * the root script path are also static, so later calls see earlier choices. Helpers also create a
 * unique scratch directory and check a proposed inventory directory.
 */
package oracle.sysman.oii.oiip.oiipg;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Properties;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionInterfaceManager;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInventoryException;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.osd.unix.OiipuUnixOps;
import oracle.sysman.oii.oiip.osd.win32.OiipwWin32NativeCalls;
import oracle.sysman.oii.oiix.OiixEnvironmentOps;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixUtilityOps;

/**
 * Instances hold no fields of their own; every piece of shared state is static, so all instances
 * see the same install group and root script path.
 */
public class OiipgBootstrap
{
    private static final boolean s_debug = false;
    private static final int s_debugCategory = 131072;

    // Win32 related Constants
    public static final String WIN32_NATIVE_LOC = "bin\\win32";
    public static final String WIN64_NATIVE_LOC = "bin\\win64";
    
    // Unix platforms specific native libs dir names
    public static final String SOLARIS_NATIVE_LOC = "bin/solaris";
    public static final String AIX_NATIVE_LOC = "bin/aix";
    public static final String DIGITAL_UNIX_NATIVE_LOC = "bin/decunix";
    public static final String LINUX_NATIVE_LOC = "bin/linux";
    public static final String HP_UX_NATIVE_LOC = "bin/hpunix";
    public static final String MAC_NATIVE_LOC = "bin/mac_osx";
    
    // Native libs names
    public static final String WIN32_NATIVE_NM = "oraInstaller.dll";
    /**
     * Prefix of the Unix library name; getNativeLibraryExt supplies the suffix, so id 2 gives
     * liboraInstaller.sl and most others liboraInstaller.so.
     */
    public static final String UNIX_NATIVE_NM = "liboraInstaller";
    public static final String SHARED_NM = "oraInstaller";
    
    /**
     * Registry hive and key under which the string value inst_loc holds the inventory path on
     * Windows.
     */
    public static final String HKEY_LOCAL_MACHINE = "HKEY_LOCAL_MACHINE";    
    public static final String ORACLE_KEY = "SOFTWARE\\ORACLE";
    
    
    /**
     * Directory name appended to a chosen base to form the Unix default inventory; the Windows
     * name below is appended under ORACLE_BASE or the Program Files folder.
     */
    public static final String DEFAULT_INVENTORY = "oraInventory";
    public static final String DEFAULT_INVENTORY_WIN32 = "Inventory";
    

    public static final String JAR_FILENAME = "OraInstaller.jar";

    public static final String WIN32_MSVCR71 = "msvcr71.dll";
    public static final String WIN64_MSVCRT = "msvcrt.dll";
    
    /**
     * Executable names that getOUIExecLoc looks for under the bin directory, one per platform
     * group.
     */
    private static final String OUI_EXEC_UNIX = "runInstaller";
    private static final String OUI_EXEC_WINDOWS = "setup.exe";
    

    //Variable to hold unix root script location file name.
    public static String S_UNIX_ROOT_SCRIPT_NAME = null;

    public static final String EXECFILE_SOL = "runInstaller";

    public static final String Z_OS_NATIVE_LOC = "bin/os390";

    /**
     * Shared install group, filled lazily by modifyUnixInstallFile, writeInvLoc and
     * writeRootScript, or overwritten by setUnixGroup; changeGroup and the generated script read
     * it, and an empty value means no group handling.
     */
    public static String s_UnixGroup = null;

    /**
     * Evaluated once at class load; every platform switch below relies on these, except
     * getDefaultBaseIfExist, which queries the platform again.
     */
    public static final int s_curPlatformId = OiixPlatform.getCurrentPlatform();
    public static final int s_curPlatformGroup = OiixPlatform.getPlatGroup(s_curPlatformId);

    /**
     * Extra path segment used by getOUIExecLoc's fallback layout bin/platform/<platform
     * directory>.
     */
    public static final String PLATFORM = "platform";
    
       
    /**
     * Sets the static script path to <inventory>/orainstRoot.sh; a null or empty inventory falls
     * back to the oracle.installer.ORACLE_HOME property, then /tmp, so with neither set the script
     * becomes /tmp/orainstRoot.sh.
     */
    private void initRootScriptName(String sInventoryLoc)
    {
        // Fall back to the ORACLE_HOME system property, or /tmp
        if (sInventoryLoc == null || sInventoryLoc.equals(""))
        {
            sInventoryLoc = System.getProperty(
                    "oracle.installer.ORACLE_HOME", "/tmp");
        }

        S_UNIX_ROOT_SCRIPT_NAME = new StringBuffer()
                .append(sInventoryLoc).append("/orainstRoot.sh").toString();
    }
    
    /**
     * Tries <sOUILoc>/bin/<exec> first and, only when that file is absent, switches to
     * <sOUILoc>/bin/platform/<current platform directory>/<exec>. That second path is returned
     * without an existence check, in native form.
     */
    public static String getOUIExecLoc(String sOUILoc)
    {
        String sOUIExecLoc = null;
        String sExecLoc = OiixPathOps.concatPath(sOUILoc, "bin");
        
        if(s_curPlatformGroup == OiixPlatform.UNIX_GROUP)
        {
            sOUIExecLoc = OiixPathOps.concatPath(sExecLoc, OUI_EXEC_UNIX);
        }
        else if(s_curPlatformGroup == OiixPlatform.WINDOWS_GROUP)
        {
            sOUIExecLoc = OiixPathOps.concatPath(sExecLoc, OUI_EXEC_WINDOWS);
        }
        
        // The existence test alone decides between the flat bin layout and the per-platform
        // layout.
        File f = new File(sOUIExecLoc);
        if(!f.exists())
        {
            sExecLoc = OiixPathOps.concatPath(sExecLoc, PLATFORM);
            sExecLoc = OiixPathOps.concatPath(sExecLoc,
                    OiixPlatform.getCurrentPlatformDirectoryName());
            if(s_curPlatformGroup == OiixPlatform.UNIX_GROUP)
            {
                sOUIExecLoc = OiixPathOps.concatPath(sExecLoc, OUI_EXEC_UNIX);
            }
            else if(s_curPlatformGroup == OiixPlatform.WINDOWS_GROUP)
            {
                sOUIExecLoc = OiixPathOps.concatPath(sExecLoc, OUI_EXEC_WINDOWS);
    }
        }
        
        sOUIExecLoc = OiixPathOps.getNativeForm(sOUIExecLoc);
        
        return sOUIExecLoc;
    }
            
    /**
     * True only on Unix; validateInvLocForSetup uses it to skip the write probe and to ignore
     * security exceptions.
     */
    public boolean ignoreLocChecks()
    {
        return(s_curPlatformGroup == OiixPlatform.UNIX_GROUP);
    }

    /**
     * Delegates to the platform-specific loader; platforms outside the Windows and Unix groups
     * load nothing.
     */
    public static void loadNativeLib()
    {
        switch (s_curPlatformGroup)
        {
        case OiixPlatform.WINDOWS_GROUP:
            OiipwWin32NativeCalls.loadNativeLib();
            break;
        case OiixPlatform.UNIX_GROUP:
            OiipuUnixOps.loadNativeLib();
            break;
        }
    }
    /**
     * True only for platform ids 2, 197 and 421, the same ids that getNativeLibraryLoc maps to the
     * hpunix and mac_osx directories; every other id gives false.
     */
    public static boolean isNatLibExecNeeded()
    {
        
        boolean retVal = false;
        switch (s_curPlatformId)
        {
        case 2:
        case 197:
        case 421:
            retVal = true;
            break;
        default:
            retVal = false;
        }

        return retVal;

    }

    /**
     * Records the inventory unconditionally: registry value on Windows, a rewrite of the default
     * pointer file on Unix, nothing elsewhere.
     */
    public void setInventoryLoc(String invLoc) throws IOException
    {
        switch (s_curPlatformGroup)
        {
        case OiixPlatform.WINDOWS_GROUP:
            setInstallerKey(invLoc);
            break;

        case OiixPlatform.UNIX_GROUP:
            modifyUnixInstallFile(invLoc);
            break;

        default:
            break;
        }

    }

    /**
     * Gets inventory loc if on unix or win registry entry
     * if on win. if not matched with one being set - overrides it.
     *
     * @param invLoc
     * @throws IOException
     */
    public void updateInventoryLoc(OiicSessionInterfaceManager osim,
            String invLoc, String sUnixGroup) throws IOException
    {
        // Writes only when the recorded location differs. On Windows the registry value is
        // compared case-insensitively, and a native read failure also leads to a write. On Unix,
        // checkInvFile compares location and group, and a mismatch goes through writeInvLoc with
        // no node list, which may produce a root script.
        switch (s_curPlatformGroup)
        {
        case OiixPlatform.WINDOWS_GROUP:
            try
            {
                String dest = OiipwWin32NativeCalls.RegGetValue(
                        HKEY_LOCAL_MACHINE, ORACLE_KEY, "inst_loc");
                if (dest.equalsIgnoreCase(invLoc) == false)
                    setInstallerKey(invLoc);

            }
            catch (OiilNativeException e)
            {
                setInstallerKey(invLoc);
            }
            break;

        case OiixPlatform.UNIX_GROUP:
            // if the already existing one is different then write it
            if (this.checkInvFile(invLoc, sUnixGroup) == false)
            {
                writeInvLoc(osim, invLoc, sUnixGroup,null);
            }
            break;

        default:
            break;
        }
    }

    /**
     * True when no inventory is recorded. On Windows that means a missing or empty registry value
     * or a failed read. On Unix it means the pointer file cannot be read, lacks inventory_loc, or
     * holds only whitespace there. Other platform groups return false.
     */
    public boolean isCleanMachine()
    {
        boolean bRet = false;
        switch (s_curPlatformGroup)
        {
        case OiixPlatform.WINDOWS_GROUP:
            {
                String dest = null;
                try
                {
                    dest = OiipwWin32NativeCalls.RegGetValue( HKEY_LOCAL_MACHINE,
                            ORACLE_KEY, "inst_loc");
                    bRet = (dest == null || dest.length() == 0) ? true : false;
                }
                catch (Exception exMs)
                {
                    bRet = true;
                }
                break;
            }
        case OiixPlatform.UNIX_GROUP:
            {
                FileInputStream fis = null;
                try
                {

                    String sFile = OiipgPropertyLoader.getUnixPtrFileLoc();
                    fis = new FileInputStream(sFile);
                    Properties props = new Properties();
                    props.load(fis);

                    String sInvLoc = (String) props.get("inventory_loc"); //$NON-NLS-1$

                    if (sInvLoc != null)
                    {
                        // Only a blank value counts as clean; for example inventory_loc set to
                        // spaces trims to length 0 and gives true, while any non-blank path gives
                        // false.
                        bRet = (sInvLoc != null && sInvLoc.trim().length() == 0) ? true
                                : false;

                    }
                    else
                    {
                        bRet = true;
                    }

                }
                catch (Exception e)
                {
                    // Any failure, including a missing pointer file, is treated as a machine
                    // without an inventory.
                    bRet = true;
                }
                finally
                {
                    if (fis != null)
                    {
                        try
                        {
                            fis.close();
                        }
                        catch (Exception exFis)
                        {

                        }
                    }
                }

                break;
            }
        }

        return bRet;

    }
    
    /**
     * Writes inst_loc under the registry key; a native failure is printed to stderr and rethrown
     * as an IOException with a localized message, so callers handle only IOException.
     */
    public void setInstallerKey(String destLoc) throws IOException
    {
        try
        {

            OiipwWin32NativeCalls.RegSetValue(HKEY_LOCAL_MACHINE, ORACLE_KEY,
                    "inst_loc", destLoc);
        }
        catch (OiilNativeException e)
        {
            System.err.println("Error accessing the registry" + e); //$NON-NLS-1$
            throw new IOException(
                    OiixResourceBundle.getString("S_ERR_REG_ACCESS")); //$NON-NLS-1$
        }
    }

    /**
     * Uses the default pointer file location from OiipgPropertyLoader.
     */
    public void modifyUnixInstallFile(String destLoc) throws IOException
    {
        modifyUnixInstallFile(destLoc, null);

    }

    /**
     * Fills each missing input with a default before writing. The pointer path comes from the
     * property loader and the inventory from getDefaultLocationFileLoc. The group comes from the
     * active group, then the primary group. The pointer file is then replaced by exactly two
     * entries, inventory_loc and inst_group.
     */
    public void modifyUnixInstallFile(String destLoc, String unixPtrLoc)
            throws IOException
    {

        if (unixPtrLoc == null || unixPtrLoc.length()<=0 )
            unixPtrLoc = OiipgPropertyLoader.getUnixPtrFileLoc();

        Properties sol_properties = new Properties();

        if (destLoc == null || destLoc.length()<=0 )
            destLoc = getDefaultLocationFileLoc();

        // set unix install group
        // set it to a default if it does not exist
        if (s_UnixGroup == null || s_UnixGroup.length()==0)
            s_UnixGroup = getCurrentActiveUserGroupName();
        // Second fallback, used only when the active group lookup gave nothing.
        if (s_UnixGroup == null || s_UnixGroup.length()==0)
            s_UnixGroup = getCurrentUserGroupName();

        // Properties refuses null values, so an unresolved group is stored as an empty string,
        // which checkInvFile and the root script treat as no group.
        s_UnixGroup = (s_UnixGroup!=null) ? s_UnixGroup.trim():"";
        
        sol_properties.put("inventory_loc", destLoc);
        sol_properties.put("inst_group", s_UnixGroup);

        // The parent directory is created first so that opening the output stream does not fail on
        // a fresh machine.
        String sDir = OiixPathOps.getParentDir(unixPtrLoc);
        try
        {
            File f = new File(sDir);
            OiixFileOps.mkdirs(f);

            FileOutputStream dout = new FileOutputStream(unixPtrLoc);
            try
            {
                // Properties.store writes the comment line, a date comment and the entries in
                // properties escape format, replacing the old content.
                sol_properties.store(dout, "Oracle Installer Location File Location");
            }
            finally
            {
                // Closing in finally releases the stream even when store fails; the catch below
                // only rethrows the same exception.
                dout.close();
            }
        }
        catch (IOException ie)
        {
            throw ie;
        }
    }

    /**
     * Returns true only when the existing pointer file names exactly destLoc, case-sensitively,
     * and the groups agree. A group difference is tolerated when either side is empty. For
     * example, file group dba with requested empty gives true; dba against oinstall gives false;
     * no inst_group entry with dba requested gives false. Any exception yields false.
     */
    private boolean checkInvFile(String destLoc, String sUnixGroup)
    {
        boolean bRet = false;
        FileInputStream fis = null;
        try
        {

            String sFile = OiipgPropertyLoader.getUnixPtrFileLoc();
            fis = new FileInputStream(sFile);
            Properties props = new Properties();
            props.load(fis);

            String sStr = (String) props.get("inventory_loc");//the inventory location
            String sGroup = (String) props.get("inst_group");//the name of group

            // May need to check for the case when the property file
            // does not exist and unixgroup is passed in
            if (sStr.equals(destLoc))
            {
                bRet = true;
            }

            // Both sides are trimmed so stray whitespace in the file or argument is not taken as a
            // group change.
            sUnixGroup = sUnixGroup.trim(); 
            if (sGroup != null)
            {
                sGroup = sGroup.trim();
                // Strings are not equal
                if (!sGroup.equals(sUnixGroup))
                {
                    // Allowing user to switch back to having no group assigned
                    if (sGroup.length()!=0 && sUnixGroup.length()!=0)
                    {
                        bRet = false;
                    }
                }
            }
            else
            {
                // It is OK if switching back to null group
                if (sUnixGroup.length()!=0)
                    bRet = false;
            }

        }
        catch (Exception e)
        {
            bRet = false;
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (Exception exFis)
                {

                }
            }
        }

        return bRet;

    }


    /**
     * On Unix, probes /u01 through /u09 in order and returns <mount>/app/<user name> for the first
     * existing mount where checkWritablePath does not throw. For example, with /u01 missing and
     * /u02/app/<user> writable it returns that path. Otherwise it returns null, and it always
     * returns null off Unix.
     */
    public String getDefaultBaseIfExist()
    {
        int curPlatId = OiixPlatform.getCurrentPlatform();
        int curPlatGroup = OiixPlatform.getPlatGroup(curPlatId);

        switch (curPlatGroup)
        {

        // For unix the location on /u01 etc
        case OiixPlatform.UNIX_GROUP:
            for (int i = 1; i <= 9; i++)
            {
                // Plain concatenation with a single digit is why the loop stops at 9: i = 3 gives
                // /u03.
                String path = "/u0" + i; //$NON-NLS-1$
                if (new File(path).exists())
                {
                    String testPath = path + File.separator + "app" //$NON-NLS-1$
                            + File.separator
                            + OiixEnvironmentOps.ssgetUidNameux(); //$NON-NLS-1$
                    try
                    {
                        OiipgFileSystem.checkWritablePath(testPath);
                        return testPath;
                    }
                    catch (Exception e)
                    {
                        //do nothing
                    }
                }
            }
            break;
        default:
            break;
        }
        return null;
    }

    /**
     * Picks the default inventory. ORACLE_BASE wins if set: on Windows the result is
     * ORACLE_BASE\Inventory, and on Unix it is oraInventory beside ORACLE_BASE, so /u01/app/me
     * gives /u01/app/oraInventory. Without it, Windows uses the Program Files folder. Unix tries,
     * in order, a system property, the existing pointer file, a /u0N base and then the home
     * directory.
     */
    public String getDefaultLocationFileLoc()
    {
        OiipgEnvironment env = new OiipgEnvironment();

        String sDir = env.getEnv("ORACLE_BASE"); //$NON-NLS-1$
        if (sDir != null && !sDir.equals("")) //$NON-NLS-1$
        {
            // Standard form is applied before concatenation; native form is applied only once the
            // path is complete.
            sDir = OiixPathOps.getStandardForm(sDir);

            switch (s_curPlatformGroup)
            {
            case OiixPlatform.WINDOWS_GROUP:
                // on win tail with inst_loc
                sDir = OiixPathOps.concatPath(sDir, DEFAULT_INVENTORY_WIN32); //$NON-NLS-1$
                break;
            case OiixPlatform.UNIX_GROUP:
                // The inventory location is always composed like so: ORACLE_BASE/../oraInventory on Unix
                sDir = OiixPathOps.concatPath(sDir, ".."); //$NON-NLS-1$
                // With the '..' segment this takes the inventory up one level from ORACLE_BASE
                // instead of inside it.
                sDir = OiixPathOps.getUnexpandedCanonicalPath(sDir);
                sDir = OiixPathOps.concatPath(sDir, DEFAULT_INVENTORY);
                break;
            }// end switch

            // make it native form on both win32 and unix
            sDir = OiixPathOps.getNativeForm(sDir);
        }
        else
        {
            if (s_curPlatformGroup == OiixPlatform.WINDOWS_GROUP)
            {
                try
                {
                    // The Program Files folder may or may not end in a backslash, so one is added
                    // before the rest is appended.
                    sDir = OiipwWin32NativeCalls.GetProgramFilesDir();

                    // Make sure the path ends with a separator
                    if (!sDir.endsWith("\\"))
                    {
                        sDir = sDir + "\\";
                    }
                    //The final location should look like so: C:\Program Files\Oracle\Inventory
                    sDir = sDir + "Oracle\\" + DEFAULT_INVENTORY_WIN32;
                }
                catch (OiilNativeException e)
                {
                    // On a native failure sDir keeps the empty or null ORACLE_BASE value and that
                    // is what is returned.
                    e.printStackTrace();
                }
            }

            // on unix do not tail with Inventory yet
            // keeps it consistent with location file
            if (s_curPlatformGroup == OiixPlatform.UNIX_GROUP)
            {
                // This system property takes precedence over the pointer file and every probe
                // below; its use is only logged.
                String locationFileLoc = System
                        .getProperty("oracle.installer.inventory_location"); //$NON-NLS-1$
                if (locationFileLoc == null)
                {
                    // check oraInst.loc
                    String defInvPtrLoc = null;
                    // The platform id decides which of the two fixed pointer file paths is
                    // consulted.
                    switch (OiixPlatform.getCurrentPlatform())
                    {
                    // on these platforms oraInst.loc is in /etc
                    case 46:
                    case 227:
                    case 198:
                    case 610:
                        defInvPtrLoc = "/etc/oraInst.loc";
                        break;
                    default:
                        defInvPtrLoc = "/var/opt/oracle/oraInst.loc";
                        break;
                    }
                    // end switch
                    if (new File(defInvPtrLoc).exists())
                    {
                        // Retrieve the inventory location from the inventory pointer location
                        try
                        {
                            locationFileLoc = ( new OiipgPropertyLoader()).getLocationFileLoc(defInvPtrLoc);
                            OiiolTextLogger.appendText(OiixResourceBundle
                                    .getString("oracle.sysman.oii.oiir.OiirRuntimeRes",
                                    "S_DEF_INV_LOC_DEV_INVPTRLOC",
                                            new String[]
                                            { defInvPtrLoc }));
                        }
                        catch (IOException e)
                        {
                            // A read error is treated like an absent pointer file so the probes
                            // below still run.
                            locationFileLoc = null;
                        }
                    }

                    // if oraInst.loc not present or catastrophically failed
                    if (locationFileLoc == null)
                    {
                        // Example: a base of /u01/app/me becomes /u01/app after the '..' step and
                        // /u01/app/oraInventory after the append below.
                        locationFileLoc = getDefaultBaseIfExist();
                        if (locationFileLoc != null)
                        {
                            // The inventory location is always composed like so: ORACLE_BASE/../oraInventory on Unix
                            locationFileLoc = OiixPathOps.concatPath(
                                    locationFileLoc, "..");
                            locationFileLoc = OiixPathOps
                                    .getUnexpandedCanonicalPath(locationFileLoc);
                        }
                        else
                        {
                            // Last resort on Unix, for example /home/me becoming
                            // /home/me/oraInventory.
                            locationFileLoc = System.getProperty("user.home");
                            OiiolTextLogger
                                    .appendText(OiixResourceBundle
                                            .getString("oracle.sysman.oii.oiir.OiirRuntimeRes",
                                                    "S_DEF_INV_USER_HOME_DIR"));
                        }
                        locationFileLoc = OiixPathOps
                                .getStandardForm(locationFileLoc);
                        // directorify is applied here so that the plain += below yields a child of
                        // that directory.
                        locationFileLoc = OiixPathOps
                                .directorify(locationFileLoc);
                        locationFileLoc += DEFAULT_INVENTORY;
                    }
                }
                else
                {
                    OiiolTextLogger
                            .appendText(OiixResourceBundle
                                    .getString("oracle.sysman.oii.oiir.OiirRuntimeRes",
                                            "S_DEF_INV_SESSION_VAR"));
                }

                // Logs the final choice, whichever source produced it.
                OiiolTextLogger
                        .appendText(OiixResourceBundle
                                .getString("oracle.sysman.oii.oiir.OiirRuntimeRes",
                                        "S_DEF_INV_LOCATION",
                                        new String[]
                                        { locationFileLoc }));
                sDir = locationFileLoc;
            }
        }

        return sDir;
    }

    /**
     * Primary group of the user.name account; used only as the second fallback in each group
     * chain.
     */
    public String getCurrentUserGroupName()
    {
        String v_strUser = System.getProperty("user.name"); //$NON-NLS-1$                
        
        return OiixEnvironmentOps.ssgetCurrentGroupOfUserux(v_strUser);
    }

    /**
     * Gets the current active user group at the time of installation
     * that is reported by 'id -a'.
     *
     */
    public String getCurrentActiveUserGroupName() {
        // First choice in every group fallback chain in this class, ahead of
        // getCurrentUserGroupName.
        String v_strUser = System.getProperty("user.name"); //$NON-NLS-1$                
        
        return OiixEnvironmentOps.ssgetCurrentActiveUserGroupux(v_strUser);
    }

    /**
     * Only Unix can return true, and only outside clone and silent modes; Windows writes the
     * registry without asking.
     */
    public boolean showInventoryLocationDialog(OiicPullSession pSession)
    {
        boolean bRet = false;
        switch (s_curPlatformGroup)
        {
        case OiixPlatform.WINDOWS_GROUP:
            //nothing - silently write registry key

            break;
        case OiixPlatform.UNIX_GROUP:
            {
                // don't show dialog if session is in clone mode
                // or if in silent mode
                bRet = (pSession.isCloneMode() || OiicPullSession
                        .isSilentMode()) ? false : true;

            }
            break;
        default:
            break;
        }
        return bRet;
    }

    /**
     * On Windows, tries c:\oraInventory, d:\oraInventory and so on while the letter is below 'z',
     * so drives c through y. It returns the first existing writable directory. It returns an empty
     * string if none qualifies, and always on other platforms.
     */
    public String getFirstWritableDrive()
    {


        String name = "";

        if (OiixPlatform.isPlatInGroup(OiixPlatform.WINDOWS_GROUP, s_curPlatformId))
        {
            // A one-element char array so the letter can be incremented in place and turned into a
            // string each pass.
            char[] c =
            { 'c' };

            while (c[0] < 'z')
            {
                name = new String(c);
                name += ":" + File.separatorChar + DEFAULT_INVENTORY;
                File f = new File(name);
                try
                {
                    if (f.exists() && f.isDirectory() && f.canWrite())
                    {
                        return name;
                    }
                    name = "";
                    c[0]++;
                }
                catch (java.lang.SecurityException se)
                {
                    // A security exception on one drive skips that drive instead of ending the
                    // search.
                    name = "";
                    se.printStackTrace();
                    c[0]++;

                }
            }
            return name;
        }
        else
        {
            return name;
        }

    }

    /**
     * Maps the platform id to a relative native library directory through a nested switch; ids not
     * listed, and platforms outside both groups, give null.
     */
    public static String getNativeLibraryLoc()
    {
        String retLoc = null;

        switch (s_curPlatformGroup)
        {
        case OiixPlatform.WINDOWS_GROUP:
        {
            switch (s_curPlatformId)
            {
            case 50:
            case 615:
            case 912:
            {
                retLoc = WIN32_NATIVE_LOC;
                break;
            }
            case 208:
            case 233:
            {
                retLoc = WIN64_NATIVE_LOC;
                break;
            }

            } // end switch
            break;

        } // end case WIN32

        case OiixPlatform.UNIX_GROUP:
        {
            switch (s_curPlatformId)
            {
            case 30:
            {
                retLoc = Z_OS_NATIVE_LOC;
                break;
            }
            case 453:
            {
                retLoc = SOLARIS_NATIVE_LOC;
                break;
            }
            case 610:
            {
                retLoc = AIX_NATIVE_LOC;
                break;
            }
            case 87:
            {
                retLoc = DIGITAL_UNIX_NATIVE_LOC;
                break;
            }
            case 46:
            {
                retLoc = LINUX_NATIVE_LOC;
                break;
            }
            case 2:
            case 197:
            {
                retLoc = HP_UX_NATIVE_LOC;
                break;
            }
            case 421:
            {
                retLoc = MAC_NATIVE_LOC;
                break;
            }
            default:
                break;
            }
            break;
        } // end unix platform

        default:
            break;
        }// end default

        return retLoc;
    }

    /**
     * Chosen by platform id alone, not group: 2 gives .sl, 421 gives .jnilib, and every other id,
     * Windows ones included, gives .so.
     */
    public static String getNativeLibraryExt()
    {
        String retName = null;
        switch (s_curPlatformId)
        {
        case 2:
            {
                retName = ".sl";
                break;
            }
        case 421:
            {
                retName = ".jnilib";
                break;
            }
        default:
            {
                retName = ".so";
            }
        }// end switch

        return retName;
    }

    /**
     * Windows always gets the fixed dll name; Unix gets prefix plus extension, and other groups
     * get null.
     */
    public static String getNativeLibraryFileName()
    {
        String retName = null;
        switch (s_curPlatformGroup)
        {
        case OiixPlatform.WINDOWS_GROUP:
            retName = WIN32_NATIVE_NM;
            break;
        case OiixPlatform.UNIX_GROUP:
            retName = UNIX_NATIVE_NM + getNativeLibraryExt();
            break;
        }

        return retName;
    }

    /**
     * Base name shared by both platforms, without any prefix or extension.
     */
    public static String getSharedLibraryName()
    {
        return SHARED_NM;
    }

    /**
     * Does anything only on Unix. It resolves the group, attempts chgrp and mode 0770 on the
     * inventory, and then chooses a path. If the pointer file and inventory are writable and no
     * node list is given, it writes the pointer file itself, also producing a root script when
     * chgrp failed. Otherwise root operations must run through osim. On both Unix paths the
     * platform file is then written into the inventory.
     */
    public void writeInvLoc(OiicSessionInterfaceManager osim, String locationFileLoc, String sUnixGroup, String[] nodeList)
            throws IOException
    {
        switch (s_curPlatformGroup)
        {
        case OiixPlatform.WINDOWS_GROUP:
            //nothing 

            break;
        case OiixPlatform.UNIX_GROUP:
        {
            // Set unix group name
            if (null != sUnixGroup) {
                sUnixGroup = sUnixGroup.trim();
            }

            if (sUnixGroup == null || sUnixGroup.length()==0)
                sUnixGroup = getCurrentActiveUserGroupName();

            if (sUnixGroup == null || sUnixGroup.length()==0)
                sUnixGroup = getCurrentUserGroupName();
            
            sUnixGroup = (sUnixGroup != null) ? sUnixGroup.trim() : "";
            
            // Must be stored before changeGroup, which reads only the static field.
            s_UnixGroup = sUnixGroup;
            
            String unixPtrLoc = OiipgPropertyLoader.getUnixPtrFileLoc();

            // Try to change permissions on the inventory location
            boolean chggrp = changeGroup(locationFileLoc);
            if (!chggrp)
            {
                OiiolTextLogger.appendText("Can't chgrp "
                        + locationFileLoc + " to " + s_UnixGroup);
            }
            // change mod to newgrp
            setUnixPermissions(locationFileLoc, 0770);
            
            // hasWritePermissions climbs to the nearest existing ancestor, so an inventory
            // directory not yet created counts as writable when its parent is.
            if (hasWritePermissions(unixPtrLoc)
                    && hasWritePermissions(locationFileLoc) && (nodeList == null || nodeList.length <= 0))
            {
                // if group survived chgrp we don't need to run script
                // and call setInventoryLoc
                if (!chggrp) 
                {
                    try
                    {
                        writeRootScript(unixPtrLoc, locationFileLoc);
                        //show the warning DialoginProgess Panel
                        //This may thro "java.lang.IllegalStateException"
                        //as this gets called before you are ready to show dialog .
                        showGroupAlert(sUnixGroup);
                    }
                    catch (IOException ioe)
                    {
                        // The console gets the message formatted with the script path, while the
                        // thrown exception carries the unformatted text.
                        String[] arr =
                        {
                        S_UNIX_ROOT_SCRIPT_NAME };
                        String errmsg = OiixResourceBundle
                                .getString("S_UNIX_SCRIPT_ERR");
                        OiiolTextLogger.writeMessageToConsole(MessageFormat
                                .format(errmsg, arr));
                        throw new IOException(errmsg);
                    }
                }
    
                // On Unix this calls modifyUnixInstallFile, which picks up the group just stored
                // in s_UnixGroup.
                setInventoryLoc(locationFileLoc);
                // reset to 420 which is 0644 in octal
                setUnixPermissions(unixPtrLoc, 420);
            }
            else
            {
                String scrLoc = null;
    
                try
                {
                    // The returned script path is later named in the error raised when no session
                    // manager is available.
                    scrLoc = writeRootScript(unixPtrLoc, locationFileLoc);
                }
                catch (IOException ioe)
                {
                    String[] arr =
                    { S_UNIX_ROOT_SCRIPT_NAME };
                    String errmsg = OiixResourceBundle
                            .getString("S_UNIX_SCRIPT_ERR");
                    OiiolTextLogger.writeMessageToConsole(MessageFormat
                            .format(errmsg, arr));
                    throw new IOException(errmsg);
                }
    
                // Without a session manager nothing can run root operations, so the caller gets an
                // error naming the script to run by hand.
                if (osim == null)
                {
                    Object[] args =
                    { scrLoc };
                    throw new IOException(OiixResourceBundle.getString(
                            "S_INV_SETUP_API_ERR", args));
                }
                // The node list is passed through unchanged; a false result becomes an IOException
                // with an empty message.
                if(!osim.performInvSetupRootOperations(nodeList))
                    throw new IOException("");
            }
    
            // Save the platform specific information in the inventory
            OiiiInstallAreaControl.writePlatformFile(locationFileLoc);
    
            break;
        }// end case Unix
        default:
            break;
        }// end default
    }// end method

    /**
     * Overrides the shared group for later changeGroup, modifyUnixInstallFile and writeRootScript
     * calls; writeInvLoc replaces it with its own resolved value.
     */
    public static void setUnixGroup(String sUnixGroup) {
        s_UnixGroup = sUnixGroup;       
    }

    /**
     * Asking for a group makes sense only on Unix and only when not running silently.
     */
    public boolean isUnixGroupNeeded() 
    {
        return (s_curPlatformGroup == OiixPlatform.UNIX_GROUP ? !OiicPullSession.isSilentMode() : false);        
    }
    
   /**
    * True only on Unix.
    */
   public boolean isRepaintRequired()
   {
       return (s_curPlatformGroup == OiixPlatform.UNIX_GROUP);
    }
    
    /**
     * Builds <inventory>/orainstRoot.sh, made mode 0755, plus a copy of the pointer file inside
     * the inventory, made 0644, and returns the script path. The script checks for root and makes
     * sure the pointer directory exists. It then copies that inventory copy over the pointer file
     * if present, or else writes the pointer file and creates the inventory. Finally it sets group
     * read and write recursively and, when a group is known, changes the group recursively.
     */
    public String writeRootScript(String inventoryPtrLoc,
            String inventoryLoc) throws IOException
    {
        if (s_UnixGroup == null || s_UnixGroup.length()==0)
            s_UnixGroup = getCurrentActiveUserGroupName();
        if (s_UnixGroup == null || s_UnixGroup.length()==0)
            s_UnixGroup = getCurrentUserGroupName();
        
        s_UnixGroup = (s_UnixGroup!=null) ? s_UnixGroup.trim():"";

        // Template: entries 1 to 3 are variable prefixes completed with quoted values later, and
        // entries 4 onward are written as they stand after them.
        String[] scriptLines =
        {
            "#!/bin/sh", //$NON-NLS-1$
            "INVPTR=", //$NON-NLS-1$
            "INVLOC=", //$NON-NLS-1$
            "GRP=", //$NON-NLS-1$
            "PTRDIR=`dirname \"$INVPTR\"`;", //$NON-NLS-1$
            OiixResourceBundle.getString("S_ROOTSH_INV_LOC_COM"), //$NON-NLS-1$
            "if [ ! -d \"$PTRDIR\" ]; then", //$NON-NLS-1$
            " mkdir -p \"$PTRDIR\";", //$NON-NLS-1$
            "fi", //$NON-NLS-1$
            "echo \""+ OiixResourceBundle.getString("S_ROOTSH_INV_LOC") + "($INVPTR)\";" , //$NON-NLS-1$ $NON-NLS-3$ $NON-NLS-1$
            "echo    inventory_loc=\"$INVLOC\" > \"$INVPTR\"", //$NON-NLS-1$
            "echo    inst_group=\"$GRP\" >> \"$INVPTR\"", //$NON-NLS-1$
            "chmod 644 \"$INVPTR\"", //$NON-NLS-1$
            OiixResourceBundle.getString("S_ROOTSH_INV_DIR_COM"), //$NON-NLS-1$
            "if [ ! -d \"$INVLOC\" ];then", //$NON-NLS-1$
            " echo \""+ OiixResourceBundle.getString("S_ROOTSH_INV_DIR") + "($INVLOC)\";" , //$NON-NLS-1$ $NON-NLS-3$ $NON-NLS-1$
            " mkdir -p \"$INVLOC\";", //$NON-NLS-1$
            "fi" }; //$NON-NLS-1$

        // Sets the shared script path before anything below reads it.
        initRootScriptName(inventoryLoc);

        File f = new File(S_UNIX_ROOT_SCRIPT_NAME);
        f = new File(f.getParent());
        OiixFileOps.mkdirs(f);

        BufferedWriter scriptFile = new BufferedWriter(new FileWriter(
                S_UNIX_ROOT_SCRIPT_NAME));
        String line;
        String invPtrFileLoc;
        try
        {
        line = scriptLines[0] + "\n"; //$NON-NLS-1$
        scriptFile.write(line, 0, line.length());
        // The script takes the user name from id output, the text between the first '(' and ')',
        // and exits with status 1 unless it is root.
        line = "AWK=/bin/awk\n"; //$NON-NLS-1$
        scriptFile.write(line, 0, line.length());
        line = "RUID=`/usr/bin/id|$AWK -F\\( '{print $2}'|$AWK -F\\) '{print $1}'`\n"; //$NON-NLS-1$
        scriptFile.write(line, 0, line.length());
        line = "if [ ${RUID} != \"root\" ];then\n"; //$NON-NLS-1$
        scriptFile.write(line, 0, line.length());
        line = "   echo \"" +OiixResourceBundle.getString("S_ROOTSH_ISROOT") + "\"\n"; //$NON-NLS-1$ $NON-NLS-1$
        scriptFile.write(line, 0, line.length());
        line = "   exit 1\n"; //$NON-NLS-1$
        scriptFile.write(line, 0, line.length());
        line = "fi\n"; //$NON-NLS-1$
        scriptFile.write(line, 0, line.length());

        line = inventoryPtrLoc;

        // inventoryPtrLoc must contain a '/'; the text before the last one is its directory, so
        // /etc/oraInst.loc gives /etc.
        int indexInvLoc = line.lastIndexOf("/");
        line = line.substring(0, indexInvLoc);
        String line1 = "if [ -d " + quoteForShell(line) + " ]; then\n"; //$NON-NLS-1$
        scriptFile.write(line1, 0, line1.length());
        line1 = "chmod 755 " + quoteForShell(line) + ";\n"; //$NON-NLS-1$
        scriptFile.write(line1, 0, line1.length());
        line1 = "else\n"; //$NON-NLS-1$
        scriptFile.write(line1, 0, line1.length());
        line1 = "mkdir -p " + quoteForShell(line) + ";\n"; //$NON-NLS-1$
        scriptFile.write(line1, 0, line1.length());
        line1 = "fi\n"; //$NON-NLS-1$
        scriptFile.write(line1, 0, line1.length());

        // The copy keeps the pointer file's name under the inventory: /u01/app/oraInventory with
        // /etc/oraInst.loc gives /u01/app/oraInventory/oraInst.loc.
        int beginInd = inventoryPtrLoc.lastIndexOf("/");
        int lengthInvPtr = inventoryPtrLoc.length();
        invPtrFileLoc = inventoryLoc
                +( inventoryPtrLoc.substring(beginInd, lengthInvPtr));

        // Its ten entries are split around the template: entries 0 to 3 open an if/else whose else
        // branch receives the variables and template, and entry 4 closes it.
        String[] scriptLines3 =
        {
                "if [ -f " + quoteForShell(invPtrFileLoc) + " ]; then", //$NON-NLS-1$
                "cp " + quoteForShell(invPtrFileLoc) + " " + quoteForShell(inventoryPtrLoc) + ";", //$NON-NLS-1$  $NON-NLS-2$
                "chmod 644 " + quoteForShell(inventoryPtrLoc), //$NON-NLS-1$
                "else", //$NON-NLS-1$
                "fi",
                "echo \""+ OiixResourceBundle.getString("S_ROOTSH_CHMOD") + "\"" + quoteForShell(inventoryLoc) + "\"\n"
                      +  OiixResourceBundle.getString("S_ROOTSH_CHMOD_ADDING") + "," +  OiixResourceBundle.getString("S_ROOTSH_CHMOD_REMOVING") + ".\";", // $NON-NLS-1$,
                "chmod -R g+rw,o-rwx " + quoteForShell(inventoryLoc) + ";", //$NON-NLS-1$
                "if [ $? != 0 ]; then",
                " echo \"" + OiixResourceBundle.getString("S_ROOTSH_CHMOD_ERR") + "\"" + quoteForShell(inventoryLoc) + "\"\n"
                        +  OiixResourceBundle.getString("S_ROOTSH_CHMOD_ADDING") + "," +  OiixResourceBundle.getString("S_ROOTSH_CHMOD_REMOVING") +  OiixResourceBundle.getString("S_ROOTSH_FAILED")+ "\";", // $NON-NLS-1$,
                "fi" };
        
        // Emitted only when a group is known; each failure is reported by the script but does not
        // stop it.
        String[] scriptLines2 =
        {
                "echo \""+ OiixResourceBundle.getString("S_ROOTSH_CHGRP") + "\"" + quoteForShell(inventoryLoc) + "\"" + OiixResourceBundle.getString("S_ROOTSH_TO") + "\"" + quoteForShell(s_UnixGroup) + "\"" + "." + "\";", //$NON-NLS-1$
                "chgrp -R "  + quoteForShell(s_UnixGroup) + " " + quoteForShell(inventoryLoc) + ";", //$NON-NLS-1$
                "if [ $? != 0 ]; then",
                " echo \"" +  OiixResourceBundle.getString("S_ROOTSH_CHGRP_ERR") + "\"" + quoteForShell(inventoryLoc) + "\"" + OiixResourceBundle.getString("S_ROOTSH_TO") + "\"" + quoteForShell(s_UnixGroup) + "\"" + OiixResourceBundle.getString("S_ROOTSH_FAILED")+ "\";", // $NON-NLS-1$,
                "fi" };
       
                


        // scriptLines3 has 10 entries, so the bound 10 - 6 = 4 writes entries 0 to 3, ending with
        // the bare else.
        for (int i = 0; i < scriptLines3.length - 6; i++)
        {
            line = scriptLines3[i] + "\n"; //$NON-NLS-1$
            scriptFile.write(line, 0, line.length());
        }

        // These assignments land inside the else branch, so INVPTR, INVLOC and GRP are set only
        // when no inventory copy exists.
        line = scriptLines[1] + quoteForShell(inventoryPtrLoc) + "\n"; //$NON-NLS-1$
        scriptFile.write(line, 0, line.length());

        line = scriptLines[2] + quoteForShell(inventoryLoc) + "\n"; //$NON-NLS-1$
        scriptFile.write(line, 0, line.length());

        line = scriptLines[3] + quoteForShell(s_UnixGroup) + "\n"; //$NON-NLS-1$
        scriptFile.write(line, 0, line.length());

        // now print out script lines 4 to the end
        for (int i = 4; i < scriptLines.length; i++)
        {
            // Template entries from index 4 on also sit inside the else branch, so the pointer
            // file is written by echo only when it was not copied.
            line = scriptLines[i] + "\n"; //$NON-NLS-1$
            scriptFile.write(line, 0, line.length());
        }

        // Entry 4 is the fi closing the else; entries 5 to 9 then set permissions on the inventory
        // in every case.
        line = scriptLines3[scriptLines3.length - 6] + "\n"; //$NON-NLS-1$
        scriptFile.write(line, 0, line.length());
        line = scriptLines3[scriptLines3.length - 5] + "\n"; //$NON-NLS-1$
        scriptFile.write(line, 0, line.length());
        line = scriptLines3[scriptLines3.length - 4] + "\n"; //$NON-NLS-1$
        scriptFile.write(line, 0, line.length());
        line = scriptLines3[scriptLines3.length - 3] + "\n"; //$NON-NLS-1$
        scriptFile.write(line, 0, line.length());
        line = scriptLines3[scriptLines3.length - 2] + "\n"; //$NON-NLS-1$
        scriptFile.write(line, 0, line.length());
        line = scriptLines3[scriptLines3.length - 1] + "\n"; //$NON-NLS-1$
        scriptFile.write(line, 0, line.length());

        
        // With no group the chgrp block is omitted entirely rather than run with an empty name.
        if (s_UnixGroup.length() > 0)
        {
            for (int i = 0; i < scriptLines2.length; i++)
            {
                line = scriptLines2[i] + "\n"; //$NON-NLS-1$
                scriptFile.write(line, 0, line.length());
            }
        }
        line = "echo \"" +  OiixResourceBundle.getString("S_ROOTSH_COMPLETE") + "\"" + "\n"; //$NON-NLS-1$ //$NON-NLS-1$
        scriptFile.write(line, 0, line.length());

        scriptFile.flush();
        }
        finally
        {
            // Closing in finally releases the file even if a write fails; the chmod below runs
            // only after a successful write.
            scriptFile.close();
        }

        // change to 755
        setUnixPermissions(S_UNIX_ROOT_SCRIPT_NAME, 493);

        // The copy that the script's cp step reads is written with plain key=value lines, without
        // properties escaping.
        BufferedWriter invPtrFile = new BufferedWriter(new FileWriter(
        		invPtrFileLoc));
        try
        {
        line = "inventory_loc=" + inventoryLoc + "\n"; //$NON-NLS-1$
        invPtrFile.write(line, 0, line.length());
        line = "inst_group=" + s_UnixGroup + "\n"; //$NON-NLS-1$
        invPtrFile.write(line, 0, line.length());

        invPtrFile.flush();
        }
        finally
        {
            invPtrFile.close();
        }
        // Decimal 420 is octal 0644: readable by all, writable by owner.
        setUnixPermissions(invPtrFileLoc, 420);

        return S_UNIX_ROOT_SCRIPT_NAME;

    }

    /**
     * Wraps the value in single quotes and turns each embedded quote into '\'' (close, escaped
     * quote, reopen), so it's becomes 'it'\''s'; String.valueOf makes a null argument the text
     * null.
     */
    private static String quoteForShell(String value)
    {
        String s = String.valueOf(value);
        StringBuffer sb = new StringBuffer("'");
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c == '\'')
                sb.append("'\\''");
            else
                sb.append(c);
        }
        return sb.append('\'').toString();
    }
    
    /**
     * An existing path answers with canWrite; a missing one recurses to its parent. An existing
     * but unwritable path, or reaching the top with nothing existing, gives false. Example:
     * /u01/app/oraInventory missing with /u01/app writable gives true.
     */
    public static boolean hasWritePermissions(String fileName)
    {
        File file = new File(fileName);
        if (file.exists())
        {
            // See if we can write to it
            if (file.canWrite())
                return true;
        }
        else
        {
            // try and climb up to the nearest directory which may exist,
            // recursive
            // problem here is that it does not check the case where the
            // inventory location may get restricted later on down the
            // directory tree
            // first relative write does a mkdir which will create the
            // inventory location
            // and check it but if it is later intercepted by a root script
            // than there is a problem
            // but for now leave it
            String parent = file.getParent();
            if (parent != null)
                return hasWritePermissions(parent);
        }

        return false;
    }

    /**
     * Returns true when no group is set or the native chgrp returns 0, and false on any other
     * return value.
     */
    public static boolean changeGroup(String fname)
    {
        if (s_UnixGroup != null && s_UnixGroup.length()!=0)
        {
            int i = OiipuUnixOps.chgrp(fname, s_UnixGroup);
            if (i != 0)
                return false;
        }

        return true;

    }

    /**
     * Never throws: a non-zero native result or a native exception is only printed to stderr, with
     * the mode in octal, so 420 prints as 644.
     */
    public static void setUnixPermissions(String destFile, int fmode)
    {
        boolean bError = false;
        String sErr = null;
        try
        {
            bError = OiipuUnixOps.chmod(destFile, fmode) != 0 ? true : false;
        }
        catch (OiilNativeException e)
        {
            Object[] args =
            { destFile, Integer.toOctalString(fmode), e.getMessage() };
            sErr = OiixResourceBundle.getString("S_PERMISSIONS_NOT_SET", args);
            bError = true;
        }

        if (bError)
        {
            if (sErr != null)
            {
                System.err.println(sErr);
            }
            else
            {
                System.err.println("Warning: Can't chmod " + destFile + " to "
                        + Integer.toOctalString(fmode));
            }
        }
    }
    
    /**
     * The message pattern is filled with the group as the first argument and the shared script
     * path as the second.
     */
    public void showGroupAlert(String groupName)
    {        
        String[] arr = { groupName, S_UNIX_ROOT_SCRIPT_NAME };
        String ga = OiixResourceBundle.getString("S_UNIX_GROUP_ERR");
        ga = MessageFormat.format(ga, arr);
                      OiifmAlert.displayAlert( OiixResourceBundle.getString("S_CAUTION"), 
                                              ga, 
                                              30, 
                                              1, 
                                              10);
    }
    
    /**
     * Chooses the cluster or single-node message; both embed S_UNIX_ROOT_SCRIPT_NAME, which is
     * null until writeRootScript has run.
     */
    public static String getInstRootSHNeededMsg() 
    {
        String sMsg = null;

        OiipgDetectCluster detectCluster =
            OiipgDetectCluster.getDetectCluster();
        
        // If we are running on a cluster
        if (detectCluster.isClusterMode()) 
        {
            sMsg = OiixResourceBundle.getString("S_ROOTSH_NEEDED_CLUSTER",
                new Object[] {S_UNIX_ROOT_SCRIPT_NAME});
        } else 
        {
            sMsg = OiixResourceBundle.getString("S_ROOTSH_NEEDED",
                new Object[] {S_UNIX_ROOT_SCRIPT_NAME});
        }
        return sMsg; 
    }

    /**
     * Uses the scratchPath property as is when set. Otherwise it uses TEMP, then TMP, then c:\temp
     * or /tmp, checks that base for writability, and appends sDirName plus the session timestamp.
     * The created path is stored back in the property, so a later call starts from it.
     */
    public static String initScratchLoc(String sDirName) throws IOException 
    {
        String sScratchPath = System.getProperty("oracle.installer.scratchPath");
        if (sScratchPath == null || sScratchPath.length() == 0)
        {
            String sTemp = OiipgEnvironment.getEnv("TEMP");
            if (sTemp == null || sTemp.length() == 0)
            {
                sTemp = OiipgEnvironment.getEnv("TMP");
            }
            if (sTemp == null || sTemp.length() == 0)
            {
                switch (s_curPlatformGroup)
                {
                case OiixPlatform.WINDOWS_GROUP:
                    sTemp = "c:\\temp";
                    break;
                default:
                    sTemp = "/tmp";
                    break;                
                }
            }
            // Make sure the directory we are gong to use as the scratch directory is writable
            try {
                OiipgFileSystem.checkWritablePath(sTemp);
            } catch (OiipgPathException e) {
                String sMsg = OiixResourceBundle.getString("S_SCRATCHPATH_ERROR", new Object[]{sTemp});
                System.err.println(sMsg);
                throw new IOException(e.getMessage());
            }
            
            sScratchPath = OiixPathOps.concatPath(sTemp, sDirName+OiixUtilityOps.getSessionTimeStamp());
        }
        
        File fScratchPath = new File(sScratchPath);
        int i = 0;
        // Suffixes accumulate rather than replace: if /tmp/scratch exists the next try is
        // /tmp/scratch0, then /tmp/scratch01, then /tmp/scratch012.
        while(fScratchPath.exists()) 
        {
            sScratchPath = new StringBuffer().append(sScratchPath).append(i).toString();
            fScratchPath = new File(sScratchPath);
            i++;
        }
        
        // A false result from mkdirs becomes an IOException naming the path.
        if (fScratchPath.mkdirs() == true) 
        {
            System.setProperty("oracle.installer.scratchPath", sScratchPath);
            return sScratchPath;
        }
        else 
        {
            String sMsg = OiixResourceBundle.getString("S_SCRATCHPATH_ERROR",
                new Object[] {sScratchPath});
            throw new IOException(sMsg);
        }
    }
    
    /**
     * Returns true or throws an OiiiInventoryException with code 4. Blank input fails. An existing
     * path fails if it has a ContentsXML directory without useExistingInventory set to true, is
     * not a directory, or has no readable platform file. Off Unix it must also pass a write probe.
     * A missing path fails only if it cannot be created.
     */
    public boolean validateInvLocForSetup(String sInvLoc) throws OiiiInventoryException 
    {        
        
        // A separate instance is created only to ask whether Unix relaxes these checks.
        boolean bCheck = (new OiipgBootstrap()).ignoreLocChecks();
        
        sInvLoc = (null != sInvLoc) ? sInvLoc.trim() : "";
        
        if (sInvLoc.length() == 0) 
        {
            String sMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "S_INV_LOC_NULL_ERR");            
            throw new OiiiInventoryException(sMsg, 4);   
        }            
        
        File f = new File(sInvLoc);
                
        try {
            if (f.exists() == true)
            {
                String sPath=  OiixPathOps.concatPath(sInvLoc, "ContentsXML");
                File fContentsXML = new File(sPath);
                // Only a case-insensitive true allows reuse of a directory that already holds
                // ContentsXML.
                String useExistingInventory = System.getProperty("oracle.installer.useExistingInventory", "");
                
                if (fContentsXML.exists() && fContentsXML.isDirectory() && (! useExistingInventory.equalsIgnoreCase("true")))
                {
                    String sMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "S_CLEAN_MACHINE_WITH_EXISTING_DEFAULT_CENTRAL_INVENTORY", new Object[]{sInvLoc, sInvLoc});            
                    throw new OiiiInventoryException(sMsg, 4);                           
                }
                else if (! f.isDirectory()) {
                    String sMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "S_INV_LOC_INVALID_ERR");            
                    throw new OiiiInventoryException(sMsg, 4);                    
                }
                else if (! OiiiInstallAreaControl.readPlatformFile(sInvLoc)) {
                    Object[] obj = {sInvLoc}; 
                    String sMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "S_INV_LOC_PLATFORM_ERR", obj);            
                    throw new OiiiInventoryException(sMsg, 4);                                        
                }
                else if (! bCheck) {
                    // Try to write something there to make sure we have permissions to
                    // write there
                    boolean bRet = true;
                    if (! sInvLoc.endsWith(File.separator)) {
                        sInvLoc = sInvLoc + File.separator;
                    }
                    
                    File invFile = 
                        new File(sInvLoc + "install.inventory");
                    
                    // A probe file that existed beforehand is left in place; only one created by
                    // this check is deleted.
                    boolean bDelete = true;
                    
                    if (invFile.exists()) {
                        bDelete = false;
                    }
                    
                    FileOutputStream op = null;
                    
                    try { 
                        // Opened in append mode so an existing install.inventory keeps its content
                        // while write access is proven.
                        op = new FileOutputStream(sInvLoc + "install.inventory", true);
                        // Write out the template platform file
                        OiiiInstallAreaControl.writePlatformFile(sInvLoc);
                    } catch (IOException ie) {
                        bRet = false;
                    } finally {
                        try {
                            if (op != null) 
                            {
                                op.close();
                            }
                        } catch (IOException ie) {
                            bRet = false;
                        }
                    }
                                        
                    if (bDelete) 
                    {
                        invFile.delete();
                    }
                    if (! bRet) {
                        String sMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "S_INV_LOC_PERM_ERR");            
                        throw new OiiiInventoryException(sMsg, 4);                                                                
                    }                    
                }
            } else if (! OiixFileOps.mkdirs(f)) {
                String sMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "S_INV_LOC_CREATE_ERR");            
                throw new OiiiInventoryException(sMsg, 4);                                                                                
            }
        } catch (java.lang.SecurityException se) {
            // On Unix a security exception is ignored and the method still returns true.
            if (! bCheck) {
                se.printStackTrace();
                String sMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "S_INV_LOC_PERM_ERR");            
                throw new OiiiInventoryException(sMsg, 4);                                                                
            }            
        }
                
        return true;
    }
    
}
