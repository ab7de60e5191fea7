package oracle.sysman.oii.oiip.oiipg;

/**
 * One product line of a 3.3-installer registration (.rgs) file. The fields
 * are kept as written, quotes included.
 */
public class OiipgRgsEntry
{
  private String m_name;
  private String m_version;
  private String m_interfaceLabel;

  public OiipgRgsEntry(String name, String version, String interfaceLabel)
  {
    m_name = name;
    m_version = version;
    m_interfaceLabel = interfaceLabel;
  }

  public String getName()
  {
    return m_name;
  }

  public String getVersion()
  {
    return m_version;
  }

  public String getInterfaceLabel()
  {
    return m_interfaceLabel;
  }
}
