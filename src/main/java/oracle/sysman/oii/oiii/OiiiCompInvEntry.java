/*
 * Holds one component's inventory data and converts it to and from a version-independent
 * name/value rep. The rep constructor reads fields by the same names that getVerIndRep writes, and
 * compareKeyValue and mergeVerIndRep both work through getVerIndRep. The rep an entry was built
 * from is kept as its ver-ind object. equals accepts an entry, a component id or a name, so
 * Vector.contains and indexOf can search entry lists by any of them.
 */
package oracle.sysman.oii.oiii;

import java.util.Vector;

import oracle.sysman.oii.oiiv.OiivVerIndMergeCapable;
import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;

/**
 * An inventory entry of a component: its id, where its files are kept in the
 * area, whether it is top-level, the components it depends on (id and home
 * index), its display name, description and languages.
 * An entry also equals the id of its component and the component's name, so
 * that lists of entries can be searched by either.
 */
public abstract class OiiiCompInvEntry implements OiiiVersioned, OiivVerIndMergeCapable
{
  private OiiiCompInstallID m_cid;
  private String            m_location;
  private boolean           m_bTopLevel;
  private Vector            m_dependees = new Vector();
  private String            m_extName;
  private String            m_desc;
  private Vector            m_langs = new Vector();
  private OiivVerIndObjectRep m_verIndObject;

  public OiiiCompInvEntry(OiiiCompInstallID cid, String location, String extName, String desc, boolean bTopLevel)
  {
    m_cid = cid;
    m_location = location;
    m_extName = extName;
    m_desc = desc;
    m_bTopLevel = bTopLevel;
  }

  public OiiiCompInvEntry(OiivVerIndObjectRep rep)
  {
    // A topLevel value that is missing, or is anything other than Boolean.TRUE, gives false.
    this((OiiiCompInstallID)rep.getObjectForName("cid"), (String)rep.getObjectForName("location"),
         (String)rep.getObjectForName("extName"), (String)rep.getObjectForName("desc"),
         Boolean.TRUE.equals(rep.getObjectForName("topLevel")));
    // Absent dependees or langs keep the empty Vectors set at the fields, so those getters never
    // return null; a present Vector is used by reference, not copied.
    if (rep.getObjectForName("dependees") != null)
      m_dependees = (Vector)rep.getObjectForName("dependees");
    if (rep.getObjectForName("langs") != null)
      m_langs = (Vector)rep.getObjectForName("langs");
    m_verIndObject = rep;
  }

  public OiivVerIndObjectRep getVerIndRep()
  {
    // A fresh rep is built on each call and records the runtime class name, so a subclass's rep
    // carries its own class; list fields go in by reference.
    OiivVerIndObjectRep rep = new OiivVerIndObjectRep();
    rep.setClassName(getClass().getName());
    rep.addNVPair("cid", m_cid);
    rep.addNVPair("location", m_location);
    rep.addNVPair("extName", m_extName);
    rep.addNVPair("desc", m_desc);
    rep.addNVPair("topLevel", Boolean.valueOf(m_bTopLevel));
    rep.addNVPair("dependees", m_dependees);
    rep.addNVPair("langs", m_langs);
    return rep;
  }

  public boolean compareKeyValue(String key, Object value)
  {
    // Builds a whole rep to look up one key; a null value never matches, even when the stored
    // field is null.
    return value != null && value.equals(getVerIndRep().getObjectForName(key));
  }

  public OiivVerIndObjectRep mergeVerIndRep(OiivVerIndObjectRep vIndObj)
  {
    // The given rep is ignored; the result is always this entry's current state.
    return getVerIndRep();
  }

  public String[] getPrimaryKeyParts()
  {
    // The cid alone is the key used when reps are merged.
    return new String[]{"cid"};
  }

  public OiivVerIndObjectRep getVerIndObject()
  {
    return m_verIndObject;
  }

  public void setVerIndObject(OiivVerIndObjectRep rep)
  {
    m_verIndObject = rep;
  }

  public OiiiCompInstallID getCompInstallID()
  {
    return m_cid;
  }

  public OiiiVersion getVersion()
  {
    return m_cid.getVersion();
  }

  public Vector getPlatforms()
  {
    return m_cid.getPlatforms();
  }

  /**
   * True if the entry is for the platform (an entry for no platform is for all).
   */
  public boolean isSupportedOnPlat(int plat)
  {
    return getPlatforms().isEmpty() || getPlatforms().contains(Integer.valueOf(plat));
  }

  public void optimizePlatList()
  {
    // This edits the component id's own platform Vector, so every holder of that id sees the
    // change.
    removeDuplicates(getPlatforms());
  }

  public void optimizeLangList()
  {
    removeDuplicates(m_langs);
  }

  private static void removeDuplicates(Vector v)
  {
    // Walks from the end so removals don't shift indexes still to be visited, and drops an element
    // when an equal one sits earlier, keeping the first copy. E.g. [a,b,a,c,b]: i=4 b first at 1,
    // removed; i=2 a first at 0, removed; result [a,b,c].
    for (int i = v.size() - 1; i >= 0; i--)
    {
      if (v.indexOf(v.elementAt(i)) < i)
        v.removeElementAt(i);
    }
  }

  public String getLocation()
  {
    return m_location;
  }

  public boolean isTopLevel()
  {
    return m_bTopLevel;
  }

  /**
   * Returns the components this one depends on, as OiiiCompIdOhPair.
   */
  public Vector getDependees()
  {
    return m_dependees;
  }

  public void addDependee(OiiiCompIdOhPair dep)
  {
    // Duplicates are found with OiiiCompIdOhPair.equals, which compares the id and the home index.
    if (!m_dependees.contains(dep))
      m_dependees.addElement(dep);
  }

  public String getExtName()
  {
    // A null or empty display name falls back to the component name.
    return (m_extName == null || m_extName.length() == 0) ? m_cid.getName() : m_extName;
  }

  public String getFullDisplayName()
  {
    return getExtName() + " " + m_cid.getVersion();
  }

  public String getDescription()
  {
    return m_desc;
  }

  public Vector getLanguages()
  {
    return m_langs;
  }

  public void setLanguages(Vector langs)
  {
    m_langs = langs;
  }

  public boolean equals(Object obj)
  {
    if (obj instanceof OiiiCompInvEntry)
    {
      OiiiCompInvEntry cie = (OiiiCompInvEntry)obj;
      // Two entries also need equal platform Vectors, element by element and in the same order.
      return m_cid.equals(cie.m_cid) && getPlatforms().equals(cie.getPlatforms());
    }
    // Against an id, only name and version count, so platforms are ignored; against a String, only
    // the component name is compared.
    if (obj instanceof OiiiCompInstallID)
      return m_cid.equals(obj);
    if (obj instanceof String)
      return m_cid.getName().equals(obj);
    return false;
  }

  public String toString()
  {
    return m_cid.toString();
  }
}
