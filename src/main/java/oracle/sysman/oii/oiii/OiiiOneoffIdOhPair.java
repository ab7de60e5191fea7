package oracle.sysman.oii.oiii;

/**
 * A one-off id together with the index of the home it patches.
 */
public class OiiiOneoffIdOhPair
{
  private OiiiOneoffInstallID m_id;
  private int                 m_ohIndex;

  public OiiiOneoffIdOhPair(OiiiOneoffInstallID id, int ohIndex)
  {
    m_id = id;
    m_ohIndex = ohIndex;
  }

  public int getOHIndex()
  {
    return m_ohIndex;
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof OiiiOneoffIdOhPair))
      return false;
    OiiiOneoffIdOhPair pair = (OiiiOneoffIdOhPair)obj;
    // The same one-off in two homes gives two pairs that are not equal; both the id and the home
    // index must match.
    return m_id.equals(pair.m_id) && m_ohIndex == pair.m_ohIndex;
  }
}
