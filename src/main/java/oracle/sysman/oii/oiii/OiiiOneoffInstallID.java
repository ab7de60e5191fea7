package oracle.sysman.oii.oiii;

import java.io.Serializable;

/**
 * Identifies a one-off patch by its number.
 */
public class OiiiOneoffInstallID implements Serializable
{
  static final long serialVersionUID = 1L;

  private String m_id;

  public OiiiOneoffInstallID(String id)
  {
    m_id = id;
  }

  public String getID()
  {
    return m_id;
  }

  public String getDisplayString()
  {
    return "Patch " + m_id;
  }

  public boolean equals(Object obj)
  {
    return (obj instanceof OiiiOneoffInstallID) && m_id.equals(((OiiiOneoffInstallID)obj).m_id);
  }

  public int hashCode()
  {
    return m_id.hashCode();
  }

  public String toString()
  {
    return m_id;
  }
}
