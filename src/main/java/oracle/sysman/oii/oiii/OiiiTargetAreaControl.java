package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.sysman.oii.oiit.OiitConflictResolver;
import oracle.sysman.oii.oiit.OiitDefaultConflictResolver;
import oracle.sysman.oii.oiit.OiitLockHeartbeat;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiit.OiitTargetLocker;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixJarModifier;
import oracle.sysman.oii.oiix.OiixJarModifierPool;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixVectorOps;

public abstract class OiiiTargetAreaControl
{
  /*  -------------------   private attributes ----------------   */
  private static final boolean s_debug               = false;
  private static final int     s_debugCategory       = 4096;

  /*  ------------------- public attributes  - static -------------------   */
  public static final String COMPONENTS_LOC  = "Components";
  public static final String PATCHES_LOC     = "Patches";
  public static final String PATCHSETS_LOC   = "PatchSets";
  public static final String DATAFILES_LOC   = "DataFiles";
  public static final String EXPANDED_LOC    = "Expanded";


  // These are default locations.  The actual location becomes the disk location plus this
  // For example, for disk2, DISK_LOC + DISK# + STAGE_LOC.  For disk# == 1, there's another
  // override.

  public static final String DISK_LOC           = "Disk";
  public static final String STAGE_LOC          = "stage";

  public static final String HELP_LOC        = "help";
  public static final String SCRIPTS_DIR        = "Scripts";

  public static final String[] LIBS_LOC =
    {
      "Actions",
      "Queries",
      "Dialogs"
    };

  /**
   * Indices into the array from genCompLocations; STAGE_LOCATIONS_COUNT is its length and must
   * stay one past the last index.
   */
  public static final int STAGE_COMP_INSTALL_LOC     = 0;
  public static final int STAGE_INSTALL_JAR_NAME     = 1;
  public static final int STAGE_COMP_PACKAGE_NAME    = 2;
  public static final int STAGE_COMP_SCRIPT_LOC      = 3;
  public static final int STAGE_COMP_DATAFILES_LOC   = 4;
  public static final int STAGE_COMP_GROUPS_LOC      = 5;
  public static final int STAGE_COMP_EXPANDED_LOC    = 6;
  public static final int STAGE_COMP_SCRIPTS_BASE    = 7;
  public static final int STAGE_COMP_DISK_NUM_STRING = 8;  //returned as a String
  public static final int STAGE_LOCATIONS_COUNT      = 9;


  public static final String INSTALL_JAR_PREFIX      = "install";

  /*  ------------------- private attributes ------------------- */
  private OiiiAreaInventory      m_areaInv;
  private String                 m_areaRoot;
  private OiitLockHeartbeat           m_lockHb;
  private OiitLockHeartbeat           m_readHb;

  /*  --------------------      public methods ------------------------------------    */

  //--------------------------------------------------
  public OiiiTargetAreaControl(String areaRoot)
  {
    // No lock is taken here; the lock handles start null until the grab methods run.
    m_areaRoot = areaRoot;
    m_areaInv = null;
    m_lockHb = null;
    m_readHb = null;
  }

  //--------------------------------------------------
  public void     grabWriterLock        ()
    throws
      OiitTargetLockNotAvailableException,
      IOException
  { grabWriterLock(false);  }

  public void     grabWriterLock        (boolean bMonitor)
    throws
      OiitTargetLockNotAvailableException,
      IOException
  {
    try {
      OiitConflictResolver conflictResolver = new OiitDefaultConflictResolver();
      OiitTargetLocker targetLocker =
        new OiitTargetLocker(m_areaRoot, conflictResolver);
      m_lockHb = targetLocker.upgradeToWriterLock(m_readHb, bMonitor);
    } finally {
      // The upgrade consumes the reader heartbeat, so it is dropped even when the upgrade throws.
      // After a failure this object holds neither lock.
      m_readHb = null;
    } 
  }

  //--------------------------------------------------
  public void     releaseWriterLock     ()
  {
    try { 
      if (m_lockHb != null) {
        OiitConflictResolver conflictResolver = new OiitDefaultConflictResolver();
        OiitTargetLocker targetLocker =
          new OiitTargetLocker(m_areaRoot, conflictResolver);
        // Downgrading keeps a reader lock, so releasing the writer still leaves a reader lock to
        // drop through releaseReaderLock.
        m_readHb =  targetLocker.downgradeToReaderLock(m_lockHb);
        m_lockHb = null;
      }
    } catch (Exception e) {
      // On failure the writer handle is dropped and no reader handle is kept.
      m_lockHb = null;
    }
  }

  //--------------------------------------------------
  public void     grabReaderLock         ()
    throws
      OiitTargetLockNotAvailableException,
      IOException
  {
    // Only one reader lock is held per object; repeated calls do not take another.
    if (m_readHb == null) {
      OiitConflictResolver conflictResolver = new OiitDefaultConflictResolver();
      OiitTargetLocker targetLocker =
        new OiitTargetLocker(m_areaRoot, conflictResolver);
      m_readHb = targetLocker.getReaderLock();
    }
  }

  //--------------------------------------------------
  public void     releaseReaderLock     ()
  {
    if (m_readHb != null) {
      m_readHb.releaseLock();
      m_readHb = null;
    }
  }

  //--------------------------------------------------
  public ResourceBundle          getResourceBundle     (OiiiCompInvEntry ie,
                                                                       Locale loc)
    //returns null if no bundle present.
  {
    // This class never finds a bundle and always returns null.
    return null;
  }


  //--------------------------------------------------
  public ResourceBundle          getResourceBundle     (OiiiCompInvEntry ie)
    //returns null if no bundle present.
  {
    return getResourceBundle(ie, null);
  }


  //--------------------------------------------------
  protected void                       setAreaInventory  (OiiiAreaInventory areaInv)
  { m_areaInv = areaInv;}

  //--------------------------------------------------
  public OiiiAreaInventory       getAreaInventory  ()
  { return m_areaInv;  }

  //--------------------------------------------------
  public String                  getAreaRoot       ()
  { return m_areaRoot; }

  //--------------------------------------------------
  public String                  genFileSysLoc     (String relLoc)
    //returns a standard form file-system location for relative relLoc
    //inside area relLoc refers to.
  {
    return OiixPathOps.concatPath(m_areaRoot, relLoc);
  }

  //--------------------------------------------------
  public String                  genLogLoc         (String relLoc)
    //returns a standard form location for relative relLoc
    //inside log area relLoc refers to.
  {
    Properties props = System.getProperties();
    // The system property, when set, replaces the area root as the base of log paths.
    String logLoc = props.getProperty("oracle.installer.log_loc",
                                      m_areaRoot);
    return OiixPathOps.concatPath(logLoc, relLoc);
  }

  //--------------------------------------------------
  public String                  genLibLoc         (String relLoc)
    //returns a standard form location for relative relLoc
    //inside lib area relLoc refers to.
  {
    Properties props = System.getProperties();
    // The system property, when set, replaces the area root as the base of library paths.
    String libLoc = props.getProperty("oracle.installer.lib_loc",
                                      m_areaRoot);
    return OiixPathOps.concatPath(libLoc, relLoc);
  }

  //-------------------------------------------------------------------
  public void                         cleanUpInvDir        ()
    //removes extraneous dirs inside Components
    //and dlls from inventory directory
    //calls cleanUpInvDir(true)
  {
    cleanUpInvDir(true);
  }

  //-------------------------------------------------------------------
  public void                         cleanUpInvDir        (boolean bCleanComps)
    //removes extraneous component dirs inside Components, containers, Libraries,
    //and dlls from inventory directory
    //builds a target area map internally and uses that
    //to decide what dirs are extraneous (not in the map)
  {
    // The map is built from the current inventory, so anything the inventory does not list counts
    // as extraneous.
    OiiiTargetAreaMap tam = new OiiiTargetAreaMap();

    tam.setStageLoc(m_areaRoot);
    tam.buildInternal(m_areaInv, bCleanComps);

    // Cleanup happens only when bCleanComps is true; with false the map is built but nothing is
    // removed.
    if (bCleanComps)
    {
      tam.removeExtraCompDirs (genLogLoc(""));
      tam.removeExtraInstallDefnJars();
      tam.removeExtraLibDirs  (genLibLoc(""));
      // getTotalDisks returns -1 or 1 when there is nothing past the first disk, and then the loop
      // does not run. Disk 1 is the area root, which the log-location call above covers when the
      // log property is unset.
      int nDisk = getTotalDisks(m_areaInv);
      for (int i=2;i<=nDisk;i++)
      {
        String sDiskLoc = getDefaultDiskLocation(m_areaRoot, i);
        tam.removeExtraCompDirs(sDiskLoc);
      }
      tam.removeScriptsDirs(OiixPathOps.concatPath(m_areaRoot, SCRIPTS_DIR));
    }
  }

  //--------------------------------------------------
  private String                  genLocation       (String hierName)
    //calculates location (dir) for part named hierName
  {
    // Names are used unchanged as directory names.
    return hierName;
  }

  //--------------------------------------------------
  public String                  genCompInstallLocation(OiiiCompInstallID cid) throws IOException
    //calculates location for component described by cid
    //assumes platform is not an issue in finding separate location
  {
    return genCompInstallLocation(cid, new Vector());
  }

  //--------------------------------------------------
  protected boolean               genSeparateLoc      (OiiiCompInvEntry cie,
                                                                      Vector platforms)
  {
    // If the caller is asking about a particular place to put
    // a platform, and that platform's already in the location,
    // we can use the one currently installed.
    if (cie instanceof OiiiStageCompInvEntry)
    {
      Vector existPlats = ((OiiiStageCompInvEntry) cie).getPlatforms();
      if (OiixVectorOps.vectorSubset(existPlats, platforms))
      {
        return false;
      }
      else
      {
        return true;
      }
    }

    // Otherwise, we have a targetAreaEntry
    return false;
  }

  //--------------------------------------------------
  public String[]                     genCompLocations    (OiiiCompInstallID cid,
                                                           Vector plats)
    throws IOException
  {
    String jarName          = null;
    String compInstallLoc   = null;

    Vector     usedDirs      = new Vector(5);
    Hashtable  unUsableJars  = new Hashtable(5);

    OiiiStageCompInvEntry cie =
      (OiiiStageCompInvEntry) findMatchingEntry(cid, plats, usedDirs, unUsableJars);

    // The matching entry's jar is kept whatever its entry count. Only a component with no jar of
    // its own gets a fresh one from getNextAvailableInstallJarName.
    if (cie != null)
    {
      if (cie.getJarName() != null)
        jarName = cie.getJarName();
      compInstallLoc = cie.getLocation();
    }
    else
      compInstallLoc = getNextAvailableCompLoc(cid, usedDirs);

    if (jarName == null)
      jarName = getNextAvailableInstallJarName(unUsableJars);

    // Filled in the order of the STAGE_* indices. The disk number is stored as a string because
    // the array holds only strings.
    String retLocs[] = new String[STAGE_LOCATIONS_COUNT];
    retLocs[STAGE_COMP_INSTALL_LOC]   = compInstallLoc;
    retLocs[STAGE_INSTALL_JAR_NAME]   = jarName;
    retLocs[STAGE_COMP_PACKAGE_NAME]  = genPackageName(cid);
    // Depends on jarName being final here; a jar name not of the install<N>.jar form yields run
    // count 0 or an exception.
    retLocs[STAGE_COMP_SCRIPT_LOC]    = genScriptLocation(jarName,retLocs[STAGE_COMP_PACKAGE_NAME]) ;

    int diskNum = getDiskNumber(cid,plats);

    retLocs[STAGE_COMP_DATAFILES_LOC] = genDataFilesLocation(compInstallLoc,diskNum);
    retLocs[STAGE_COMP_GROUPS_LOC]    = genGropsLocation(compInstallLoc);
    retLocs[STAGE_COMP_EXPANDED_LOC]  = genExpandedDataFilesLocation(compInstallLoc,diskNum);
    retLocs[STAGE_COMP_SCRIPTS_BASE]  = genScriptBase(jarName);
    retLocs[STAGE_COMP_DISK_NUM_STRING] = Integer.toString(diskNum);

    return retLocs;
  }

  //--------------------------------------------------
  /* Looks for the first numbered dir under the component's collection
     dir that is not used and does not exist yet, creates it and
     returns it.
  */
  private String getNextAvailableCompLoc(OiiiCompInstallID cid,
                                         Vector usedDirs)
    throws IOException
  {
    String initLoc = getCollectionDir (cid.getCompType())
                     + '/'
                     + genLocation  (cid.getName())
                     + '/'
                     + cid.getVersion().toString()
                     + '/' ;

    // Slots start at 1. A number is skipped if an inventory entry uses it or its directory already
    // exists. The first free one is created, e.g. Components/foo/1.0/1/ taken gives
    // Components/foo/1.0/2/.
    int num = 1;
    String compLoc;
    while (true)
    {
      if (!usedDirs.contains(new Integer(num)))
      {
        compLoc = initLoc + num + '/';
        File dirFile = new File(OiixPathOps.getNativeForm
                           (OiixPathOps.concatPath(m_areaRoot, compLoc)));
        if (!dirFile.exists())
        {
          OiixFileOps.mkdirs(dirFile);
          // The mkdirs result is checked by existence rather than trusted, and a missing directory
          // is reported as an IOException.
          if (!dirFile.exists())
          {
            String[] msgArr = {dirFile.getPath()};
            throw new IOException
              (MessageFormat.format
                (OiixResourceBundle.getString("S_ERROR_CREAT_DIR"),
                msgArr));
          }
          else //we can make the dirs
          {
            break;
          }
        }
        // else it already exists, try the next one
      }
      // else it's used by some other component
      num++;
    }

    return compLoc;
  }

  /**
   * Returns a table keyed and valued by jar name, so duplicates collapse. It is empty unless the
   * inventory is a stage inventory.
   */
  public Hashtable  getAllInstallJarNames()
  {
    Hashtable  usedJars   = new   Hashtable(5);

    if (m_areaInv instanceof OiiiStageInventory)
    {
      OiiiStageInventory stageInv = (OiiiStageInventory) m_areaInv;

      Enumeration  en = stageInv.getAllComps(0);
      OiiiStageCompInvEntry scie;
      String  jarName;

      while (en.hasMoreElements())
      {
        scie =   (OiiiStageCompInvEntry) en.nextElement();
        jarName = scie.getJarName();
        if (jarName != null)
          usedJars.put(jarName, jarName);
      }
    }

    return usedJars;
  }

  //--------------------------------------------------
  private String                  getNextAvailableInstallJarName(Hashtable unusableJars)
    throws IOException
  {
    String            installJar            = null;
    String            jarName               = null;

    OiixJarModifierPool  jarModifierPool = OiixJarModifierPool.getJarModifierPool();

    // Jar names from stage inventory entries; a non-stage inventory contributes none, so any
    // install jar file on disk then counts as taken.
    Hashtable  usedJars   = getAllInstallJarNames();

    Enumeration  en = jarModifierPool.getJarModifiers();
    OiixJarModifier jm;

    while (en.hasMoreElements())
    {
      jm = (OiixJarModifier) en.nextElement();
      // Get Jar name in proper form, then get filename portion
      String sJarStdPath = OiixPathOps.getStandardForm(jm.getJarName());
      jarName = OiixPathOps.getFileName(sJarStdPath);

      if (unusableJars.containsKey(jarName)) continue;

      // A pooled jar is reused only if its file name starts with "install" and it holds fewer than
      // 2000 entries. Any other pooled jar is added to unusableJars, so the numbered scan below
      // skips it as well.
      if (jarName.startsWith(INSTALL_JAR_PREFIX) && jm.getEntryCount() < 2000)      {
        installJar = jarName;
        break;
      }
      unusableJars.put(jarName, jarName);
    }

    if (installJar == null)
    {
      // we didn't have one available in memory being used by this VM
      // so check if we need to create it

      String installJarPath = null;
      // Tries install1.jar, install2.jar, and so on. It takes the first name not marked unusable
      // that is either already named by an inventory entry and under 2000 entries, or has no file
      // on disk. A file that exists but no entry names is never chosen.
      int runCount = 1;
      while (true)
      {
        installJar = INSTALL_JAR_PREFIX + runCount + ".jar";
        installJarPath = OiixPathOps.concatPath(m_areaRoot, installJar);

        if (!unusableJars.containsKey(installJar))
        {
          File f = new File(installJarPath);
          if (usedJars.containsKey(installJar))
          {
            jm = jarModifierPool.get(installJarPath);
            if (jm.getEntryCount() < 2000)
            {
              break;
            }
          }
          else if (!f.exists())
          {
            break;
          }
        }

        runCount++;
      }
    }

    return installJar;
  }

  //--------------------------------------------------
  public static String            genPackageName       (OiiiCompInstallID cid)
  {
    // Adds a vX_Y_Z suffix built from the version.
    String compName = cid.getName();
    String versionString = cid.getVersion().toString();
    // For example, COMPONENT "foo" at version "10.2.0" gives "Components.foo.v10_2_0". Dots inside
    // the name are kept here but become slashes in genPackageNameDir.
    versionString = versionString.replace('.', '_');

    return getCollectionDir(cid.getCompType()) + "." + compName + ".v" + versionString;
  }

  public static String            genPackageNameDir       (OiiiCompInstallID cid)
  {
    String packageName = genPackageName(cid);
    // Every dot becomes a slash, including any in the component name.
    return packageName.replace('.', '/');
  }

  //--------------------------------------------------
  public String                  genScriptLocation (String installJarName, String packageName)
  {
     // we need to extract the number from the install jar name.

     int runCount = extractRunCount(installJarName);

     String compPath = packageName.replace('.', '/');

     // For example, jar "install2.jar" and package "Components.foo.v1_0" give
     // "Scripts/2/Components/foo/v1_0".
     return SCRIPTS_DIR + "/" + runCount + "/" + compPath;
  }

  private String genScriptBase(String installJarName)
  {
    int runCount = extractRunCount(installJarName);
    return SCRIPTS_DIR + "/" + runCount;
  }

  /**
   * Requires a name of the form prefix + digits + ".jar"; "install3.jar" gives substring(7, 8) =
   * "3", so 3. Non-numeric digits give 0. A name with no dot after the prefix makes substring
   * throw.
   */
  private int extractRunCount(String installJarName)
  {
    int runCount = -1;
    int dotIndex = installJarName.lastIndexOf('.');
    String strNum = installJarName.substring(INSTALL_JAR_PREFIX.length(), dotIndex);
    try
    {
       runCount = Integer.parseInt(strNum);
    }
    catch (NumberFormatException e)
    {
       runCount = 0;
    }
    return runCount;
  }

  //--------------------------------------------------
  /* Returns the script location for cid, based on an install jar
     that is still under the entry limit.
  */
  public String                  genScriptLocation (OiiiCompInstallID cid,
                                                    Vector platforms)
                                                    throws IOException
  {
     String installJarName = genInstallJarName(cid, platforms);

     // we need to extract the number from the install jar name.

     int runCount = -1;
     // Same parsing as extractRunCount: a non-numeric part gives 0, and no dot after the prefix
     // throws.
     int dotIndex = installJarName.lastIndexOf('.');
     String strNum = installJarName.substring(INSTALL_JAR_PREFIX.length(), dotIndex);
     try {
        runCount = Integer.parseInt(strNum);
     }
     catch (NumberFormatException e)
     {
        runCount = 0;
     }

     String compPath = genPackageName(cid).replace('.', '/');

     return SCRIPTS_DIR + "/" + runCount + "/" + compPath;
  }

  //--------------------------------------------------
  /* Returns the jar of the matching entry if it is still under the
     entry limit, otherwise the first install jar that is either
     already in the pool or not on disk and is under the limit.
  */
  private String            genInstallJarName  (OiiiCompInstallID cid,
                                                Vector platforms)
    throws IOException
  {
    String            jarName               = null;

    Vector     usedDirs      = new Vector();
    Hashtable  unUsableJars  = new Hashtable();

    OiixJarModifierPool  jarModifierPool = OiixJarModifierPool.getJarModifierPool();

    OiiiStageCompInvEntry cie =
      (OiiiStageCompInvEntry) findMatchingEntry(cid, platforms, usedDirs, unUsableJars);

   // The entry's jar is reused only while under 2000 entries; otherwise a numbered jar is searched
   // as below.
   if (cie != null)
   {
     jarName  =  cie.getJarName();
     if (jarName != null)
     {
       String jarPath =  m_areaRoot + "/" + jarName;
       OiixJarModifier jarModifier = jarModifierPool.get(jarPath);
       if (jarModifier.getEntryCount() < 2000)
       {
          return jarName;
       }
     }
   }

    int startCount = 1;

    // we didn't have one available in memory being used by this VM
    // so check if we need to create it

    String installJar       = "";
    String installJarPath   = installJar;

    for (int runCount = startCount; true; runCount++)
    {
      installJar = INSTALL_JAR_PREFIX + runCount + ".jar";
      installJarPath = m_areaRoot + "/" + installJar;

      File f;
      // A jar not yet in the pool but present on disk is skipped. Pool.get is reached only for
      // pooled jars or new names, so the loop ends at the first of those under 2000 entries.
      if (!jarModifierPool.containsJar(installJarPath))
      {
        if ((f = new File(installJarPath)).exists())
        {
          continue;
        }
      }

      OiixJarModifier jarModifier = jarModifierPool.get(installJarPath);
      if (jarModifier.getEntryCount() < 2000)
      {
        break;
      }
    }

    return installJar;
  }

  //--------------------------------------------------
  /* Searches the inventory entries for cid's name and version.  Builds up
     pieces of info for calling method to use in locating
     appropriate location.  Returns InvEntry for matching cid.
     Side effects usedDirs, unUsableJars
  */
  private OiiiCompInvEntry findMatchingEntry(OiiiCompInstallID cid,
                                            Vector           platforms,
                                            Vector           usedDirs,
                                            Hashtable        unUsableJars)
  {
    OiiiCompInvEntry matchingEntry = null;

    String compName = cid.getName();
    OiiiVersion version = cid.getVersion();
    Vector compEntries =  m_areaInv.getCompInvEntries(compName, version, 0);
    Enumeration entryEnum = compEntries.elements();
    while (entryEnum.hasMoreElements())
    {
      OiiiCompInvEntry cie = (OiiiCompInvEntry) entryEnum.nextElement();
      String location = cie.getLocation();

      // No break: if several entries match, the last one wins. Once a match is found, later
      // entries' jars are no longer marked unusable, so the result depends on entry order.
      if ((cie.getCompInstallID().equals(cid)) &&
          !genSeparateLoc(cie, platforms))
      {
        matchingEntry = cie;
      }

      // if we don't have a matching entry add it to the unUsableJars
      // strictly speaking of course this could get fairly large

      if (matchingEntry == null)
      {
        if (cie instanceof OiiiStageCompInvEntry)
        {
          String jarName = ((OiiiStageCompInvEntry)cie).getJarName();
          if (jarName != null)
            unUsableJars.put(jarName , jarName);
        }
      }


      // The parent directory's name of each location is read as its slot number. Non-numeric names
      // give 0 and are not recorded, so they never block a slot.
      String dir = OiixPathOps.getFileName(OiixPathOps.getParentDir(location));

      int dirNum;
      try
      {
        dirNum = Integer.parseInt(dir);
      }
      catch (NumberFormatException nfe)
      {
        dirNum = 0;
      }

      // Record numbered directories as already in use.

      if (dirNum != 0)
      {
        usedDirs.addElement(new Integer(dirNum));
      }
    }

    return matchingEntry;
  }

  //--------------------------------------------------
  public String                  genCompInstallLocation(OiiiCompInstallID cid,
                                                        Vector           platforms
                                                       )
    throws IOException
    //calculates location for component described by cid and platform plat
  {
    return genCompInstallLocation(cid,platforms,true);
  }
  //--------------------------------------------------
  /* Returns existing loc if it is for appropriate platform, else
     returns first available one.  If bCreateDirs is false the
     directory is not created.
  */
  public String                  genCompInstallLocation(OiiiCompInstallID cid,
                                                       Vector           platforms,
                                                       boolean bCreateDirs)
    throws IOException
    //calculates location for component described by cid and platform plat
  {
    String compName = cid.getName();
    OiiiVersion version = cid.getVersion();
    Vector compEntries = m_areaInv.getCompInvEntries(compName, version,0);

    Vector usedDirs = new Vector();
    Enumeration entryEnum = compEntries.elements();
    while (entryEnum.hasMoreElements())
    {
      OiiiCompInvEntry cie = (OiiiCompInvEntry) entryEnum.nextElement();

      String location = cie.getLocation();
      // The first matching entry returns its existing location, and no directory is created or
      // checked.
      if ( (cie.getCompInstallID().equals(cid)) &&
          !genSeparateLoc(cie, platforms))
      {
        return location;
      }

      String dir = OiixPathOps.getFileName(OiixPathOps.getParentDir(location));

      int dirNum;
      try
      {
        dirNum = Integer.parseInt(dir);
      }
      catch (NumberFormatException nfe)
      {
        dirNum = 0;
      }

      // Record numbered directories as already in use.

      if (dirNum != 0)
      {
        usedDirs.addElement(new Integer(dirNum));
      }
    }

    String initLoc = getCollectionDir (cid.getCompType())
                     + '/'
                     + genLocation  (compName)
                     + '/'
                     + version.toString()
                     + '/' ;

    int num = 1;
    String retLoc;

    while (true)
    {
      if (!usedDirs.contains(new Integer(num)))
      {
        retLoc = initLoc + num + '/';
        File dirFile = new File(OiixPathOps.getNativeForm
                           (OiixPathOps.concatPath(m_areaRoot, retLoc)));
        if (!dirFile.exists())
        {
          // With bCreateDirs false, the returned slot is the first unused number whose directory
          // does not exist, and nothing is created.
          if(bCreateDirs)
          {
            OiixFileOps.mkdirs(dirFile);
          }
          if ( bCreateDirs && (!dirFile.exists()))
          {
            String[] msgArr = {dirFile.getPath()};
            throw new IOException
              (MessageFormat.format
                (OiixResourceBundle.getString("S_ERROR_CREAT_DIR"),
                msgArr));
          }
          else //we can make the dirs
          {
            break;
          }
        }
        // else it already exists, try the next one
      }
      // else it's used by some other component
      num++;
    }

    return retLoc;
  }

  //--------------------------------------------------
  protected static String getCollectionDir(int cidType)
  // looks at cidType to decide what sort of collection
  // to put this in.
  {
     switch (cidType)
     {
       case OiiiCompInstallID.PATCHSET:
          return PATCHSETS_LOC;
       case OiiiCompInstallID.PATCH:
          return PATCHES_LOC;
       case OiiiCompInstallID.COMPONENT:
          return COMPONENTS_LOC;
       // An unknown type yields the literal directory "Error" rather than an exception.
       default:
          return "Error";
     }
  }


  public static String genCompHelpLocation(String sCompInsLocation)
  {
    sCompInsLocation = OiixPathOps.getStandardForm(sCompInsLocation);
    sCompInsLocation = OiixPathOps.directorify(sCompInsLocation);
    return sCompInsLocation + HELP_LOC + "/";
  }

  //--------------------------------------------------
  public static String  genGropsLocation       (String sCompInsLocation)
  {
    // Assume that the incoming location is just a relative location
    // name (that will get 'rooted' under the stage area if it's to be used).
    String sCompLoc = OiixPathOps.directorify(OiixPathOps.getStandardForm(sCompInsLocation));

    // Same path as the disk-1 data files location; no disk prefix is ever added.
    return sCompLoc + DATAFILES_LOC + '/';
  }
  public static String getDefaultDiskLocation(
    String pjarLocation,
    int nDisk)
  {
    // For disks after the first, the location is DiskN/stage/ two levels
    // above the given location.
    String sJarLocation = OiixPathOps.getStandardForm(pjarLocation);
    // Disk numbers of 1 or less return the standard form unchanged. For later disks the result is
    // two levels up plus DiskN/stage/, so ".../Disk1/stage/" with nDisk 3 points at the sibling
    // Disk3/stage/.
    if(nDisk > 1)
    {
      sJarLocation = OiixPathOps.concatPath(sJarLocation, "../../") + DISK_LOC + nDisk + '/' + STAGE_LOC + '/';
    }

    // Location of files for this component.
    return sJarLocation;
  }
  //--------------------------------------------------
  public static String  genDataFilesLocation   (String sCompInsLocation, int nDisk)
  {
    // Assume that the incoming location is just a relative location
    // name (that will get 'rooted' under the stage area if it's to be used).
    String sCompLoc = sCompInsLocation;

    // For disk 1 the prefix is the empty string, so "Components/foo/1.0/1" gives
    // "Components/foo/1.0/1/DataFiles/". Later disks get a relative prefix climbing to
    // DiskN/stage/.
    String sDisk = getDefaultDiskLocation("",nDisk);

    sCompLoc = OiixPathOps.directorify(sCompLoc);

    return sDisk + sCompLoc + DATAFILES_LOC + '/';
  }
  //--------------------------------------------------
  public static String  genExpandedDataFilesLocation   (String sCompInsLocation, int nDisk)
  {
    // Assume that the incoming location is just a relative location
    // name (that will get 'rooted' under the stage area if it's to be used).
    return genDataFilesLocation(sCompInsLocation,nDisk) + EXPANDED_LOC + '/';
  }
  //--------------------------------------------------
  public static String  genStageLocation       (String sCompRoot)
  {
    /* Use Disk1/stage/ by default.  If there is no products.xml there
       but there is one at the root, fall back to the root.  */

    String sCompRootLocation = OiixPathOps.getStandardForm(sCompRoot);
    sCompRootLocation = OiixPathOps.directorify(sCompRootLocation);
    // If products.xml exists in neither place, Disk1/stage/ is still returned.
    String sLocation = sCompRootLocation + DISK_LOC + 1 + '/' + STAGE_LOC + '/';

    String sProdJar = sLocation + PRODUCTS_XML_FILENAME;
    File f  = new File(sProdJar);

    if (!f.exists())
    {
      sProdJar = sCompRootLocation + PRODUCTS_XML_FILENAME;
      f = new File(sProdJar);
      if (f.exists())
      {
        sLocation = sCompRootLocation;
      }
    }

    return sLocation;
  }

  //--------------------------------------------------
  public static int     getTotalDisks            (OiiiAreaInventory areaInv)
  {
    // go through all components looking for the highest numbered disk
    int nDisk = -1;
    if (areaInv instanceof OiiiStageInventory)
    {
      // Returns -1 for a non-stage inventory or one with no components.
      Vector vAllComps = areaInv.getAllCompsVect(0);
      int nSize = vAllComps.size();

      for (int i = 0; i < nSize; i++)
      {
        OiiiStageCompInvEntry oComp = (OiiiStageCompInvEntry)(vAllComps.elementAt(i));
        if (oComp.getDiskNumber() > nDisk)
        {
          nDisk = oComp.getDiskNumber();
        }
      }
    }

    return nDisk;
  }

  //--------------------------------------------------
  public int     getDiskNumber            (OiiiCompInstallID cid, Vector plat)
  {
    // loop through all components matching cid and sharing a platform
    // with plat, and take the disk of the first one found.
    int nDisk = -1;

    // For a non-stage inventory this returns -1. For a stage inventory the result is always at
    // least 1: first the matching entry's disk, then the highest disk in use, then 1.
    if (m_areaInv instanceof OiiiStageInventory)
    {
      String compName = cid.getName();
      OiiiVersion version = cid.getVersion();
      Vector compEntries = m_areaInv.getCompInvEntries(compName, version,0);
      int nComps = compEntries.size();

      for (int i = 0; i < nComps; i++)
      {
        OiiiCompInvEntry oComp = (OiiiCompInvEntry)(compEntries.elementAt(i));

        // Matches on equalsWithPlatInt and any shared platform, and takes the first hit in
        // inventory order.
        if (oComp.getCompInstallID().equalsWithPlatInt(cid) &&
            OiixVectorOps.checkIntersection(oComp.getPlatforms(), plat))
        {
          nDisk = ((OiiiStageCompInvEntry)oComp).getDiskNumber();
          break;
        }
      }

      // If we don't find it, we should just default to
      // using the last disk
      if (nDisk == -1)
      {
        nDisk = getTotalDisks(m_areaInv);
      }

      // No components with a disk number yet, so use the first disk.
      if (nDisk == -1)
        nDisk = 1;

      return nDisk;
    }

    return nDisk;
  }

  //--------------------------------------------------
  public String                  genLibLocation    (OiiiLibraryID lid, int libType)
    //calculate location for the directory of the library given
    //by lid, of libType
    //if one already exists return it, else create a new
    //one and return its name
  throws IOException
  {
    // An existing library entry's directory is returned without any check that it still exists on
    // disk.
    OiiiLibInvEntry lEntry = m_areaInv.getLibInvEntry(lid, libType);
    if (lEntry != null)
      return OiixPathOps.getParentDir(lEntry.getLocation());

    String libName = lid.getName();
    OiiiVersion version = lid.getVersion();
    Vector libEntries = m_areaInv.getLibInvEntries(libName, version, libType);

    int num = genLibDirNum(libEntries);

    // libType indexes LIBS_LOC, so only 0 to 2 are valid; any other value throws
    // ArrayIndexOutOfBoundsException.
    String initLoc = LIBS_LOC[libType]
                   + '/'
                   + genLocation  (libName)
                   + '/'
                   + version.toString()
                   + '/' ;

    String retLoc;
    while (true)
    {
      retLoc = initLoc + num + '/' ;
      // Existence is checked under the lib location, which the system property can move away from
      // the area root. The returned path stays relative.
      File dirFile = new File(OiixPathOps.getNativeForm(genLibLoc(retLoc)));
      if (!dirFile.exists())
      {
        OiixFileOps.mkdirs(dirFile);
        if (!dirFile.exists())
        {
          String[] msgArr = {dirFile.getPath()};
          throw new IOException
            (MessageFormat.format
              (OiixResourceBundle.getString("S_ERROR_CREAT_DIR"),
              msgArr));
        }
        else //we can make the dirs
        {
          break;
        }
      }
      num++;
    }

    return retLoc;
  }
  //--------------------------------------------------
  private int            genLibDirNum      (Vector libEntries)
  {
    // Returns one past the highest numbered slot; with no entries or only non-numeric slots it
    // returns 1. For example, slots 1 and 4 give 5.
    int num = 0;

    Enumeration entryEnum = libEntries.elements();
    while (entryEnum.hasMoreElements())
    {
      OiiiLibInvEntry lie = (OiiiLibInvEntry) entryEnum.nextElement();
      String location = lie.getLocation();

      String dir = OiixPathOps.getFileName(OiixPathOps.getParentDir(location));
      int dirNum;
      try
      {
        dirNum = Integer.parseInt(dir);
      }
      catch (NumberFormatException nfe)
      {
        dirNum = 0;
      }

      // Gaps are never reused, since only the maximum is kept.
      if (num < dirNum)
      {
        num = dirNum;
      }
    }

    num++;
    return num;
  }
    /**
    Returns the location of disk nDisk labelled sLabel as found by
    diskValidator, or sRoot if sLabel is null.
    Throws OiiiDiskNotFoundException if the disk cannot be found.
    */
 public static String         getDiskLocation (String         sRoot,
                                             String     sLabel,
                                             int nDisk,
                                             OiiiIDiskValidator diskValidator)
    throws OiiiDiskNotFoundException
  {
    String sLocation = sRoot;
    // With a null label no validation happens and sRoot is returned as given.
    if (sLabel != null)
    {
      sLocation = diskValidator.getDiskLocation(sRoot,sLabel,nDisk);
    }
    return sLocation;
  }

  //--------------------------------------------------
  public static boolean           isValidDisk(String location, String sLabel, int nDiskNumber) {
    OiiiCdLabel labelFile = new OiiiCdLabel();
    try {
        // Any read failure is ignored, so the comparison runs against the label as freshly
        // constructed.
        labelFile.readLabelFile(location);
    } catch (Exception e) {
        // label file could not be read; compare with the empty label
        int i=0;
    }
    return labelFile.equals(sLabel, nDiskNumber);
  }

  /* -------------------- public static attributes ------------------------- */


  public static final String COMPS_XML_FILENAME     = "comps.xml";
  public static final String PRODUCTS_XML_FILENAME  = "products.xml";
  public static final String REL_NOTES_XML_FILENAME = "releaseNotes.xml";
  public static final String LIBS_XML_FILENAME      = "libs.xml";
  public static final String INV_DETAILS_FILENAME   = "invDetails.properties";
  public static final String SHIPHOMEINFO_PROPERTIES_FILENAME = "shiphomeinfo.properties";
  public static final String CONFIG_XML_FILENAME    = "config.xml";
  public static final String CONFIG_OUI_VAR_XML_FILENAME    = "OuiConfigVariables.xml";
  public static final String TL_UA_FILENAME          = "TopLevel_UserAction.properties";
  public static final String INSTANTIATE_XML_FILENAME          = "instantiate.xml";
  public static final String SHINFO_XML_FILENAME = "shiphomeproperties.xml";
  public static final String OHINFO_XML_FILENAME = "oraclehomeproperties.xml";
  public static final String CHINFO_XML_FILENAME = "compositehomeproperties.xml";
  public static final String WINACTIONS_XML_FILENAME = "desktopactions.xml";
}
