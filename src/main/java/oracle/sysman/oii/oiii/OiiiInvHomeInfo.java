package oracle.sysman.oii.oiii;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The inventory of one home index: its component entries, its libraries and
 * the XML elements read that are not understood, kept to be written back.
 */
public class OiiiInvHomeInfo
{
  private int               m_homeIndex;
  private Vector            m_comps;
  private OiiiLibrariesInfo m_libsInfo;
  private Hashtable         m_unknownCompElements;
  private Hashtable         m_unknownLibElements;

  /**
   * A null comps becomes an empty vector, so getCompsVect never returns null; the unknown-element
   * tables stay null until set.
   */
  public OiiiInvHomeInfo(int homeIndex, Vector comps)
  {
    m_homeIndex = homeIndex;
    m_comps = (comps == null) ? new Vector() : comps;
  }

  public OiiiInvHomeInfo(int homeIndex)
  {
    this(homeIndex, new Vector());
  }

  public OiiiInvHomeInfo(int homeIndex, Hashtable unknownCompElements)
  {
    this(homeIndex, new Vector());
    m_unknownCompElements = unknownCompElements;
  }

  public int getHomeIndex()
  {
    return m_homeIndex;
  }

  public Vector getCompsVect()
  {
    return m_comps;
  }

  public void setCompsVect(Vector comps)
  {
    m_comps = (comps == null) ? new Vector() : comps;
  }

  public void setLibsInfo(OiiiLibrariesInfo libsInfo)
  {
    m_libsInfo = libsInfo;
  }

  public Hashtable getUnknownCompElementsTable()
  {
    return m_unknownCompElements;
  }

  public void setUnknownCompElementsTable(Hashtable table)
  {
    m_unknownCompElements = table;
  }

  public Hashtable getUnknownLibElementsTable()
  {
    return m_unknownLibElements;
  }

  public void setUnknownLibElementsTable(Hashtable table)
  {
    m_unknownLibElements = table;
  }

  /**
   * Frees the bucket: it keeps its index but no longer holds entries.
   */
  public void dispose()
  {
    // A new vector rather than clear(), so a vector a caller got earlier from getCompsVect still
    // holds its entries.
    m_comps = new Vector();
    m_libsInfo = null;
    m_unknownCompElements = null;
    m_unknownLibElements = null;
  }
}
