package oracle.sysman.oii.oiii;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The central inventory: its homes (Oracle homes and APPL_TOPs, by index from
 * 1), composite homes, and for each home index the installed components and
 * one-offs. Index 0 holds the products installed in no home.
 */
public class OiiiInstallInventory extends OiiiAreaInventory
{
  private Vector    m_homes = new Vector();
  private Vector    m_compositeHomes = new Vector();
  /**
   * Keyed by the Integer home index. A list is created the first time an index is asked for.
   */
  private Hashtable m_oneoffs = new Hashtable();

  /**
   * Returns the homes of a type: 0 Oracle homes, 1 APPL_TOPs; independent
   * products (2) are not homes, so none is returned for them.
   */
  public Vector getHomes(int homeType)
  {
    Vector homes = new Vector();
    for (int i = 0; i < m_homes.size(); i++)
    {
      OiiiOracleHomeInfo home = (OiiiOracleHomeInfo)m_homes.elementAt(i);
      if (home.getType() == homeType)
        homes.addElement(home);
    }
    return homes;
  }

  /**
   * Returns every home (Oracle homes and APPL_TOPs).
   */
  public Vector getHomes()
  {
    // This is the inventory's own Vector, not a copy.
    return m_homes;
  }

  public Vector getCompositeHomes()
  {
    return m_compositeHomes;
  }

  /**
   * Returns the home at the location, or null.
   */
  public OiiiOracleHomeInfo getHomeWithLocation(String location)
  {
    return findHome(m_homes, location);
  }

  private static OiiiOracleHomeInfo findHome(Vector homes, String location)
  {
    if (location == null)
      return null;
    String loc = normalize(location);
    for (int i = 0; i < homes.size(); i++)
    {
      OiiiOracleHomeInfo home = (OiiiOracleHomeInfo)homes.elementAt(i);
      if (normalize(home.getLocation()).equals(loc))
        return home;
    }
    return null;
  }

  private static String normalize(String location)
  {
    String loc = OiixPathOps.getStandardForm(location);
    // Trailing slashes are removed but a lone "/" is kept, so "/u01/oh/" and "/u01/oh" match.
    while (loc.length() > 1 && loc.endsWith("/"))
      loc = loc.substring(0, loc.length() - 1);
    return loc;
  }

  public OiiiOracleHomeInfo getHomeInfo(int index)
  {
    for (int i = 0; i < m_homes.size(); i++)
    {
      OiiiOracleHomeInfo home = (OiiiOracleHomeInfo)m_homes.elementAt(i);
      if (home.getIndex() == index)
        return home;
    }
    return null;
  }

  public String getHomeLocation(int index)
  {
    OiiiOracleHomeInfo home = getHomeInfo(index);
    return (home == null) ? null : home.getLocation();
  }

  /**
   * Adds a home read from the inventory or attached, with its (empty) bucket.
   */
  void addHome(OiiiOracleHomeInfo home)
  {
    m_homes.addElement(home);
    // Adds component buckets until the index fits. For example, with one bucket, index 3 adds
    // three more, for indexes 1 to 3.
    while (getNumOHs() <= home.getIndex())
      addNewCompsList();
  }

  void addCompositeHome(OiiiOracleHomeInfo home)
  {
    m_compositeHomes.addElement(home);
  }

  /**
   * Records the home in the inventory, or returns it if a home of that name
   * is already at the location. The components of an existing home inventory
   * at the location are read.
   * @param homeType 0 Oracle home, 1 APPL_TOP
   * @param dependeeHomes indexes of the homes it depends on (0: none)
   */
  public OiiiOracleHomeInfo attachHomeEx(String name, String location, int homeType, int[] dependeeHomes,
                                         String compositeHome, String compositeHomeType)
    throws OiiiMultipleSOHException, OiiiMissingDependeeException, IOException
  {
    // Checked before anything is changed, so a missing dependee leaves the inventory as it was. An
    // index of 0 is skipped.
    for (int i = 0; dependeeHomes != null && i < dependeeHomes.length; i++)
    {
      if (dependeeHomes[i] != 0 && getHomeInfo(dependeeHomes[i]) == null)
        throw new OiiiMissingDependeeException(OiixResourceBundle.getString("S_DEPENDEE_HOME_MISSING",
                                                 new Object[]{Integer.toString(dependeeHomes[i]), location}));
    }
    OiiiOracleHomeInfo home = getHomeWithLocation(location);
    // Home names are unique: the same name at another location throws.
    for (int i = 0; i < m_homes.size(); i++)
    {
      OiiiOracleHomeInfo other = (OiiiOracleHomeInfo)m_homes.elementAt(i);
      if (other != home && other.getName().equals(name))
        throw new OiiiMultipleSOHException(OiixResourceBundle.getString("S_HOME_NAME_IN_USE",
                                             new Object[]{name, other.getLocation()}));
    }
    // The same location under a different name also throws, and the message reports the name
    // already there.
    if (home != null && !home.getName().equals(name))
      throw new OiiiMultipleSOHException(OiixResourceBundle.getString("S_HOME_NAME_IN_USE",
                                           new Object[]{home.getName(), home.getLocation()}));
    if (home == null)
    {
      // The new index is one more than the highest in use, and at least 1. For example, indexes 1,
      // 2 and 5 give 6, so gaps are not reused.
      int index = 1;
      for (int i = 0; i < m_homes.size(); i++)
        index = Math.max(index, ((OiiiOracleHomeInfo)m_homes.elementAt(i)).getIndex() + 1);
      home = new OiiiOracleHomeInfo(name, location, index, homeType);
      addHome(home);
      // Runs after addHome, so that the bucket for the index already exists.
      OiiiInvXMLOps.readHomeInventory(this, home);
      OiiolTextLogger.appendText("Attached home " + name + " at " + location + " with index " + index,
                                 OiiolTextLogger.LOG_BASIC);
    }
    // Dependees are added for an existing home too, on every call.
    for (int i = 0; dependeeHomes != null && i < dependeeHomes.length; i++)
    {
      if (dependeeHomes[i] != 0)
        home.addDependeeHome(getHomeLocation(dependeeHomes[i]));
    }
    if (compositeHome != null)
    {
      attachCompositeHomeEx(compositeHomeType, compositeHome);
      home.setCompositeHome(compositeHome);
    }
    // Marked dirty even when the home already existed, so the next save writes it.
    home.setDirty(true);
    return home;
  }

  /**
   * Records the composite home of that type at the location, or returns it if
   * it is there already.
   */
  public OiiiOracleHomeInfo attachCompositeHomeEx(String compositeHomeType, String location)
  {
    OiiiOracleHomeInfo home = findHome(m_compositeHomes, location);
    if (home == null)
    {
      // The name is the last path element. The index is the count plus one, and the type is always
      // ORACLE_HOME.
      home = new OiiiOracleHomeInfo(OiixPathOps.getFileName(normalize(location)), location,
                                    m_compositeHomes.size() + 1, OiiiOracleHomeInfo.ORACLE_HOME);
      home.setCompositeType(compositeHomeType);
      m_compositeHomes.addElement(home);
    }
    home.setDirty(true);
    return home;
  }

  /**
   * Returns the one-offs (OiiiInstallOneoffInvEntry) of the home index; the
   * Vector is the inventory's own.
   */
  public Vector getAllOneoffInvEntries(int ohIndex)
  {
    Integer key = Integer.valueOf(ohIndex);
    Vector oneoffs = (Vector)m_oneoffs.get(key);
    if (oneoffs == null)
    {
      oneoffs = new Vector();
      m_oneoffs.put(key, oneoffs);
    }
    return oneoffs;
  }

  public Vector getAllOneoffInvEntries(OiiiOracleHomeInfo home)
  {
    return getAllOneoffInvEntries(home.getIndex());
  }

  /**
   * Adds the one-off to its home and to the installed components it is based on.
   */
  public void addOneoffInvEntry(OiiiInstallOneoffInvEntry oneoff)
  {
    Vector oneoffs = getAllOneoffInvEntries(oneoff.getHomeIndex());
    if (!oneoffs.contains(oneoff))
      oneoffs.addElement(oneoff);
    Vector baseComps = oneoff.getBaseComps();
    for (int i = 0; i < baseComps.size(); i++)
    {
      OiiiCompIdOhPair pair = (OiiiCompIdOhPair)baseComps.elementAt(i);
      // A pair whose home index has no bucket is skipped.
      if (pair.getOHIndex() >= getNumOHs())
        continue;
      OiiiCompInvEntry cie = getCompatCompEntry(pair.getCompID(), pair.getOHIndex(), 0);
      // Only installed component entries collect one-offs, and each one-off is added to an entry
      // only once.
      if (cie instanceof OiiiInstallCompInvEntry && !((OiiiInstallCompInvEntry)cie).getOneoffsVect().contains(oneoff))
        ((OiiiInstallCompInvEntry)cie).getOneoffsVect().addElement(oneoff);
    }
  }

  public OiiiInstallCompInvEntry getInstallCompInvEntry(OiiiCompInstallID cid, int ohIndex)
  {
    return (OiiiInstallCompInvEntry)getCompInvEntry(cid, ohIndex);
  }

  /**
   * Writes the central inventory and the inventory of each home (of the given
   * indexes, or all if null) whose content changed.
   */
  public void saveInventory(OiivVerIndObjectRep inv, Vector vdOracleHomes, Vector dirtyHomesIndexes)
    throws IOException
  {
    // Only dirtyHomesIndexes is used, and the files are written under the area root.
    OiiiInvXMLOps.writeInventory(this, getAreaControl().getAreaRoot(), dirtyHomesIndexes);
  }
}
