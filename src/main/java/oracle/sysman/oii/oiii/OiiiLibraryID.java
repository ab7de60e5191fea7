package oracle.sysman.oii.oiii;

import java.io.Serializable;

/**
 * Identifies a library of actions, queries or dialogs: name, version and the
 * installer version it was built for.
 */
public class OiiiLibraryID implements Serializable
{
  static final long serialVersionUID = 1L;

  private String      m_name;
  private OiiiVersion m_version;
  private OiiiVersion m_instVer;

  public OiiiLibraryID(String name, OiiiVersion version, OiiiVersion instVer)
  {
    m_name = name;
    m_version = version;
    m_instVer = instVer;
  }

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
    return m_name.equals(lid.m_name) && m_version.equals(lid.m_version);
  }

  public int hashCode()
  {
    return m_name.hashCode();
  }
}
