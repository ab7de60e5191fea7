package oracle.sysman.oii.oiic;

import java.util.Vector;

/**
 * What a session is to do: the components (OiiiCompIdOhPair) and one-offs
 * (OiiiOneoffIdOhPair) it removes, in order.
 */
public class OiicSessionPlan
{
  private Vector m_comps = new Vector();
  private Vector m_oneoffs = new Vector();

  public void clearPlan()
  {
    m_comps.removeAllElements();
    m_oneoffs.removeAllElements();
  }

  public Vector getComps()
  {
    // Returns the live vector, and callers add to it directly, as prepareForDeinstall does.
    return m_comps;
  }

  public Vector getOneoffs()
  {
    return m_oneoffs;
  }
}
