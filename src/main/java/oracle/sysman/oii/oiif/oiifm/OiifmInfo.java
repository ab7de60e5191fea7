package oracle.sysman.oii.oiif.oiifm;

/**
 * What the info panels show about the selected item: location and description.
 */
public class OiifmInfo
{
  /**
   * Either field may be null; the info panel shows null as empty.
   */
  public String loc;
  public String desc;
}
