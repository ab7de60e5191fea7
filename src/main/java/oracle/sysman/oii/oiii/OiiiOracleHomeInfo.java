package oracle.sysman.oii.oiii;

import java.util.UUID;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * A home of the central inventory: name, location, index, type (0 Oracle home,
 * 1 APPL_TOP), cluster nodes and local node, CRS flag, GUID, suites, the homes
 * it depends on and the composite home it belongs to. A composite home is kept
 * in the same form, with its composite type set.
 */
public class OiiiOracleHomeInfo
{
  public static final int ORACLE_HOME = 0;

  private String  m_name;
  private String  m_location;
  private int     m_index;
  private int     m_type;
  private Vector  m_nodeList = new Vector();
  private String  m_localNode;
  private boolean m_bCRS;
  private String  m_guid;
  private boolean m_bGUIDResetRequired;
  private Vector  m_suites = new Vector();
  private Vector  m_dependeeHomes = new Vector();
  private String  m_compositeHome;
  private String  m_compositeType;
  private boolean m_bDirty;
  private long    m_dirtyFlags;

  public OiiiOracleHomeInfo(String name, String location, int index, int type)
  {
    m_name = name;
    m_location = location;
    m_index = index;
    m_type = type;
  }

  /**
   * A GUID for a home from the address of the host, its location and node.
   */
  public static String calculateGUIDValue(String ip, String homeLoc, String node)
  {
    // The parts are joined with "|" and hashed into a name-based UUID, so the same host, location
    // and node always give the same GUID.
    String key = ip + "|" + homeLoc + "|" + node;
    // Dashes are removed and letters upper-cased, leaving 32 hex characters.
    return UUID.nameUUIDFromBytes(key.getBytes()).toString().replace("-", "").toUpperCase();
  }

  public String getName()
  {
    return m_name;
  }

  public String getLocation()
  {
    return m_location;
  }

  public int getIndex()
  {
    return m_index;
  }

  public int getType()
  {
    return m_type;
  }

  public boolean isCRSHome()
  {
    return m_bCRS;
  }

  public void setCRSHome(boolean bCRS)
  {
    m_bCRS = bCRS;
  }

  /**
   * Returns the cluster nodes of the home (node names).
   */
  public Vector getNodeList()
  {
    return m_nodeList;
  }

  /**
   * Replaces the whole node list rather than adding to it.
   */
  public void setNodeList(String[] nodes)
  {
    m_nodeList = OiixVectorOps.strArr2Vect(nodes);
  }

  public String getLocalNode()
  {
    return m_localNode;
  }

  /**
   * Sets the node of this machine; null for a home shared by the nodes.
   */
  public void setLocalNode(String localNode)
  {
    m_localNode = localNode;
  }

  public String getGUID()
  {
    return m_guid;
  }

  public void setGUID(String guid)
  {
    m_guid = guid;
  }

  /**
   * Only records that the GUID needs resetting; the GUID itself is unchanged.
   */
  public void setGUIDValueResetRequired(boolean bRequired)
  {
    m_bGUIDResetRequired = bRequired;
  }

  public Vector getSuites()
  {
    return m_suites;
  }

  public void addSuite(String suite)
  {
    // Null and already present suites are ignored, so the list holds no duplicates.
    if (suite != null && !m_suites.contains(suite))
      m_suites.addElement(suite);
  }

  /**
   * Returns the locations of the homes this one depends on.
   */
  public Vector getDependeeHomes()
  {
    return m_dependeeHomes;
  }

  public void addDependeeHome(String location)
  {
    // Null and already present locations are ignored, so each dependee home is listed once.
    if (location != null && !m_dependeeHomes.contains(location))
      m_dependeeHomes.addElement(location);
  }

  public String getCompositeHome()
  {
    return m_compositeHome;
  }

  public void setCompositeHome(String compositeHome)
  {
    m_compositeHome = compositeHome;
  }

  public String getCompositeType()
  {
    return m_compositeType;
  }

  public void setCompositeType(String compositeType)
  {
    m_compositeType = compositeType;
  }

  public boolean isDirty()
  {
    return m_bDirty;
  }

  public void setDirty(boolean bDirty)
  {
    m_bDirty = bDirty;
  }

  public void updateDirtyFlags(long flags)
  {
    // Flags are ORed in and build up until cleared: 1, then 4, gives 5. They are separate from the
    // isDirty state.
    m_dirtyFlags |= flags;
  }

  public void clearHomeInvDirtyFlags()
  {
    // Clears only the flags; the state set by setDirty is kept.
    m_dirtyFlags = 0;
  }

  public String toString()
  {
    return "Name: " + m_name + " Location: " + m_location + " Index: " + m_index + " Type: " + m_type
      + " CRS: " + m_bCRS + " Nodes: " + m_nodeList + " Local node: " + m_localNode + " GUID: " + m_guid
      + " Suites: " + m_suites;
  }
}
