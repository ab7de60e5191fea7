package oracle.sysman.oii.oiii;

import java.util.Vector;

import oracle.xml.parser.v2.XMLElement;

/**
 * A component id together with the index of the home it is in.
 */
public class OiiiCompIdOhPair
{
  private OiiiCompInstallID m_cid;
  private int               m_ohIndex;

  public OiiiCompIdOhPair(OiiiCompInstallID cid, int ohIndex)
  {
    m_cid = cid;
    m_ohIndex = ohIndex;
  }

  /**
   * Every element of cids must be an OiiiCompInstallID. All of them are paired with the same home
   * index.
   */
  public static Vector createCompIdOhVector(Vector cids, int ohIndex)
  {
    Vector v = new Vector();
    for (int i = 0; i < cids.size(); i++)
      v.addElement(new OiiiCompIdOhPair((OiiiCompInstallID)cids.elementAt(i), ohIndex));
    return v;
  }

  public OiiiCompInstallID getCompID()
  {
    return m_cid;
  }

  public int getOHIndex()
  {
    return m_ohIndex;
  }

  /**
   * The REF element read with this pair to be written back; none is kept.
   */
  public XMLElement getXMLElement()
  {
    return null;
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof OiiiCompIdOhPair))
      return false;
    OiiiCompIdOhPair pair = (OiiiCompIdOhPair)obj;
    // The component id is compared by name and version. The same component in another home is a
    // different pair.
    return m_cid.equals(pair.m_cid) && m_ohIndex == pair.m_ohIndex;
  }

  public String toString()
  {
    // The component id followed by the home index in brackets.
    return m_cid + " (" + m_ohIndex + ")";
  }
}
