package oracle.sysman.oii.oiiv;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Version-independent form of an object: its class name and its fields as
 * name/value pairs. The class is rebuilt through its constructor taking this form.
 */
public class OiivVerIndObjectRep
{
  private String    m_className;
  private Hashtable m_nvPairs = new Hashtable();

  public void setClassName(String className)
  {
    m_className = className;
  }

  public String getClassName()
  {
    return m_className;
  }

  public void addNVPair(String name, Object value)
  {
    // A null value is not stored, so getObjectForName gives null for it just as for an absent
    // name.
    if (value != null)
      m_nvPairs.put(name, value);
  }

  public void setNVPair(String name, Object value)
  {
    // Null removes the name instead, since a Hashtable cannot hold null values.
    if (value == null)
      m_nvPairs.remove(name);
    else
      m_nvPairs.put(name, value);
  }

  public Object getObjectForName(String name)
  {
    return m_nvPairs.get(name);
  }

  /**
   * Rebuilds live objects from their version-independent forms; other elements
   * are kept as they are.
   */
  public static Vector getVerDepFormOfVect(Vector vect)
  {
    Vector retVect = new Vector();
    if (vect == null)
      return retVect;
    for (int i = 0; i < vect.size(); i++)
    {
      Object o = vect.elementAt(i);
      if (o instanceof OiivVerIndObjectRep)
      {
        OiivVerIndObjectRep rep = (OiivVerIndObjectRep)o;
        try
        {
          // The class needs a public constructor taking an OiivVerIndObjectRep; any failure to
          // find or run it ends the whole conversion.
          o = Class.forName(rep.getClassName()).getConstructor(new Class[]{OiivVerIndObjectRep.class}).newInstance(new Object[]{rep});
        }
        catch (Exception e)
        {
          throw new IllegalStateException("Cannot rebuild " + rep.getClassName() + ": " + e);
        }
      }
      retVect.addElement(o);
    }
    return retVect;
  }

  /**
   * Returns the version-independent forms of the objects that have one; other
   * elements are kept as they are.
   */
  public static Vector getVerIndepFormOfVect(Vector vect)
  {
    Vector retVect = new Vector();
    if (vect == null)
      return retVect;
    for (int i = 0; i < vect.size(); i++)
    {
      Object o = vect.elementAt(i);
      if (o instanceof OiivVerIndMergeCapable)
        o = ((OiivVerIndMergeCapable)o).getVerIndRep();
      retVect.addElement(o);
    }
    return retVect;
  }

  /**
   * Updates the stored forms with the live objects: a stored form whose key
   * fields match a live object is replaced by that object's form, the others are
   * added.
   */
  public static void mergeVDVectIntoVIVect(Vector live, Vector stored, String[] keys)
  {
    // Neither vector may be null. With an empty keys array every live object merges into the first
    // stored form.
    for (int i = 0; i < live.size(); i++)
    {
      Object o = live.elementAt(i);
      if (!(o instanceof OiivVerIndMergeCapable))
        continue;
      OiivVerIndMergeCapable cur = (OiivVerIndMergeCapable)o;
      int pos = -1;
      // The first matching stored form wins; later duplicates are left unchanged.
      for (int j = 0; j < stored.size() && pos == -1; j++)
      {
        // Elements that are not stored forms are never matched or replaced.
        if (!(stored.elementAt(j) instanceof OiivVerIndObjectRep))
          continue;
        OiivVerIndObjectRep rep = (OiivVerIndObjectRep)stored.elementAt(j);
        boolean bMatch = true;
        // A key absent from the stored form is passed to compareKeyValue as null.
        for (int k = 0; k < keys.length && bMatch; k++)
          bMatch = cur.compareKeyValue(keys[k], rep.getObjectForName(keys[k]));
        if (bMatch)
          pos = j;
      }
      // Forms appended here are searched by later live objects too, so two live objects with equal
      // keys end in one stored form.
      if (pos == -1)
        stored.addElement(cur.getVerIndRep());
      else
        stored.setElementAt(cur.mergeVerIndRep((OiivVerIndObjectRep)stored.elementAt(pos)), pos);
    }
  }

  public static void mergeVDVectIntoVIVect(Vector live, Vector stored, String key)
  {
    mergeVDVectIntoVIVect(live, stored, new String[]{key});
  }
}
