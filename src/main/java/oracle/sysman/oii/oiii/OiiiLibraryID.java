package oracle.sysman.oii.oiii;

/**
 * Identifies a library of actions, queries or dialogs: name, version and the
 * installer version it was built for.
 */
public class OiiiLibraryID
{
  private String      m_name;
  private OiiiVersion m_version;
  private OiiiVersion m_instVer;

  public String getName()
  {
    return m_name;
  }

  public OiiiVersion getVersion()
  {
    return m_version;
  }

  public OiiiVersion getInstVer()
  {
    return m_instVer;
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof OiiiLibraryID))
      return false;
    OiiiLibraryID lid = (OiiiLibraryID)obj;
    // The installer version is not compared, so ids that differ only in it are equal; versions
    // compare as numbers, so 1.0 equals 1.0.0.
    return m_name.equals(lid.m_name) && m_version.equals(lid.m_version);
  }
}
