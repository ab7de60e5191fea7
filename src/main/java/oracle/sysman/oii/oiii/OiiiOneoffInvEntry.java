/*
 * Holds one one-off patch as the inventory keeps it. The constructor checks and trims the id and
 * fills in missing lists, base components are added one at a time afterwards, and the supersession
 * lists and extra properties are set separately. Identity is the trimmed id plus the unique id,
 * and equals, clone and any Vector search of entries rely on it.
 */
package oracle.sysman.oii.oiii;

import java.util.Properties;
import java.util.Vector;

/**
 * A one-off patch: its id, the bugs it fixes, its prerequisites, languages,
 * the components it is based on and the one-offs it supersedes or is
 * superseded by.
 */
public class OiiiOneoffInvEntry implements Cloneable
{
  private OiiiOneoffInstallID m_id;
  private Vector              m_bugs;
  private boolean             m_bRollback;
  private String              m_desc;
  private Vector              m_prereqs;
  private Vector              m_langs;
  private String              m_uniqID;
  private Vector              m_baseComps = new Vector();
  private Properties          m_properties;
  private Vector              m_supersedes;
  private Vector              m_supersededBy;

  public OiiiOneoffInvEntry(String oneoffId, Vector bugs, boolean bRollback, String desc,
                            Vector prereqs, Vector langs, String uniqID)
    throws OiiiOneoffException
  {
    // A null, empty or all-blank id is rejected; otherwise the id is stored trimmed, so " 123 "
    // and "123" give equal ids.
    if (oneoffId == null || oneoffId.trim().length() == 0)
      throw new OiiiOneoffException("S_ONEOFF_ID_MISSING", null);
    m_id = new OiiiOneoffInstallID(oneoffId.trim());
    // Null bugs, prereqs and langs become empty vectors and a null description becomes empty, so
    // their getters never return null; the unique id may stay null.
    m_bugs = (bugs == null) ? new Vector() : bugs;
    m_bRollback = bRollback;
    m_desc = (desc == null) ? "" : desc;
    m_prereqs = (prereqs == null) ? new Vector() : prereqs;
    m_langs = (langs == null) ? new Vector() : langs;
    m_uniqID = uniqID;
  }

  public OiiiOneoffInstallID getID()
  {
    return m_id;
  }

  public String getUniqID()
  {
    return m_uniqID;
  }

  public Vector getLangs()
  {
    return m_langs;
  }

  public boolean isRollbackable()
  {
    return m_bRollback;
  }

  public String getDescription()
  {
    return m_desc;
  }

  public Vector getBugs()
  {
    return m_bugs;
  }

  public Vector getPrereqs()
  {
    return m_prereqs;
  }

  public Vector getBaseComps()
  {
    return m_baseComps;
  }

  public void addBaseComp(OiiiCompIdOhPair baseComp)
  {
    // A pair already present by equals is skipped, so adding the same component of the same home
    // twice leaves one entry.
    if (!m_baseComps.contains(baseComp))
      m_baseComps.addElement(baseComp);
  }

  public Properties getAdditionalProperties()
  {
    return m_properties;
  }

  public void setPropertyList(Properties props)
  {
    m_properties = props;
  }

  public Vector getSupersededOneOffsList()
  {
    return m_supersedes;
  }

  public void setSupersededOneOffsList(Vector supersedes)
  {
    m_supersedes = supersedes;
  }

  public Vector getSupersededByOneOffsList()
  {
    return m_supersededBy;
  }

  public void setSupersededByOneOffsList(Vector supersededBy)
  {
    m_supersededBy = supersededBy;
  }

  public Object clone()
  {
    try
    {
      OiiiOneoffInvEntry oClone = (OiiiOneoffInvEntry)super.clone();
      // Only the base-component vector is copied, so addBaseComp on the clone leaves the original
      // alone; bugs, prereqs, langs and the other lists stay shared.
      oClone.m_baseComps = (Vector)m_baseComps.clone();
      return oClone;
    }
    catch (CloneNotSupportedException e)
    {
      throw new IllegalStateException(e.toString());
    }
  }

  /**
   * Equal when id and unique id are the same.
   */
  public boolean equals(OiiiOneoffInvEntry entry)
  {
    // Entries with the same id but unique ids "A" and null differ; two null unique ids match.
    if (entry == null || !m_id.equals(entry.getID()))
      return false;
    return (m_uniqID == null) ? entry.getUniqID() == null : m_uniqID.equals(entry.getUniqID());
  }

  public boolean equals(Object obj)
  {
    return (obj instanceof OiiiOneoffInvEntry) && equals((OiiiOneoffInvEntry)obj);
  }
}
