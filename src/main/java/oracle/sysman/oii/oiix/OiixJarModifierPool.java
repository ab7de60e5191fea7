/*
 * Holds one process-wide table of jar modifiers, keyed by the path string as given, each built on
 * first request and then shared.
 */
package oracle.sysman.oii.oiix;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The jars opened in this session, one OiixJarModifier per path.
 */
public class OiixJarModifierPool
{
  private static OiixJarModifierPool s_pool = new OiixJarModifierPool();

  private Hashtable m_jars = new Hashtable();

  public static OiixJarModifierPool getJarModifierPool()
  {
    return s_pool;
  }

  public Enumeration getJarModifiers()
  {
    return m_jars.elements();
  }

  /**
   * Synchronized so two first requests for one path cannot build two modifiers.
   */
  public synchronized OiixJarModifier get(String path) throws IOException
  {
    OiixJarModifier jm = (OiixJarModifier)m_jars.get(path);
    if (jm == null)
    {
      // If this throws, nothing is stored and a later call retries.
      jm = new OiixJarModifier(path);
      m_jars.put(path, jm);
    }
    return jm;
  }

  public boolean containsJar(String path)
  {
    return m_jars.containsKey(path);
  }
}
