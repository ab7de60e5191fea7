package oracle.sysman.oii.oiii;

/**
 * An inventory entry of a library: its id and the location of its file in the
 * area. It equals its id and its name, so lists can be searched by either.
 */
public class OiiiLibInvEntry implements OiiiVersioned
{
  private OiiiLibraryID m_lid;
  private String        m_location;

  public OiiiLibraryID getLibraryID()
  {
    return m_lid;
  }

  public OiiiVersion getVersion()
  {
    return m_lid.getVersion();
  }

  public String getLocation()
  {
    return m_location;
  }

  /**
   * True if this library can stand for lid: same name, same or later version.
   */
  public boolean isCompatible(OiiiLibraryID lid)
  {
    // An entry at version 2.1 can stand for 2.0 or 2.1 of the same name, but not for 3.0.
    return m_lid.getName().equals(lid.getName()) && !lid.getVersion().laterThan(m_lid.getVersion());
  }

  /**
   * A String is matched by name alone, so every version of the named library equals it.
   */
  public boolean equals(Object obj)
  {
    if (obj instanceof OiiiLibInvEntry)
      return m_lid.equals(((OiiiLibInvEntry)obj).m_lid);
    if (obj instanceof OiiiLibraryID)
      return m_lid.equals(obj);
    if (obj instanceof String)
      return m_lid.getName().equals(obj);
    return false;
  }
}
