package oracle.sysman.oii.oiii;

import java.util.Vector;

import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Identifies a component: name, version and platforms, with its type
 * (1 component, 2 patch, 4 patchset), the lowest version it replaces and its
 * home type (0 = lives in no Oracle home).
 */
public class OiiiCompInstallID
{
  /**
   * The type values are distinct powers of two.
   */
  public static final int COMPONENT = 1;
  public static final int PATCH     = 2;
  public static final int PATCHSET  = 4;

  private String      m_name;
  private OiiiVersion m_version;
  private Vector      m_plats;
  private OiiiVersion m_replaceVersion;
  private int         m_compType;
  private int         m_homeType;

  public OiiiCompInstallID(String name, OiiiVersion version, Vector plats)
  {
    // No replace version, type COMPONENT and home type 2.
    this(name, version, plats, null, COMPONENT, 2);
  }

  public OiiiCompInstallID(String name, OiiiVersion version, Vector plats,
                           OiiiVersion replaceVersion, int compType, int homeType)
  {
    m_name = name;
    m_version = version;
    // A null list becomes an empty list, which equalsWithPlatInt and canReplace treat as any
    // platform. A given Vector is kept, not copied.
    m_plats = (plats == null) ? new Vector() : plats;
    m_replaceVersion = replaceVersion;
    m_compType = compType;
    m_homeType = homeType;
  }

  public String getName()
  {
    return m_name;
  }

  public OiiiVersion getVersion()
  {
    return m_version;
  }

  /**
   * Returns the lowest version this one replaces (its own version if none is set).
   */
  public OiiiVersion getReplaceVersion()
  {
    return (m_replaceVersion == null) ? m_version : m_replaceVersion;
  }

  public Vector getPlatforms()
  {
    return m_plats;
  }

  public int getCompType()
  {
    return m_compType;
  }

  public int getHomeType()
  {
    return m_homeType;
  }

  public boolean isNOHComp()
  {
    return m_homeType == 0;
  }

  /**
   * Same name and version, whatever the platforms.
   */
  public boolean equalsNoPlat(OiiiCompInstallID cid, int plat, boolean bIgnoreBuild)
  {
    return m_name.equals(cid.getName()) && m_version.equals(cid.getVersion(), bIgnoreBuild);
  }

  /**
   * True if this component can stand for cid: same name, same or later version.
   */
  public boolean isCompatible(OiiiCompInstallID cid, boolean bIgnoreBuild)
  {
    // An equal version counts as compatible. For example, if this is 9.2, a cid of 9.0 is
    // compatible and a cid of 10.1 is not.
    return m_name.equals(cid.getName()) && !cid.getVersion().laterThan(m_version, bIgnoreBuild);
  }

  public boolean isCompatible(OiiiCompInstallID cid)
  {
    return isCompatible(cid, false);
  }

  /**
   * Equal, and the platforms have one in common (no platforms means any).
   */
  public boolean equalsWithPlatInt(OiiiCompInstallID cid)
  {
    // equals compares only name and version; the platforms are tested afterwards.
    return equals(cid) && (m_plats.isEmpty() || cid.getPlatforms().isEmpty()
                           || OiixVectorOps.checkIntersection(m_plats, cid.getPlatforms()));
  }

  /**
   * True if this later version may replace the installed cid on the platform.
   */
  public boolean canReplace(OiiiCompInstallID cid, int plat)
  {
    // Example: this is 9.2 with replace version 9.0, and the installed cid is 9.0.1. 9.2 is later
    // than 9.0.1, and 9.0 is not later than 9.0.1, so it may replace. With no replace version,
    // getReplaceVersion returns the own version, which is already required to be later, so this
    // returns false. An installed cid with no platforms accepts any plat.
    return m_name.equals(cid.getName()) && m_version.laterThan(cid.getVersion())
      && !getReplaceVersion().laterThan(cid.getVersion())
      && (cid.getPlatforms().isEmpty() || cid.getPlatforms().contains(Integer.valueOf(plat)));
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof OiiiCompInstallID))
      return false;
    OiiiCompInstallID cid = (OiiiCompInstallID)obj;
    // Platforms, component type, replace version and home type play no part in equality.
    return m_name.equals(cid.getName()) && m_version.equals(cid.getVersion());
  }

  public String toString()
  {
    return m_name + " " + m_version;
  }
}
