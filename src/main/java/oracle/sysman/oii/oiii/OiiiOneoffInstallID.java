/*
 * Wraps a one-off patch number; ids are equal when their number strings match exactly, and
 * toString returns the bare number while getDisplayString prefixes it.
 */
package oracle.sysman.oii.oiii;

/**
 * Identifies a one-off patch by its number.
 */
public class OiiiOneoffInstallID
{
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

  public String toString()
  {
    return m_id;
  }
}
