package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * The central inventory of this machine as an area: loads it (inventory.xml
 * and each home's comps.xml), saves it, and keeps the file map of each home.
 * One instance serves the session; initInstallAreaControl sets it up.
 */
public class OiiiInstallAreaControl extends OiiiTargetAreaControl
{
  public static final String CONTENTS_XML_DIR   = "ContentsXML";
  public static final String PLATFORM_FILENAME  = "install.platform";

  /**
   * One per session, shared through the static getters.
   */
  private static OiiiInstallAreaControl s_iac = null;

  private Hashtable m_fileMaps = new Hashtable();

  public OiiiInstallAreaControl(String invLoc)
  {
    super(invLoc);
  }

  /**
   * Loads the central inventory at invLoc (an empty one if it has no
   * inventory.xml yet) and makes it the session's.
   */
  public static OiiiInstallAreaControl initInstallAreaControl(String invLoc) throws IOException
  {
    OiiiInstallAreaControl iac = new OiiiInstallAreaControl(invLoc);
    // set first: one-off entries being read ask for it
    s_iac = iac;
    try
    {
      OiiiInstallInventory inv = new OiiiInstallInventory();
      inv.setAreaControl(iac);
      iac.setAreaInventory(inv);
      OiiiInvXMLOps.readInventory(inv, invLoc);
    }
    catch (IOException e)
    {
      // Cleared so that an inventory that failed to load does not remain the session's.
      s_iac = null;
      throw e;
    }
    return iac;
  }

  /**
   * Returns the session's central inventory, or null if none is loaded.
   */
  public static OiiiInstallAreaControl getInstallAreaControl()
  {
    return s_iac;
  }

  public static OiiiTargetAreaControl getInventoryAreaControl()
  {
    // The same object as getInstallAreaControl, returned as the base type.
    return s_iac;
  }

  public OiiiInstallInventory getInstallInventory()
  {
    return (OiiiInstallInventory)getAreaInventory();
  }

  /**
   * Writes the inventory: inventory.xml and the comps.xml of each home (of the
   * given indexes, or all if null) whose content changed.
   */
  public void saveInstallInventory(Vector homeIndexes) throws IOException
  {
    OiiiInstallInventory inv = getInstallInventory();
    // Only homeIndexes reaches the writer; saveInventory does not use its first two arguments.
    inv.saveInventory(null, inv.getHomes(), homeIndexes);
  }

  /**
   * Writes <invLoc>/install.platform naming this machine's platform.
   */
  public static void writePlatformFile(String invLoc) throws IOException
  {
    Properties props = new Properties();
    // The platform is stored as its integer id.
    props.setProperty("PLATFORM_ID", Integer.toString(OiixPlatform.getCurrentPlatform()));
    FileOutputStream out = new FileOutputStream(new File(invLoc, PLATFORM_FILENAME));
    try
    {
      props.store(out, "Oracle Installer platform");
    }
    finally
    {
      out.close();
    }
  }

  /**
   * True if the inventory at invLoc has no platform file or was made on a
   * platform of this machine's group.
   */
  public static boolean readPlatformFile(String invLoc)
  {
    File f = new File(invLoc, PLATFORM_FILENAME);
    if (!f.exists())
      return true;
    Properties props = new Properties();
    try
    {
      FileInputStream in = new FileInputStream(f);
      try
      {
        props.load(in);
      }
      finally
      {
        in.close();
      }
      // A missing PLATFORM_ID parses "" and throws, and any read or parse failure returns false. A
      // missing file, by contrast, returns true.
      int plat = Integer.parseInt(props.getProperty("PLATFORM_ID", "").trim());
      // Only the platform groups must match, not the exact platforms.
      return OiixPlatform.getPlatGroup(plat) == OiixPlatform.getPlatGroup(OiixPlatform.getCurrentPlatform());
    }
    catch (Exception e)
    {
      return false;
    }
  }

  /**
   * Returns the inventory directory of the home index: the central inventory
   * for 0, <home>/inventory otherwise.
   */
  public String getInventoryLocForHome(int ohIndex)
  {
    // Index 0 holds the products installed in no home, and they live in the central inventory
    // itself.
    if (ohIndex == 0)
      return getAreaRoot();
    return OiixPathOps.concatPath(getInstallInventory().getHomeLocation(ohIndex), "inventory");
  }

  /**
   * Returns the directory holding the XML of a one-off in its home's inventory.
   */
  public String getXMLOneoffFullLoc(OiiiOneoffInstallID id, int ohIndex)
  {
    // The one-off's directory is oneoffs/<id> under the inventory directory of that home.
    return OiixPathOps.directorify(OiixPathOps.concatPath(getInventoryLocForHome(ohIndex), "oneoffs/" + id.getID()));
  }

  /**
   * Returns the file map of the home at homeLoc.
   */
  public OiiiFileMap getFileMap(String homeLoc)
  {
    // Keyed by standard form, so different spellings of the same home share one map. The map keeps
    // homeLoc as given.
    String key = OiixPathOps.getStandardForm(homeLoc);
    OiiiFileMap fileMap = (OiiiFileMap)m_fileMaps.get(key);
    if (fileMap == null)
    {
      fileMap = new OiiiFileMap(homeLoc);
      m_fileMaps.put(key, fileMap);
    }
    return fileMap;
  }

  public OiiiFileMapFileEntry getFileMapFileEntry(String homeLoc, String filePath)
  {
    return getFileMap(homeLoc).getFileEntryInDir(filePath);
  }

  /**
   * Records that the one-off patches the file of the home.
   */
  public OiiiFileMapFileEntry registerFile(String homeLoc, String filePath, OiiiOneoffInstallID id)
  {
    // The file is added to the map if it is not there yet.
    OiiiFileMapFileEntry entry = getFileMap(homeLoc).addFileEntry(filePath);
    entry.addReferencer(id);
    return entry;
  }

  public void deregisterFile(String homeLoc, String filePath, OiiiOneoffInstallID id)
  {
    OiiiFileMapFileEntry entry = getFileMapFileEntry(homeLoc, filePath);
    // A file not in the map is ignored.
    if (entry != null)
      entry.removeReferencer(id);
  }

  public void deregisterFile(String homeLoc, String parentPath, String childPath, OiiiOneoffInstallID id)
  {
    OiiiFileMapFileEntry parent = getFileMapFileEntry(homeLoc, parentPath);
    // The child is found by the exact path it was loaded with inside the parent.
    OiiiFileMapFileEntry child = (parent == null) ? null : parent.getFileEntry(childPath);
    if (child != null)
      child.removeReferencer(id);
  }

  /**
   * Puts the file of the home into its file map.
   */
  public void loadFiles(String homeLoc, String parentPath)
  {
    getFileMap(homeLoc).addFileEntry(parentPath);
  }

  /**
   * Puts the file inside the parent file of the home into its file map.
   */
  public void loadFiles(String homeLoc, String parentPath, String childFile)
  {
    OiiiFileMapFileEntry parent = getFileMap(homeLoc).addFileEntry(parentPath);
    // The child keeps the path as given and is reachable only through its parent, not through the
    // map's table. It is added once, with its owner set.
    if (parent.getFileEntry(childFile) == null)
    {
      OiiiFileMapFileEntry child = new OiiiFileMapFileEntry(null, childFile, null, parent.getFileMap());
      child.setOwner(parent);
      parent.addFileEntry(child);
    }
  }
}
