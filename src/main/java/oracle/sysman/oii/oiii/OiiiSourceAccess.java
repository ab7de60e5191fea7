/*
 * Opens an install stage whose root is the parent directory of a given inventory file, and copies
 * stage files from it into a local temp directory through file loaders kept per disk number.
 * Construction may take a reader lock on the root and creates the disk-1 loader. The stage
 * inventory is loaded lazily on first request; for XML stages with a temp directory, that load
 * also pulls release notes, user-action properties, config, library, variable, bug-list and
 * aggregate files. Most fetch methods look up a component entry in that inventory, build a path
 * relative to the stage, and hand it to the loader for that entry's disk. Install jars are cached
 * per stage path. dispose releases the loaders, the lock, the jar cache and the inventory, and the
 * object must not be used after that call.
 */
package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.net.ssl.SSLHandshakeException;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiil.OiilNativeException;
import oracle.sysman.oii.oiio.oiiof.OiiofFileLoader;
import oracle.sysman.oii.oiio.oiiof.OiiofFileLoaderFactory;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.osd.unix.OiipuUnixOps;
import oracle.sysman.oii.oiis.OiisCompJarInfo;
import oracle.sysman.oii.oiis.OiisCompJarLoader;
import oracle.sysman.oii.oiit.OiitConflictResolver;
import oracle.sysman.oii.oiit.OiitDefaultConflictResolver;
import oracle.sysman.oii.oiit.OiitLockHeartbeat;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiit.OiitTargetLocker;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixHelp;
import oracle.sysman.oii.oiix.OiixJarClassLoader;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixResourceVariants;

/**
 * Gives access to the files of a source stage and copies them to a temp-location.
 */
public class OiiiSourceAccess implements OiiiSourceStageProvider {
    private static final boolean s_debug = false;
    private static final int s_debugCategory = 4096;
    /**
     * Cached inventory returned by getStageInventoryImpl. It is null until first requested and is
     * set back to null by disposeStageInventory, so the next request reloads it and copies the
     * stage files again.
     */
    private OiiiStageInventory m_stageInv;
    /**
     * Local directory that receives copies. When null, loadStageInventory skips every companion
     * XML file and passes a null destination through to the loader.
     */
    private String m_tempLoc;
    /**
     * Parent directory of the inventory file. Every relative stage path and isHttpStage's prefix
     * test are based on it.
     */
    private String m_sourceRoot;
    /**
     * The same object is stored under key 1 in m_dataFileLoaders, so the disk-1 loader is
     * reachable through both fields.
     */
    private OiiofFileLoader m_fileLoader;             // File loader
    /**
     * Keys are Integer disk numbers. The constructor puts entry 1, and createFileLoader adds the
     * others without ever replacing an existing key.
     */
    private Hashtable m_dataFileLoaders;              // File loaders for data, indexed by disk number.
    /**
     * Created on the first inventory load and reused by later loads and by restoreStageInventory.
     * disposeStageInventory disposes it and clears it.
     */
    private OiiiStageInvLoader m_stgLoader;
    /**
     * Local path of the copied inventory, set by loadStageInventory. backupStageInventory and
     * restoreStageInventory test it to choose between XML re-reading and serialization, so the
     * inventory must be loaded before either is called.
     */
    private String m_stgLoc;
    private String m_jarName;
    /**
     * Inventory file path given to the constructor. getStageInventoryImpl loads it on demand.
     */
    private String m_sourceInvLoc;
    private OiixProgressListener m_progressListener;
    /**
     * Non-null only while a reader lock is held. It is released either when loader creation fails
     * in the constructor or in dispose.
     */
    private OiitLockHeartbeat m_lockHb;
    private boolean m_bHomeStageMode;
    /**
     * Maps the stage-side path of a component install jar (install-definition location joined with
     * the jar name) to its OiisCompJarLoader, so each such jar is copied and opened once per
     * instance.
     */
    private Hashtable m_installJarCache;
    /**
     * Values for the bKeepJarsOpen constructor argument, which is stored in m_bKeepInstallJarOpen.
     */
    public static final boolean S_KEEP_INSTALL_JAR_OPEN = true;
    public static final boolean S_DONOT_KEEP_INSTALL_JAR_OPEN = false;
    /**
     * Passed to every OiisCompJarLoader that getLoaderFromCache creates.
     */
    private boolean m_bKeepInstallJarOpen = false;
    /**
     * File name under m_tempLoc that holds the serialized inventory for non-XML stages.
     */
    private static final String S_STAGE_INV_FILENAME = "stageInventory.ser";
    /**
     * When a directory of this name exists under the source root, writability for locking is
     * tested there; otherwise it is tested on the root itself.
     */
    private static final String LOCKS_DIR_NAME = "locks";
    /**
     * Filled only by createFileLoader. Disk 1 never has an entry, so getDiskSourceRoot falls back
     * to m_sourceRoot for it.
     */
    private Hashtable m_hDiskSources;               // Source roots of the additional disks
    /**
     * Used by fetchSummaryFile when the caller passes a null extension.
     */
    private static final String s_sDefaultExtn = ".txt";
    /**
     * Joins base name, language and country in fetchSummaryFile, as in readme_fr_CA.txt.
     */
    private static final String s_sConnector = "_";

	// restrict the permissions of the copied files
	private boolean m_bSecure = false;

    /**
     * Read once from a system property at class load. It only enables extra log text and stack
     * traces, never changes which files are copied.
     */
    private static boolean debug = Boolean.getBoolean("oracle.installer.debug");

    /**
     * Public constructor.
     *
     * @param sourceInvLoc The fully qualified file-location of the stage.
     * @param tempLoc   The location to which stage stuff is copied to.
     */
public OiiiSourceAccess(String sourceInvLoc, String tempLoc)
    throws IOException, OiitTargetLockNotAvailableException
{
    // Delegates with no progress listener. Every overload ends in the seven-argument constructor,
    // which does the real setup.
    this(sourceInvLoc, tempLoc, null);
}

/**
 * Public constructor.
 *
 * @param sourceInvLoc The fully qualified file-location of the stage.
 * @param tempLoc   The location to which stage stuff is copied to.
 * @param l The OiixProgressListener
 */
public OiiiSourceAccess(String sourceInvLoc, String tempLoc, OiixProgressListener l)
    throws IOException, OiitTargetLockNotAvailableException
{
    // Jars are not kept open by default on this path; permissions are retained and the source is
    // locked by the next step of the chain.
    this(sourceInvLoc, tempLoc, l, false);
}

/**
 * Unlike the listener overloads, this one lets the caller choose permission retention. It keeps
 * jars closed and has no listener.
 */
public OiiiSourceAccess(String sourceInvLoc, String tempLoc, boolean bRetainPerm)
        throws IOException, OiitTargetLockNotAvailableException {
    this(sourceInvLoc, tempLoc, bRetainPerm, null, false);
}

public OiiiSourceAccess(String sourceInvLoc, String tempLoc, OiixProgressListener l, boolean bKeepJarsOpen)
    throws IOException, OiitTargetLockNotAvailableException
{
    // Always asks the loader to retain permissions.
    this(sourceInvLoc, tempLoc, true, l, bKeepJarsOpen);
}

public OiiiSourceAccess(String sourceInvLoc, String tempLoc, boolean bRetainPerm, OiixProgressListener l, boolean bKeepJarsOpen)
    throws IOException, OiitTargetLockNotAvailableException
{
    // Always requests the source lock, which is still taken only when the source is writable.
    this(sourceInvLoc, tempLoc, bRetainPerm, l, bKeepJarsOpen, true);

}
/**

 * Public constructor.
 * @param sourceInvLoc The fully qualified file-location of the stage.
 * @param tempLoc   The location to which stage stuff is copied to.
 * @param bRetainPerm Retain Permissions, if supported
 * @param l OiixProgressListener to be notified about progress.
 * @param bKeepJarsOpen Keep the jars opened
 * @param bLockSource Lock the source, if it is writeable
 * @throws IOException
 * @throws OiitTargetLockNotAvailableException
 *
 */
public OiiiSourceAccess(String sourceInvLoc, String tempLoc, boolean bRetainPerm, OiixProgressListener l, boolean bKeepJarsOpen, boolean bLockSource)
    throws IOException, OiitTargetLockNotAvailableException
{
	// Copied files keep whatever permissions the loader gives them; the Unix restriction step
	// stays off.
	this(sourceInvLoc, tempLoc, bRetainPerm, l, bKeepJarsOpen, bLockSource, false);
}
/**

 * Public constructor.
 * @param sourceInvLoc The fully qualified file-location of the stage.
 * @param tempLoc   The location to which stage stuff is copied to.
 * @param bRetainPerm Retain Permissions, if supported
 * @param l OiixProgressListener to be notified about progress.
 * @param bKeepJarsOpen Keep the jars opened
 * @param bLockSource Lock the source, if it is writeable
 * @param bSecure Restrict the permissions of the copied files on Unix
 * @throws IOException
 * @throws OiitTargetLockNotAvailableException
 *
 */
public OiiiSourceAccess(String sourceInvLoc, String tempLoc, boolean bRetainPerm, OiixProgressListener l, boolean bKeepJarsOpen, boolean bLockSource, boolean bSecure)
    throws IOException, OiitTargetLockNotAvailableException
{
    // For example, an inventory at /stage/Disk1/stage/products.xml gives the root
    // /stage/Disk1/stage.
    m_sourceRoot = OiixPathOps.getParentDir(sourceInvLoc);
    m_sourceInvLoc = sourceInvLoc;
    m_progressListener = l;
    m_bKeepInstallJarOpen = bKeepJarsOpen;
	m_bSecure = bSecure;

    String targetLocksDir = OiixPathOps.concatPath(m_sourceRoot,LOCKS_DIR_NAME);
    String targetLocksRoot = targetLocksDir; // Default to the locks directory

    File fTargetLocks = new File(targetLocksDir);
    // Without a locks directory, the writability test is made on the source root instead.
    if (!fTargetLocks.exists()) { // Does the locks directory exist ?
        targetLocksRoot = m_sourceRoot; // Just use the source root
    }

    // The lock is taken only when requested and when isWriteableSource accepts the tested
    // location, so a read-only source is read without any lock. The lock is always placed on
    // m_sourceRoot, whichever directory was tested for writability.
    if (bLockSource && OiiofFileLoaderFactory.isWriteableSource(targetLocksRoot)){
        OiitConflictResolver cl = new OiitDefaultConflictResolver(); // create ConflictResolver
        OiitTargetLocker tl = new OiitTargetLocker(m_sourceRoot, cl); // create TargetLocker
        m_lockHb = tl.getReaderLock(); // get Reader lock
    }

        // If loader creation fails, the lock taken above is released before the exception is
        // rethrown, because no caller would ever get an object to call dispose on.
        try {
            m_fileLoader = OiiofFileLoaderFactory.createFileLoader( m_sourceRoot, tempLoc, bRetainPerm );
        } catch (IOException e) {
            if (m_lockHb != null)
                m_lockHb.releaseLock();
            throw e;
        }

        // The stage inventory is loaded only when needed.
        m_stageInv = null;
        // Later loaders from createFileLoader and every temp-directory copy use this location.
        m_tempLoc = tempLoc;

        // Initialize the hashtable for the file loaders with the first aka
        // default one for "disk 1"
        m_dataFileLoaders = new Hashtable(10);
        // Fetch methods look up a loader by the entry's disk number, so this entry is what serves
        // entries on disk 1.
        m_dataFileLoaders.put(new Integer(1), m_fileLoader);

        // Hashtable for holding jar comp info and loader objects.
        m_installJarCache = new Hashtable(5);

        // Only createFileLoader writes to this table.
        m_hDiskSources = new Hashtable(3);
    }

 /**
  * Only stores the flag. Nothing in this class reads it except the package-private
  * isHomeStageMode.
  */
 public void setHomeStageMode(boolean bHomeStageMode) {
     m_bHomeStageMode = bHomeStageMode;
 }

 boolean isHomeStageMode() {
     return m_bHomeStageMode;
 }

    /**
     * Verifies the existance of the stage at this location.
     * @param path
     * @return true if a stage exists at the location.
     */
    public static boolean stgAreaExists(String path)
    {
        // Normalizing first and then appending products.xml, unless it is already the last part,
        // makes both /stage and /stage/products.xml test the same file. Existence is checked by
        // the loader factory rather than java.io.File.
        path = OiixPathOps.getStandardForm(path); // To avoid double forward-slashes in the stage-path
        if(!path.endsWith("products.xml"))
            path = OiixPathOps.concatPath(path,"products.xml");
        return OiiofFileLoaderFactory.pathExists(path);

    }

    public static String getCanonicalForm(String path)
    {
        String testStr = path.trim();
        String retStr = null;
        try {
            File f = new File(testStr);
            if (f.exists()) {
                retStr = OiixPathOps.getFileCanonicalPath(testStr);
            }
        } catch (Exception e) {
            // do nothing; go with backup calculation
        }

        // no http in getCanonicalPath
        if (retStr == null && testStr.startsWith("http:")) {
            retStr = testStr;
        }

        // catchall
        if (retStr == null) {
            retStr = testStr;
        }
        return retStr;
    }

    public static String getAbsoluteForm(String path)
    {
        // Works like getCanonicalForm, but resolves existing files with
        // getUnexpandedCanonicalPath. Any other input is returned trimmed.
        String testStr = path.trim();
        String retStr = null;
        try {
            File f = new File(testStr);
            if (f.exists()) {
                retStr = OiixPathOps.getUnexpandedCanonicalPath(testStr);
            }
        } catch (Exception e) {
            // do nothing; go with backup calculation
        }

        // no http in getCanonicalPath
        if (retStr == null && testStr.startsWith("http:")) {
            retStr = testStr;
        }

        // catchall
        if (retStr == null) {
            retStr = testStr;
        }
        return retStr;
    }


    protected void finalize() {
    }

    /**
     * After this call the next inventory request runs loadStageInventory again, which re-copies
     * the stage files and builds a new OiiiStageInvLoader.
     */
    public void disposeStageInventory() {
        if (m_stgLoader != null) {
            m_stgLoader.dispose();
            m_stgLoader = null;
        }
        m_stageInv = null;
    }

    /**
     * Sets the loader fields and the jar cache to null, so no fetch or release method may be
     * called afterwards. The order is: disk-1 loader, every per-disk loader, the source lock,
     * cached install jars and their class loaders, then the inventory.
     */
    public void dispose() {
        if (m_fileLoader != null) {
            m_fileLoader.dispose();
            m_fileLoader = null;
        }

        if (m_dataFileLoaders != null) {
            // Disposes each per-disk loader, including the disk-1 entry placed by the constructor.
            Enumeration loaders = m_dataFileLoaders.elements();
            while (loaders.hasMoreElements()) {
                OiiofFileLoader fileLoader = (OiiofFileLoader) loaders.nextElement();
                fileLoader.dispose();
            }

            m_dataFileLoaders.clear();
            m_dataFileLoaders = null;
        }

        if (m_lockHb != null) {
            m_lockHb.releaseLock();
            m_lockHb = null;
        }

        if (m_installJarCache != null) {
            Enumeration oCompJarLoaders = m_installJarCache.elements();
            while (oCompJarLoaders.hasMoreElements()) {
                OiisCompJarLoader oCompJarLoader = (OiisCompJarLoader) oCompJarLoaders.nextElement();
                // Now, clear the cached classloader too.
                if (oCompJarLoader != null) {
                    // Removes the class loader cached under the copied jar location, so a later
                    // load of the same path does not reuse a loader whose jar belongs to this
                    // disposed instance.
                    OiixJarClassLoader.forgetLoader(oCompJarLoader.getJarLoc());
                }
            }
            m_installJarCache.clear();
            m_installJarCache = null;

            // Clear the help resources, which may still refer to the forgotten class loaders.
            if (!Boolean.getBoolean("oracle.installer.silent")) {
                OiixHelp.dispose();
            }
        }

        // Done last, so the inventory loader is disposed after the file loaders and locks it may
        // have used.
        disposeStageInventory();
    }

    public String getSourceRoot() {
        // The canonical form is recomputed on every call. Fetch methods join relative stage paths
        // to this value to test for local files.
        return getCanonicalForm(m_sourceRoot);
    }

    public String getAbsoluteSourceRoot() {
        return getAbsoluteForm(m_sourceRoot);
    }

    // Stage Availability
    public void createFileLoader( String sourceRoot, int nDisk ) throws IOException
    {
        // A repeat call for a disk that already has a loader does nothing, so the first source
        // root registered for that disk stays in use. The factory call here omits the
        // retain-permission argument that the constructor passes.
        if (m_dataFileLoaders.get(new Integer(nDisk)) == null) {
            OiiofFileLoader fileLoader = OiiofFileLoaderFactory.createFileLoader( sourceRoot, m_tempLoc );
            Integer iDisk = new Integer(nDisk);
            m_dataFileLoaders.put(iDisk, fileLoader);
            // keep the disk-sources for future loaders just for record-purposes.
            m_hDiskSources.put(iDisk, sourceRoot);
        }
    }

    // Stage Availability
    public String getDiskSourceRoot(int nDisk) {

        // Disks without a registered root, including disk 1, report the main source root.
        String sSourceRoot = (String)m_hDiskSources.get(new Integer(nDisk));

        if (sSourceRoot == null)
            return m_sourceRoot;
        else
            return sSourceRoot;
    }

    public String getLocalCopyToDest(String jarName, String localLoc)
    throws IOException, OiifbCancelException
    {
        // Copies through the disk-1 loader. jarName is a path relative to the source root, and the
        // returned value is the local path the loader chose or was given.
        String retLoc=m_fileLoader.getLocalCopyToDest(jarName,localLoc);
        int retVal = 0;

        // Only when the object was built with bSecure and the current platform is in the Unix
        // group does the copy get a fixed permission mode. A native failure is printed, and the
        // copied path is still returned.
        if(m_bSecure &&
           OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform())== OiixPlatform.UNIX_GROUP) {

            try {
		                retVal = OiipuUnixOps.changePermission(retLoc,504);

            } catch (OiilNativeException natEx) {
                // A failure here is not shown on the UI.
                natEx.printStackTrace();
            }

        }

        return retLoc;
    }

    /**
     * Copies the inventory into the temp directory, pulls the companion files of an XML stage,
     * builds the inventory through OiiiStageInvLoader, then fetches the aggregate XML of each
     * top-level component. Any failure comes back as an IOException with a localized message, or
     * as an SSLHandshakeException.
     */
    private OiiiStageInventory loadStageInventory( String invPath, OiixProgressListener l )
    throws IOException
    {
        try {

            // First clean-up the temp-location, then fetch the stage-inventory.
            String jarName = OiixPathOps.getFileName(invPath);
            String localLoc = null;
            // Deletes any stale copy left by an earlier run so the loader writes a fresh one. With
            // no temp directory the destination stays null.
            if (m_tempLoc != null) {
                localLoc = OiixPathOps.concatPath(m_tempLoc, jarName);
                File fLocal = new File(localLoc);
                fLocal.delete();
            }

            // The inventory is fetched by file name only, so it must sit directly in the source
            // root.
            String localInv=getLocalCopyToDest(jarName, localLoc);
            String sSHPropTmpLoc = null;

            // Each companion file below goes through fetchStageFile, which logs HTTP copy failures
            // and skips absent local files. One missing optional file therefore does not stop the
            // load.
            if (OiiiStageInventory.isXMLStage(invPath) && (m_tempLoc != null)) {

                String parDir = OiixPathOps.getParentDir(invPath);
                String filePath = OiiiStageXMLReader.getReleaseNotesFileName(parDir);
                fetchStageFile(filePath);

                parDir = OiixPathOps.getParentDir(invPath);
                // The top-level user-actions properties file is fetched here. Its entries name
                // further files that must be copied as well.
                filePath = OiiiStageXMLReader.getTopLevelUserActionsPropsName(parDir);

                if (debug) {
                    OiiolTextLogger.appendText("copying Top Level Properties to :" + filePath);
                }

                fetchStageFile(filePath);

                String fileName = OiixPathOps.getFileName(filePath);
                String localFile = OiixPathOps.concatPath(m_tempLoc, fileName);

                File fFileIntemp = new File(localFile);
                // Each property value is a path relative to the stage directory. It is copied by
                // fetchUserActions, keeping its subdirectories under the temp location. Its
                // MakeActionsXML value is then read from the local copy as a comma-separated list
                // of files relative to that value's directory. For example, value ua/a.properties
                // with MakeActionsXML "m1.xml, m2.xml" also copies ua/m1.xml and ua/m2.xml.
                if (fFileIntemp.exists())
                {
                    Properties properties = new java.util.Properties();
                    try{
                        // Load the properties file
                        FileInputStream fisProps = new FileInputStream(fFileIntemp);
                        try {
                            properties.load(fisProps);
                        } finally {
                            fisProps.close();
                        }

                        OiiolTextLogger.appendText("Loading Properties From File" + fFileIntemp);

                        // Get an enumeration of the property names.
                        Enumeration e = properties.propertyNames();

                        while ( e.hasMoreElements() )
                        {
                            String ret = (String) e.nextElement();

                            String uaprops_loc = properties.getProperty(ret).trim();
                            ret = fetchUserActions(parDir,uaprops_loc);
                            String s_MakeDepsLoc = readMakeDepsLoc(ret);
                            File f = new File(uaprops_loc);

                            if (s_MakeDepsLoc != null) {
                                StringTokenizer parser = new StringTokenizer(s_MakeDepsLoc, ",");
                                while (parser.hasMoreTokens()) {
                                    String xmlLoc = parser.nextToken().trim();

                                    if (debug) {
                                        OiiolTextLogger.appendText("copying Make Dependencies File From :" + xmlLoc);
                                    }

                                    ret = fetchUserActions(parDir, OiixPathOps.concatPath(f.getParent(), xmlLoc));
                                }
                            }

                        } // WHILE

                    }catch(Exception e) {
                        if (debug)
                            OiiolTextLogger.appendException(e);
                    } // Catch
                } // If fFileIntemp exists

                // get the config.xml
                parDir = OiixPathOps.getParentDir(invPath);
                filePath = OiiiStageXMLReader.getConfigFileName(parDir);
                fetchStageFile(filePath);

                // get the libs.xml
                parDir = OiixPathOps.getParentDir(invPath);
                filePath = OiiiStageXMLReader.getLibsFileName(parDir);
                fetchStageFile(filePath);

                // get the ouiconfigvariables.xml
                parDir = OiixPathOps.getParentDir(invPath);
                filePath = OiiiStageXMLReader.getOUIConfigVarFileName(parDir);
                fetchStageFile(filePath);

                // get the invDetails.xml
                parDir = OiixPathOps.getParentDir(invPath);
                filePath = OiiiStageXMLReader.getInvDetailsFileName(parDir);
                fetchStageFile(filePath);

                // get the shiphomeprops xml
                parDir = OiixPathOps.getParentDir(invPath);
                String sSHPropLoc = OiiiStageXMLReader.getSHPropsFileName(parDir);
                // The local path returned here is attached to the inventory after it is built. It
                // stays null for non-XML stages or when there is no temp directory.
                sSHPropTmpLoc = fetchShiphomePropXML(sSHPropLoc);

                // get the buglist xml
                {
                    parDir = OiixPathOps.getParentDir(invPath);
                    // Every entry in the buglist directory beside the inventory is copied into a
                    // buglist subdirectory of the temp location.
                    parDir = OiixPathOps.concatPath(parDir, "buglist");
                    File bugDir = new File(parDir);

                    if (bugDir.exists())
                    {
                        // listFiles returns null when the path is not a readable directory, and
                        // that case copies nothing.
                        File[] xmlfiles = bugDir.listFiles();

                        if (xmlfiles != null)
                        {
                            for (int i=0; i < xmlfiles.length; i++)
                            {
                                filePath = xmlfiles[i].getPath();

                                // get the buglist*.xml
                                fetchBugListXML(filePath);
                            } // outer For
                        } // If inner xmlFiles
                    } // If outer bugDir
                }

                // read the variables file
                parDir = OiixPathOps.getParentDir(invPath);
                // The variables index is copied with its globalvariables subdirectory kept.
                // fetchUserActions returns the intended local path even when nothing was copied,
                // so the existence check that follows is the real test.
                filePath = OiixPathOps.concatPath("globalvariables", "variable.properties");
                String localfile =  fetchUserActions(parDir,filePath);

                File fVar = new File(localfile);

                if (fVar.exists()) {
                    Properties props = new Properties();
                    {
                        FileInputStream fisVars = new FileInputStream(localfile);
                        try {
                            props.load(fisVars);
                        } finally {
                            fisVars.close();
                        }
                        // variables_xmls holds a comma-separated list of file names inside
                        // globalvariables. Each name is trimmed and copied while keeping that
                        // subdirectory.
                        String sVarFiles = props.getProperty("variables_xmls");
                        String[] saVarFile = OiixFunctionOps.explodeString(sVarFiles, ",");
                        for (int i=0; i<saVarFile.length; i++) {
                            filePath = OiixPathOps.concatPath("globalvariables", saVarFile[i].trim());
                            OiixPathOps.concatPath(parDir, filePath);
                            OiiolTextLogger.appendText("Going to copy file " + filePath, OiiolTextLogger.LOG_DETAILED);
                            fetchUserActions(parDir,filePath);
                        }
                    }
                }

                // Read the instantiate.xml
                parDir = OiixPathOps.getParentDir(invPath);
                // These two files are looked for directly beside the inventory and are fetched by
                // name like the other companion files.
                filePath = OiixPathOps.concatPath(parDir, "instantiate.xml");
                fetchStageFile(filePath);

                // Read the desktopactions.xml
                parDir = OiixPathOps.getParentDir(invPath);
                filePath = OiixPathOps.concatPath(parDir, "desktopactions.xml");
                fetchStageFile(filePath);


            } // If ouixml && tempLoc != null
            // Set for every stage type. Backup and restore later test this local copy to choose
            // their format.
            m_stgLoc = localInv;

            // The loader is built once and reused. A reload after disposeStageInventory builds a
            // new one, because that method clears this field.
            if (m_stgLoader == null) {
                m_stgLoader = new OiiiStageInvLoader(m_stgLoc,l,this);
            }
            OiiiStageInventory stageInv =  m_stgLoader.getStageInventory();
            stageInv.setSHPropLoc(sSHPropTmpLoc);

            // get the aggregates
            if (OiiiStageInventory.isXMLStage(invPath) && (m_tempLoc != null)) {
                fetchConfigAggregates(invPath, stageInv);
            }
            return stageInv;
        }
        catch(Exception e)
        {
            // An SSL handshake failure is rethrown as its own type with the same message, so
            // callers can tell it apart from an ordinary I/O error.
            if( e instanceof SSLHandshakeException) {
                throw new SSLHandshakeException(e.getMessage());
            }

            // Non-I/O exceptions keep their message inside a plain IOException. I/O exceptions are
            // replaced by a localized message chosen from the state of invPath: missing, a
            // directory, or otherwise treated as corrupt. The check uses java.io.File, so an http:
            // inventory path is reported as not found.
            IOException ioe = null;
            if (!(e instanceof IOException))
                ioe = new IOException(e.getMessage());
            else {
                /*
                     localized message.
                     varibles for message formatting
                     0 - stage location
                 */
                String [] sArgs= {invPath};

                File f = new File(invPath);
                String sMsgID;
                if(!f.exists())
                    sMsgID = "S_ERROR_JARFILE_NOT_FOUND"; // file not found exception
                else if (f.isDirectory())
                    sMsgID = "S_ERROR_JARFILE_DIRECTORY"; // directory
                else
                    sMsgID = "S_ERROR_JARFILE_CORRUPT";  // corrupt file

                ioe = new IOException(OiixResourceBundle.getString(sMsgID,sArgs));
            }

            throw ioe;
        }
    }

    // read the Comp ids from the stage-inventory and fetch the aggregate-Comp.xml file(s)
    private void fetchConfigAggregates(String invPath, OiiiStageInventory oStageInv)
        throws IOException, OiifbCancelException
    {
       // Each top-level component's aggregate file is named from the component name, a dot, its
       // version with dots turned into underscores, and .xml. For example, name db.core at version
       // 1.2.0 gives db.core.1_2_0.xml beside the inventory. Only the version's dots are replaced.
       Vector vTopLevelComps = oStageInv.getTopLevelComps();
       OiiiCompInstallID oCompID = null;

       String sParDir =  OiixPathOps.getParentDir(invPath);
       String sTopAggXML = "";
       String sCompVersion = "";

       for (int iCompCnt = 0; iCompCnt < vTopLevelComps.size(); iCompCnt++) {
           oCompID = (OiiiCompInstallID) vTopLevelComps.elementAt(iCompCnt);

           // OiiiCompInstallID.getVersion returns OiixVersion
           sCompVersion = oCompID.getVersion().getVerString();
           sCompVersion = sCompVersion.replace('.', '_');
           sTopAggXML = oCompID.getName().concat(".").concat(sCompVersion).concat(".xml");

           // Concat the comp.xml to the parDir and fetch it.
           sTopAggXML = OiixPathOps.concatPath(sParDir, sTopAggXML);
           fetchStageFile(sTopAggXML);
       }
    }


    private String readMakeDepsLoc(String sFilePath)
    {
        // Returns the MakeActionsXML value, or null when the file is missing, unreadable, or lacks
        // that key. Every failure is only logged.
        Properties properties = new Properties();
        String ret = null;

        try{
            // Load the properties file
            FileInputStream fisProps = new FileInputStream(sFilePath);
            try {
                properties.load(fisProps);
            } finally {
                fisProps.close();
            }
            OiiolTextLogger.appendText("Loading Properties From File :" + sFilePath);

            ret = properties.getProperty("MakeActionsXML");

        }catch(FileNotFoundException e) {
            OiiolTextLogger.appendException(e);
        }catch(Exception e) {
        OiiolTextLogger.appendException(e);
      }

      return ret;

    }

    /**
     * This method copies a user_action file from the stage to the local fs.
     *
     *
     * @param InvLoc the directory where the inventory pointed to by sFilePath is found
     * @param sFilePath the location of the user action property
     * @return The path to the user action property
     * @throws IOException
     * @throws OiifbCancelException
     */
    private String fetchUserActions(String InvLoc, String sFilePath)
        throws IOException, OiifbCancelException
    {
        // sFilePath contains the relative file path;
        // copy the file to the staging-location and get the full path name.

        String localFile = null;
        try {
            // completePath is used only for the local existence test and log text. The copy itself
            // always uses the relative sFilePath, so the file keeps its subdirectory under the
            // temp location, unlike fetchStageFile, which flattens the path to a file name.
            String completePath = OiixPathOps.concatPath(InvLoc, sFilePath);
            completePath = completePath.trim();

            localFile = OiixPathOps.concatPath(m_tempLoc, sFilePath);
            localFile = localFile.trim();
            File fFileIntemp = new File(localFile);
            if (fFileIntemp.exists())
                fFileIntemp.delete();

            // HTTP copies go through getLocalCopyToDest, with failures logged. Local copies happen
            // only when the source exists and go straight to the disk-1 loader, bypassing the Unix
            // permission step. In every case the intended local path is returned, whether or not a
            // copy was made.
            boolean bHttpStage = isHttpStage();

            if(bHttpStage)
            {
                try{
                    getLocalCopyToDest(sFilePath, localFile);
                    OiiolTextLogger.appendText("User Action File copied to:" + localFile);
                }
                catch(IOException ioe)
                {
                    OiiolTextLogger.appendText("Source file not copied :" + completePath);

                    if (debug)
                        OiiolTextLogger.appendText(ioe.getMessage());
                }
                catch (OiifbCancelException ex)
                {
                    OiiolTextLogger.appendText("Source file not copied :" + completePath);

                    if (debug)
                        OiiolTextLogger.appendText(ex.getMessage());
                }

            }
            else {
                File srcFile = new File(completePath);

                if(srcFile.exists())
                {
                    m_fileLoader.getLocalCopyToDest(sFilePath, localFile);
                    OiiolTextLogger.appendText("User Action File copied to:" + localFile);
                }
            }

        }
        catch(Exception ex){
            OiiolTextLogger.appendException(ex);
        }

        return localFile;
    }

    /*
     * sFilePath contains the relative file-path and name
     * returns the localpath at which the file was stored in the local-filesystem.
     */
    private String fetchFileFromStage(String sFilePath)
        throws IOException, OiifbCancelException
    {
        // Returns the copied path, or an empty string when the file is absent locally or the HTTP
        // copy fails. A failing local copy still throws to the caller.
        String fileName = OiixPathOps.getFileName(sFilePath);
        String localFile = OiixPathOps.concatPath(m_tempLoc,fileName);
        // The full path is used only to check existence on a local stage. The loader receives the
        // relative path.
        String fullPath = OiixPathOps.concatPath(getSourceRoot(),sFilePath);

        File fFileIntemp = new File(localFile);
        if (fFileIntemp.exists())
            fFileIntemp.delete();

        OiiolTextLogger.appendText("trying to fetch file : "+sFilePath, OiiolTextLogger.LOG_DETAILED);

        boolean bHttpStage = isHttpStage();

        if(bHttpStage)
        {
            try{
                return getLocalCopyToDest(sFilePath, localFile);
            }
            catch(IOException ioe)
            {
                OiiolTextLogger.appendText("Source file not copied :" + fileName);

                if (debug)
                    OiiolTextLogger.appendText(ioe.getMessage());

               return "";
            }
            catch (OiifbCancelException ex)
            {
                OiiolTextLogger.appendText("Source file not copied :" + fileName);

                if (debug)
                    OiiolTextLogger.appendText(ex.getMessage());

               return "";
            }
        }
        else {
           File srcFile = new File(fullPath);

           if(srcFile.exists())
               return getLocalCopyToDest(sFilePath, localFile);
           else
               return "";
        }
    }

   /*
    * Copies a stage-file to the temp-directory
    * Can be used when we don't expect an exception, Exceptions are handled and logged.
    */
    private void fetchStageFile(String sFilePath)
    throws IOException, OiifbCancelException
    {
        // sFilePath is a full stage path, but only its file name is given to the loader. The file
        // must therefore sit directly in the source root, and it lands flat in the temp directory.
        // HTTP failures are logged; local copy failures propagate.
        String fileName = OiixPathOps.getFileName(sFilePath);
        String localFile = OiixPathOps.concatPath(m_tempLoc,fileName);

        File fFileIntemp = new File(localFile);
        if (fFileIntemp.exists())
            fFileIntemp.delete();

        boolean bHttpStage = isHttpStage();

        if(bHttpStage)
        {
            try{
                OiiolTextLogger.appendText("fetching stage file " + sFilePath, OiiolTextLogger.LOG_DETAILED);
                getLocalCopyToDest(fileName, localFile);
            }
            catch(IOException ioe)
            {
                OiiolTextLogger.appendText("Source file not copied :" + fileName);

                if (debug)
                    OiiolTextLogger.appendText(ioe.getMessage());
            }
            catch (OiifbCancelException ex)
            {
                OiiolTextLogger.appendText("Source file not copied :" + fileName);

                if (debug)
                    OiiolTextLogger.appendText(ex.getMessage());
            }
        }
        else {
           // On a local stage the full path decides whether to copy, so absent optional files are
           // skipped silently.
           File srcFile = new File(sFilePath);

           if(srcFile.exists())
               getLocalCopyToDest(fileName, localFile);
        }
    }

    /**
     * Fetches the fast copy XML file
     */
    public String fetchFastCopyXML()
    {
        String localLoc = null;

        // The file is taken from the source root by name. On failure the method returns whatever
        // localLoc held at that moment: the planned temp path when a temp directory exists,
        // otherwise null.
        try {
            if (m_tempLoc != null)
            {
                // cleanup the temp directory
                localLoc = OiixPathOps.concatPath(m_tempLoc, "fastcopy.xml");
                File fLocal = new File(localLoc);
                fLocal.delete();
            }

            localLoc = getLocalCopyToDest("fastcopy.xml", localLoc);
        }
        catch( Exception ex )
        {
            if (debug)
                ex.printStackTrace();
        }

        return localLoc;
    }

   /*
    * Fetches the shiphomeproperty xml file from the location specified in the sFilePath and returns the local location
    */
    public String fetchShiphomePropXML(String sFilePath)
    {
        String localLoc = null;
        try
        {
            // The planned local path is returned whenever fetchStageFile returns normally, which
            // includes a local stage where the source was absent and nothing was copied. Callers
            // must check that the file exists. It is null only after an exception.
            String fileName = OiixPathOps.getFileName(sFilePath);
            String localFile = OiixPathOps.concatPath(m_tempLoc,fileName);

            //cleanup the temp directory
            File fFileIntemp = new File(localFile);
            if (fFileIntemp.exists())
                fFileIntemp.delete();

            fetchStageFile(sFilePath);
            localLoc = localFile;
        }
        catch (Exception ex)
        {
        }

        return localLoc;
    }

   /*
    * Fetches the Buglist xml file from the location specified in the sFilePath and returns the local location
    */
    public String fetchBugListXML(String sFilePath)
    {
        String localLoc = null;
        try
        {
            String fileName = OiixPathOps.getFileName(sFilePath);
            // The loader receives the relative path buglist/<name>, so the source is read from the
            // buglist directory under the source root and copied to the same relative place under
            // the temp directory.
            fileName = OiixPathOps.concatPath("buglist", fileName);
            String localFile = OiixPathOps.concatPath(m_tempLoc,fileName);

            //cleanup the temp directory
            File fFileIntemp = new File(localFile);
            if (fFileIntemp.exists())
                fFileIntemp.delete();

            File srcFile = new File(sFilePath);
            // Existence is checked on the given local path with java.io.File. Null is returned
            // when the file is absent or any step throws.
            if(srcFile.exists()) {
               localLoc = m_fileLoader.getLocalCopyToDest(fileName, localFile);
         } // IF Src File
        }
        catch (Exception ex)
        {

        }

        return localLoc;
    }


   /*
    * Gets the ship home info properties file
    */
   public void fetchSHInfoProps()
   {
      try {
          // The script names are read from the local copy, so the properties file must be fetched
          // first. Exceptions are printed and logged, never thrown.
          String filePath = OiiiStageXMLReader.getShipHomeInfoPropertiesFileName(getSourceRoot());
          new File(filePath);
          OiiolTextLogger.appendText("fetch the file: " + filePath);
          fetchStageFile(filePath);


          String fileName = OiixPathOps.getFileName(filePath);
          String localFile = OiixPathOps.concatPath(m_tempLoc,fileName);

          OiiolTextLogger.appendText("fetching the pre copy and post copy script files if they exist");
          // now read the pre and post copy script location and copy them both
          fetchPreCopyScript(localFile);
          fetchPostCopyScript(localFile);

          OiiolTextLogger.appendText("Done fetching the ship home info properties");
      }
      catch( Exception err) {
        err.printStackTrace(System.out);
        OiiolTextLogger.appendText(err.getMessage());
      }
   }

   /*
    * Reads the pre copy script from the properties file and copies it locally
    */
   private void fetchPreCopyScript(String pathToPropsFile) {

     // When the suppress system property is true, nothing is read and no system property is set.
     if (Boolean.getBoolean("oracle.installer.suppressPreCopyScript"))
        return;

     isHttpStage();

     OiiolTextLogger.appendText("Is the file " + pathToPropsFile + " exists?", OiiolTextLogger.LOG_DETAILED);

     File srcFile = new File(pathToPropsFile);

     // A missing properties file sets the script location property to an empty string. Readers of
     // that property thus see no script rather than a value left from an earlier call.
     if(!srcFile.exists()) {
       OiiolTextLogger.appendText("the " + pathToPropsFile + " doesnt exists");
       System.setProperty("preCopyScript.install.loc", "");
       return;
     }

     // now read the properties
     try {
       Properties props = new Properties();
       FileInputStream fos = new FileInputStream(pathToPropsFile);
       try {
           props.load(fos);
       } finally {
           fos.close();
       }

       // set the environmental variables runAsRoot, instantiate, shellPath
       String sPreCopyScriptName = props.getProperty("preCopyScript.install.loc");

       // Without a script location the method returns, leaving the runAsRoot, instantiate and
       // shell path properties exactly as they were.
       if (null == sPreCopyScriptName)
           return;

       String sRunAsRoot = props.getProperty("preCopyScript.install.runAsRoot");
       if (sRunAsRoot != null)
          System.setProperty("preCopyScript.install.runAsRoot", sRunAsRoot);

       String sInstantiate = props.getProperty("preCopyScript.install.instantiate");
       if (sInstantiate != null)
          System.setProperty("preCopyScript.install.instantiate", sInstantiate);

       String sShellPath = props.getProperty("preCopyScript.install.shellPath");
       if (sShellPath != null)
          System.setProperty("preCopyScript.install.shellPath", sShellPath);

       // The script path is relative to the source root and is copied flat into the temp directory
       // by file name. Only after a successful copy is the location property set to the local
       // path.
       String filePath = OiixPathOps.concatPath(getSourceRoot(),sPreCopyScriptName);

       OiiolTextLogger.appendText("fetching file: " + filePath);
       String localfile = OiixPathOps.concatPath(m_tempLoc,OiixPathOps.getFileName(sPreCopyScriptName));

       OiiolTextLogger.appendText("fetching file: " + sPreCopyScriptName + " to " + localfile, OiiolTextLogger.LOG_DETAILED);

       getLocalCopyToDest(sPreCopyScriptName, localfile);
       System.setProperty("preCopyScript.install.loc", localfile);
     } catch (java.io.FileNotFoundException e) {
        e.printStackTrace();
     } catch (java.io.IOException e) {
       OiiolTextLogger.appendText(e.getMessage());
     } catch (OiifbCancelException e) {
       OiiolTextLogger.appendText(e.getMessage());
     }
   }


   /*
    * Reads the post copy script from the properties file and copies it locally
    */
   private void fetchPostCopyScript(String pathToPropsFile) {

    // Mirrors fetchPreCopyScript with the postCopyScript property names. Here suppression is also
    // logged.
    if (Boolean.getBoolean("oracle.installer.suppressPostCopyScript")) {
        OiiolTextLogger.appendText("suppress Post copy script set to true ");
        return;
    }

    OiiolTextLogger.appendText("Is the file " + pathToPropsFile + " exists?", OiiolTextLogger.LOG_DETAILED);

    isHttpStage();


    File srcFile = new File(pathToPropsFile);

    // As with the pre-copy script, a missing file clears the location property to an empty string.
    if(!srcFile.exists()) {
       OiiolTextLogger.appendText("the " + pathToPropsFile + " doesnt exists");
       System.setProperty("postCopyScript.install.loc", "");
       return;
    }

    // now read the properties
    try {
         Properties props = new Properties();

         FileInputStream fos = new FileInputStream(pathToPropsFile);

         try {
             props.load(fos);
         } finally {
             fos.close();
         }
         // set the environmental variables runAsRoot, instantiate, shellPath
         String sPostCopyScriptName = props.getProperty("postCopyScript.install.loc");
         // A missing location key returns early, without touching the other post-copy properties.
         if (null == sPostCopyScriptName)
              return;

         String sRunAsRoot = props.getProperty("postCopyScript.install.runAsRoot");
         if (sRunAsRoot != null)
           System.setProperty("postCopyScript.install.runAsRoot", sRunAsRoot);

         String sInstantiate = props.getProperty("postCopyScript.install.instantiate");
         if (sInstantiate != null)
           System.setProperty("postCopyScript.install.instantiate", sInstantiate);

         String sShellPath = props.getProperty("postCopyScript.install.shellPath");
         if (sShellPath != null)
           System.setProperty("postCopyScript.install.shellPath", sShellPath);


         OiixPathOps.concatPath(getSourceRoot(),sPostCopyScriptName);
         // The script is copied by its relative name into the temp directory under its bare file
         // name. The location property is published only if that copy does not throw.
         String localfile = OiixPathOps.concatPath(m_tempLoc,OiixPathOps.getFileName(sPostCopyScriptName));

         OiiolTextLogger.appendText("fetching file: " + sPostCopyScriptName + " to " + localfile, OiiolTextLogger.LOG_DETAILED);

         getLocalCopyToDest(sPostCopyScriptName, localfile);
         System.setProperty("postCopyScript.install.loc", localfile);
         OiiolTextLogger.appendText("postCopyScript.install.loc is set to " + localfile );
    } catch (java.io.FileNotFoundException e) {
         e.printStackTrace();
    } catch (java.io.IOException e) {
         OiiolTextLogger.appendText(e.getMessage());
    } catch (OiifbCancelException e) {
         OiiolTextLogger.appendText(e.getMessage());
    }
  }

  /*
   * Fetch the Shiphome Properties file
   */
  public String fetchShiphomeProperties(String sPathVar, String sPathVal)
  {
       String localFile = null;

       try{

            // Returns null when sPathVar has no _properties, or on any exception. Otherwise the
            // local name is the text before the first _properties plus .properties, so sPathVar
            // db_properties gives <temp>/db.properties, and sPathVal is the stage-relative source.
            sPathVal = sPathVal.trim();

            String invPath = getSourceRoot();
            String filePath = OiixPathOps.concatPath(invPath, sPathVal);

            // first remove the _properties string
            int index = sPathVar.indexOf("_properties");

            if(index == -1)
                return null;

            localFile = sPathVar.substring(0, index);

            localFile = localFile + ".properties";
            localFile = OiixPathOps.concatPath(m_tempLoc, localFile);

                    if (OiiolTextLogger.getLogLevel() >= OiiolTextLogger.LOG_DETAILED)
                        OiiolTextLogger.appendText("copy " + filePath + " to " + localFile, OiiolTextLogger.LOG_DETAILED);

                    File fFileIntemp = new File(localFile);

                    if (fFileIntemp.exists())
                        fFileIntemp.delete();

                    boolean bHttpStage = isHttpStage();

                    // HTTP stages copy through the loader with the relative path and only log a
                    // failure. Local stages copy directly from the canonical full path with
                    // OiixFileOps, so a local failure ends in the outer catch and returns null.
                    if(bHttpStage)
                    {
                        OiiolTextLogger.appendText("shiphome properties file " + sPathVal, OiiolTextLogger.LOG_DETAILED);

                        try{
                            getLocalCopyToDest(sPathVal, localFile);

                        }
                        catch(IOException ioe)
                        {
                            OiiolTextLogger.appendText("Source file not copied :" + filePath);

                            if (debug)
                                OiiolTextLogger.appendText(ioe.getMessage());
                        }
                        catch (OiifbCancelException ex)
                        {
                            OiiolTextLogger.appendText("Source file not copied :" + filePath);

                            if (debug)
                                OiiolTextLogger.appendText(ex.getMessage());
                        }

                    }
                    else {
                        OiiolTextLogger.appendText("non http file copy " + filePath + " to " + localFile, OiiolTextLogger.LOG_DETAILED);
                            OiixFileOps.copyFile(filePath, localFile, true, true);
                    }

             // get the pre copy script and post copy script names if they already exist
             OiiolTextLogger.appendText("Going to copy both pre copy and post copy files " + localFile);
             // The pre- and post-copy script settings are then read from the copied properties
             // file, the same way fetchSHInfoProps does.
             fetchPreCopyScript(localFile);
             fetchPostCopyScript(localFile);

                    return localFile;
        }
        catch(Exception err) {
                OiiolTextLogger.appendText(err.getMessage());
        }
        return null;
    }

  // Given a file-path and name relative to the product-stage, download the file.
  public void fetchDeletionFile(String sFilePath)
  {

    // Missing files and cancellation are only logged, so a caller cannot tell whether the download
    // happened.
    String fullPath = OiixPathOps.concatPath(getSourceRoot(),sFilePath);

    try{
      fetchFileFromStage(sFilePath);
    }
    catch(IOException ioe)
    {
        OiiolTextLogger.appendText("The file " + fullPath + " was not found");

        if (debug)
            OiiolTextLogger.appendText(ioe.getMessage());
    }
    catch (OiifbCancelException e)
    {
        OiiolTextLogger.appendText("The file " + fullPath + " was not found");

        if (debug)
            OiiolTextLogger.appendText(e.getMessage());
    }
  }

  public String fetchSummaryFile(String dir, String file, String extn) {
      try {
          // A null or empty base name returns null at once. A null dir means the source root
          // itself, and a null extension falls back to .txt.
          if (  (file == null) || (file.length() == 0)  )
               return null;

          if (dir == null)
              dir = "";

          if (extn == null)
            extn = s_sDefaultExtn;

          dir = dir.trim();
          file = file.trim();
          extn = extn.trim();
          String destDir = OiixPathOps.concatPath(getSourceRoot(), dir);

          Locale locale = OiixLanguage.getDefaultLocale();
          String lang = locale.getLanguage();
          String country = locale.getCountry();
          // Names are tried in order from most specific to least: base_lang_country, base_lang,
          // then the bare base. For example, readme with locale fr_CA tries readme_fr_CA.txt, then
          // readme_fr.txt, then readme.txt. With an empty country the first candidate is
          // readme_fr_.txt.
          String filename = file + s_sConnector + lang + s_sConnector + country + extn;

          // With no language, the plain name is the only candidate.
          if ( lang.equals("") ) {
              filename = file + extn;
          } else {

          //If a fr or CA file is not present search for one with fr only.
          File srcFile = new File(OiixPathOps.concatPath(destDir, filename));
          if (!srcFile.exists())
          {
              filename = file + s_sConnector + lang + extn;

              srcFile = new File(OiixPathOps.concatPath(destDir, filename));

              // fall back to the file without language suffix
              if (!srcFile.exists()) {
                filename = file + extn;
              }
          }
          }

          // Only the final candidate is checked here, so null means even the plain name was
          // missing. The files are tested and copied with java.io.File and OiixFileOps on the
          // local file system.
          File srcFile = new File(OiixPathOps.concatPath(destDir, filename));
          if (!srcFile.exists()) {
              return null;
          }

          String localFile = OiixPathOps.concatPath(m_tempLoc, filename);
          filename = OiixPathOps.concatPath(destDir, filename);

          OiiolTextLogger.appendText("copying " + filename + " to " + localFile);

          OiixFileOps.copyFile(filename, localFile, true, true);

          return localFile;
      }
      catch( Exception err )
      {
          OiiolTextLogger.appendText(err.getMessage());
      }
      return null;
  }

  /**
   * Loads the default stage inventory
   * @return InstallUtil Stage Inventory representation for the current shiophome
   */
public OiiiStageInventory getStageInventory() {
    // Never throws. It returns null when loading fails, and in that case getStageInventory(false)
    // has already written the message to standard error.
    OiiiStageInventory stageInv = null;

    try {
        stageInv = getStageInventory(false);
    }
    catch (IOException ioe) {

    }

    return stageInv;
}

/**
 * Loads the stage inventory
 * @param bThrow
 * @return InstallUtil Stage Inventory representation for the current shiophome
 * @throws java.io.IOException
 */
public OiiiStageInventory getStageInventory(boolean bThrow)
    throws IOException
{
    // When bThrow is false, a load failure is printed to standard error and null is returned. A
    // later call tries the load again, because the cache is still empty.
    OiiiStageInventory stageInv = null;

    try {
        stageInv = getStageInventoryImpl();
    }
    catch(IOException ioe) {
        if (bThrow)
            throw ioe;

        System.err.println(ioe.getMessage());
    }

    return stageInv;
}

public OiiiStageInventory getStageInventoryImpl()
    throws IOException
{
    // Loaded once and then cached. After disposeStageInventory the next call reloads it and
    // re-copies the stage files.
    if (m_stageInv == null){
        m_stageInv = loadStageInventory(m_sourceInvLoc, m_progressListener);
    }

    return m_stageInv;
}

public OiisCompJarLoader getCompJarLoader(
    OiiiStageCompInvEntry scie)
    throws IOException, OiifbCancelException
{

    OiisCompJarLoader compJarLoader = null;
    // When isMinInstVersionPreX("2.0") is false, the loader comes from the per-instance cache
    // built on one install jar. Otherwise the compIns, resource and help jars are fetched
    // separately, and a new, uncached loader is built on every call.
    if (!scie.isMinInstVersionPreX("2.0")) {
        compJarLoader = getLoaderFromCache(scie);
    } else {
        String compJarLoc = fetchCompInsJar(scie,  null);

        String compResLoc = fetchCompResJar(scie, null);
        String compHelpLoc = fetchCompHelpJar(scie, null);
        compJarLoader = new OiisCompJarLoader(compJarLoc);
        compJarLoader.initResHelpLocs(compResLoc, compHelpLoc);
    }
    return compJarLoader;
}

private OiisCompJarLoader getLoaderFromCache(
    OiiiStageCompInvEntry scie)
    throws IOException, OiifbCancelException
{

    OiisCompJarLoader compJarLoader=null;

    scie.getInstallDefnLoc();
    scie.getJarName();

    // The cache key is the stage-side path, not the local copy, so two entries that share an
    // install-definition location and jar name share one loader.
    String compJarLoc = OiixPathOps.concatPath(
        scie.getInstallDefnLoc(),scie.getJarName());
    if (m_installJarCache.containsKey(compJarLoc)){
        compJarLoader =
            (OiisCompJarLoader)m_installJarCache.get(compJarLoc);
    } else {
        String sLocalLoc = null;
        // On a cache miss, any stale local copy is deleted before fetching. The resource and help
        // locations both point at the same install jar.
        if (m_tempLoc != null)
        {
            // cleanup the temp directory
            sLocalLoc = OiixPathOps.concatPath(m_tempLoc, scie.getJarName());
            File fLocal = new File(sLocalLoc);
            fLocal.delete();
        }
        String compJarTempLoc=fetchCompInstallJar(scie, sLocalLoc);

        compJarLoader =
            new OiisCompJarLoader(compJarTempLoc, m_bKeepInstallJarOpen);
        compJarLoader.initResHelpLocs(compJarTempLoc,compJarTempLoc);
        m_installJarCache.put(compJarLoc,compJarLoader);
    }

    // Set the compJarInfo object that might be present in the compProps
    OiisCompJarInfo cji = scie.getCompProperties().getCompJarInfo();
    if (cji != null){
        compJarLoader.setCompJarInfo(cji);
    }
    return compJarLoader;
}
    private String fetchCompInstallJar(OiiiStageCompInvEntry scie, String localLoc)
        throws IOException, OiifbCancelException
    {
        String compJarLoc =
        OiixPathOps.concatPath(scie.getInstallDefnLoc(),scie.getJarName());

        // Switch off retention of permissions when an OSP properties file is set
        if (System.getProperty("osp.properties.file") != null) {
            m_fileLoader.setRetainPermission(false);
        }

        // Unlike fetchCompInsJar, this copy goes through getLocalCopyToDest, so the Unix
        // permission step applies.
        return getLocalCopyToDest(compJarLoc,localLoc);
    }

    /**
     * Copies the compIns.jar to the 'localLoc'
     * @param cid
     * @param localLoc
     * @throws java.io.IOException
     * @throws OiifbCancelException
     * @return String
     */
public String fetchCompInsJar(OiiiCompInstallID cid, String localLoc)
    throws IOException, OiifbCancelException
{
    // The entry is looked up for the current platforms as given by OiiiAreaInventory.
    return fetchCompInsJar(cid, OiiiAreaInventory.getCurPlatVect(),
        localLoc);
}

    /**
     * Copies the compIns.jar to the 'localLoc' for the specified platform(s)
     * @param cid
     * @param plats
     * @param localLoc
     * @throws java.io.IOException
     * @throws OiifbCancelException
     * @return String
     */
public String fetchCompInsJar(OiiiCompInstallID cid, Vector plats,
                              String localLoc)
    throws IOException, OiifbCancelException
{
    // getStageInventory(true) is used so a failed inventory load reaches the caller as an
    // IOException rather than a null inventory.
    OiiiStageCompInvEntry scie=getStageInventory(true).getStageCompInvEntry(
        cid, plats);
    return fetchCompInsJar(scie, localLoc);
}

    public String fetchCompInsJar(OiiiStageCompInvEntry scie, String localLoc)
        throws IOException, OiifbCancelException
    {
        // Reads compIns.jar from the component's location through the disk-1 loader directly,
        // whatever disk the entry is on. The Unix permission step is skipped.
        String compLoc = scie.getLocation();
        String compJarLoc = OiixPathOps.concatPath(compLoc,"compIns.jar");
        return m_fileLoader.getLocalCopyToDest(compJarLoc,localLoc);
    }

public void releaseCompInsJar(String localLoc)
{
    // Temp files are released through the disk-1 loader, which is the loader that fetched them.
    m_fileLoader.releaseTempFile(localLoc);
}

public String fetchCompHelpJar(OiiiCompInstallID cid, String localLoc)
    throws IOException
{
    // This overload looks up the entry without a platform list, unlike the install and resource
    // jar variants.
    OiiiStageCompInvEntry scie=getStageInventory(true).getStageCompInvEntry(cid);
    return fetchCompHelpJar(scie, localLoc);
}

public String fetchCompHelpJar(
    OiiiStageCompInvEntry scie, String localLoc)
    throws IOException
{
    // Try the help jar of each resource variant in the comp-dir
    String helpLoc = null;
    String retLoc = null;

    // Each resource variant from OiixResourceVariants is tried in order: its string is placed
    // between CompHelp and .jar inside the component's help directory, and the first copy that
    // exists locally is returned. After the last variant, the result is that attempt's value: null
    // if its copy threw, or a path that does not exist.
    String helpPath =
        OiixPathOps.concatPath(scie.getLocation(),"help");

    Enumeration vars;
    vars = OiixResourceVariants.genResourceVariants();

    while(vars.hasMoreElements())
    {
        helpLoc = "CompHelp" +  (String)vars.nextElement() + ".jar";
        helpLoc = OiixPathOps.concatPath(helpPath,helpLoc);
        try{
            retLoc =  m_fileLoader.getLocalCopyToDest(helpLoc,localLoc);
            if(!new File(retLoc).exists()) continue;
            else return retLoc;
        }
        catch(Exception e)
        {
            retLoc = null;
        }
    }

    return retLoc;
}

public void releaseCompHelpJar(String localLoc)
{
    m_fileLoader.releaseTempFile(localLoc);
}

public String fetchCompResJar(OiiiCompInstallID cid, String localLoc)
    throws IOException
{
    return fetchCompResJar(cid,OiiiAreaInventory.getCurPlatVect(),localLoc);
}

public String fetchCompResJar(OiiiCompInstallID cid, Vector plats,
                              String localLoc)
    throws IOException
{
    OiiiStageCompInvEntry scie=getStageInventory(true).getStageCompInvEntry(
        cid, plats);

    return fetchCompResJar(scie, localLoc);
}

public String fetchCompResJar(OiiiStageCompInvEntry scie, String localLoc)
{
    String loc = null;
    // The jar is read from resources/CompRes.jar under the component location. Any exception,
    // cancellation included, gives null instead of an error.
    String compResLoc =
        OiixPathOps.concatPath(scie.getLocation(),"resources");
    compResLoc = OiixPathOps.concatPath(compResLoc,"CompRes.jar");

    try
    {

        loc =  m_fileLoader.getLocalCopyToDest(compResLoc,localLoc);
    }
    catch(Exception ioe)
    {
        loc = null;
    }
    return loc;
}

public void releaseCompResJar(String localLoc)
{
    m_fileLoader.releaseTempFile(localLoc);
}

public String fetchCompFilesJar
    (OiiiCompInstallID cid, String groupJarName, String localLoc)
    throws IOException, OiifbCancelException
{
    return fetchCompFilesJar(
        cid,OiiiAreaInventory.getCurPlatVect(),groupJarName,localLoc);
}

    public String fetchCompFilesJar( OiiiCompInstallID cid, Vector plats,
                                     String groupJarName, String localLoc )
            throws IOException, OiifbCancelException
    {
        // Group jars are read through the loader of the entry's disk. For any disk other than 1,
        // createFileLoader must have been called first, or a localized S_LOADER_NOT_FOUND
        // IOException is thrown.
        OiiiStageCompInvEntry scie=getStageInventory(true).getStageCompInvEntry(
            cid, plats);

        // Stage Availability
        int nDisk = scie.getDiskNumber();

        // There is always a loader with the disk number of one, ie., default
        OiiofFileLoader fileLoader = (OiiofFileLoader)m_dataFileLoaders.get(new Integer(nDisk));

        if (fileLoader == null) {
            String sMsg = OiixResourceBundle.getString("S_LOADER_NOT_FOUND");
            throw new IOException(sMsg);
        }

        String groupsLoc=scie.getGroupFilesLoc();
        String groupJarLoc = OiixPathOps.concatPath(groupsLoc, groupJarName);

        return fileLoader.getLocalCopyToDest(groupJarLoc,localLoc);
    }


    public String fetchCompFileForExpandedGroup(
    OiiiCompInstallID cid, String groupRelLoc,
    String fileLocWithinGrp,String localLoc )
    throws IOException
{
        return fetchCompFileForExpandedGroup(
               cid, OiiiAreaInventory.getCurPlatVect(),
               groupRelLoc, fileLocWithinGrp, localLoc);
    }


    public String fetchCompFileForExpandedGroup( OiiiCompInstallID cid,
                                                 Vector plats, String groupRelLoc,
                                                 String fileLocWithinGrp, String localLoc )
            throws IOException
    {
        // Cancellation is turned into an IOException that carries the same message, because this
        // overload declares only IOException.
        try {
            return fetchCompFileForExpandedGroup(cid, plats, groupRelLoc,
                    fileLocWithinGrp, localLoc, true);

        } catch (OiifbCancelException ie) {
            throw new IOException(ie.getMessage());
        }
    }

    /**
     * Fetch the specified entry from an expanded files-group.
     *
     * @param cid
     * @param plats
     * @param groupRelLoc
     * @param fileLocWithinGrp
     * @param localLoc
     * @param bThrow
     * @return
     * @throws IOException
     */
    public String fetchCompFileForExpandedGroup( OiiiCompInstallID cid,
                                                 Vector plats, String groupRelLoc,
                                                 String fileLocWithinGrp, String localLoc, boolean bThrow )
            throws IOException, OiifbCancelException {
        OiiiStageCompInvEntry scie = getStageInventory(true).getStageCompInvEntry(
                cid, plats);

        // Stage Availability
        int nDisk = scie.getDiskNumber();

        // There is always a loader with the disk number of one, ie., default
        OiiofFileLoader fileLoader = (OiiofFileLoader)m_dataFileLoaders.get(new Integer(nDisk));

        if (fileLoader == null) {
            String sMsg = OiixResourceBundle.getString("S_LOADER_NOT_FOUND");
            throw new IOException(sMsg);
        }

        // The file is located at the group files location, then Expanded, then groupRelLoc, then
        // fileLocWithinGrp, and is fetched through the loader of the entry's disk.
        String groupsLoc = scie.getGroupFilesLoc();
        String groupAbsoLoc = OiixPathOps.concatPath(groupsLoc, "Expanded");
        groupAbsoLoc = OiixPathOps.concatPath(groupAbsoLoc, groupRelLoc);
        String fileAbsoLoc =
            OiixPathOps.concatPath(groupAbsoLoc, fileLocWithinGrp);
        return fileLoader.getLocalCopyToDest(fileAbsoLoc, localLoc);
    }

    public String fetchCompDllFileForExpandedGroup( OiiiCompInstallID cid,
                                                    String groupRelLoc, String dllFileLocWithinGrp)
            throws IOException
    {
        String retFile = null;
        try
        {
            // Uses the same disk-loader lookup and Expanded directory layout as
            // fetchCompFileForExpandedGroup, but hands the group directory and the relative DLL
            // path to the loader's fetchDllFile. Cancellation becomes an IOException.
            Vector plats = OiiiAreaInventory.getCurPlatVect();
            OiiiStageCompInvEntry scie = getStageInventory(true).getStageCompInvEntry(
                    cid, plats);

            // Stage Availability
            int nDisk = scie.getDiskNumber();

            // There is always a loader with the disk number of one, ie., default
            OiiofFileLoader fileLoader = (OiiofFileLoader)m_dataFileLoaders.get(new Integer(nDisk));

            if (fileLoader == null) {
                String sMsg = OiixResourceBundle.getString("S_LOADER_NOT_FOUND");
                throw new IOException(sMsg);
            }

            String groupsLoc = scie.getGroupFilesLoc();
            String groupAbsoLoc = OiixPathOps.concatPath(groupsLoc, "Expanded");
            groupAbsoLoc = OiixPathOps.concatPath(groupAbsoLoc, groupRelLoc);
            retFile = fileLoader.fetchDllFile(groupAbsoLoc, dllFileLocWithinGrp);
        }
        catch (OiifbCancelException oce)
        {
            throw new IOException(oce.getMessage());
        }
        return retFile;
    }


public void releaseCompFilesJar(String localLoc)
{
    // Always releases through the disk-1 loader. Files fetched from another disk should be
    // released with the overload that takes the component id.
    m_fileLoader.releaseTempFile(localLoc);
}

public void releaseCompFilesJar(OiiiCompInstallID id, String localLoc)
{
    // Looks up the entry with the non-throwing getStageInventory() to find its disk. When no
    // loader exists for that disk, nothing is released.
    OiiiStageCompInvEntry scie=getStageInventory().getStageCompInvEntry(id);

    // Stage Availability
    int nDisk = scie.getDiskNumber();

    // There is always a loader with the disk number of one, ie., default
    OiiofFileLoader fileLoader = (OiiofFileLoader)m_dataFileLoaders.get(new Integer(nDisk));

    if(fileLoader!=null)
        fileLoader.releaseTempFile(localLoc);
}

public String fetchLibJar(OiiiLibraryID lid, String localLoc, int libType)
    throws IOException, OiifbCancelException
{
    // The library jar path comes from the inventory's entry for this id and type, and is fetched
    // through the disk-1 loader.
    OiiiLibInvEntry lie =
        getStageInventory(true).getLibInvEntry(lid, libType);
    String libJarLoc = lie.getLocation();
    return m_fileLoader.getLocalCopyToDest(libJarLoc,localLoc);
}

/**
 * Allows download of any file from the stage.
 * Pass in 'remFile' as a relative path from the absolute
 * source-root (Which is returned by getSourceRoot()).
 * @param remFile
 * @param localLoc
 * @throws IOException
 * @throws OiifbCancelException
 */
public String fetchSourceFile(String remFile, String localLoc)
    throws IOException, OiifbCancelException
{
    // The copy goes through the disk-1 loader directly, so the Unix permission step in
    // getLocalCopyToDest does not apply.
    return m_fileLoader.getLocalCopyToDest(remFile, localLoc);
}


public String getLocalStgInvLoc()
{
    // Returns an empty string until loadStageInventory has set the local inventory path.
    if (m_stgLoc != null)
        return m_stgLoc;
    else
        return "";
}

public void backupStageInventory()
    throws IOException
{
    // XML stages are read again on restore and need no serialized backup.

    if (OiiiStageInventory.isXMLStage(m_stgLoc)) {
        return;
    }

    // Non-XML inventories are serialized to a fixed file name in the temp directory, so each
    // backup overwrites the previous one.
    String sFileLoc = OiixPathOps.concatPath(m_tempLoc, S_STAGE_INV_FILENAME);
    sFileLoc = OiixPathOps.getNativeForm(sFileLoc);

    FileOutputStream fos = new FileOutputStream(sFileLoc);
    ObjectOutputStream oos = new ObjectOutputStream(fos);

    try {
        oos.writeObject(m_stageInv);
    }
    finally {
        oos.close();
        fos.close();
    }
}

public void restoreStageInventory()
    throws IOException
{
    // XML stages are re-read from the local inventory copy through the current stage loader
    // instead of being deserialized.
    if (OiiiStageInventory.isXMLStage(m_stgLoc)) {
        String sFileLoc = OiixPathOps.getStandardForm(m_stgLoc);
        OiiiStageXMLReader reader = OiiiStageXMLReader.getReader();
        m_stageInv = reader.readInventory(
            sFileLoc, null, m_stgLoader);
        return;
    }
    String sFileLoc = OiixPathOps.concatPath(m_tempLoc, S_STAGE_INV_FILENAME);
    sFileLoc = OiixPathOps.getNativeForm(sFileLoc);
    // A missing backup file throws FileNotFoundException. A class-not-found failure is only
    // printed, and the cached inventory is left unchanged.
    FileInputStream fis = new FileInputStream(sFileLoc);
    ObjectInputStream ois = null;

    try {
        ois = new ObjectInputStream(fis);
        m_stageInv = (OiiiStageInventory)ois.readObject();
    }
    catch (ClassNotFoundException cnfe)  {
        cnfe.printStackTrace();
    }
    finally {
        if (ois != null)
            ois.close();
        fis.close();
    }
}

    public boolean isHttpStage()
    {
        // The prefix test is case-sensitive and uses the raw source root. It decides whether the
        // fetch helpers copy through the loader or check the local file system first.
        if (m_sourceRoot.startsWith("http:") || m_sourceRoot.startsWith("https:"))
          return true;
        else
          return false;
    }
}
