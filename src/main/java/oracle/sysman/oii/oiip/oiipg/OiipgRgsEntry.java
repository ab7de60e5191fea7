package oracle.sysman.oii.oiip.oiipg;

/**
 * One product line of a 3.3-installer registration (.rgs) file. The fields
 * are kept as written, quotes included.
 */
public class OiipgRgsEntry
{
  private String m_version;
  private String m_interfaceLabel;

  /**
   * Holds the second and third fields of the line; the product name is not kept.
   */
  public OiipgRgsEntry(String version, String interfaceLabel)
  {
    m_version = version;
    m_interfaceLabel = interfaceLabel;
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
