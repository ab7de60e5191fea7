package oracle.sysman.oii.oiix;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * Static operations on Vectors and Lists used across the installer.
 * Searches use element.equals(key), so inventory entries match by id or name.
 */
public class OiixVectorOps
{
  public static int vectIndexOf(Vector vect, Object key)
  {
    return vectIndexOf(vect, key, 0);
  }

  public static int vectIndexOf(Vector vect, Object key, int from)
  {
    if (vect == null)
      return -1;
    int size = vect.size();
    // A negative from throws, as elementAt does.
    for (int i = from; i < size; i++)
    {
      Object elem = vect.elementAt(i);
      // Null elements are skipped, so a null key is never found. The element's equals is used, not
      // the key's.
      if (elem != null && elem.equals(key))
        return i;
    }
    return -1;
  }

  /**
   * Returns true if every element of a is in b.
   */
  public static boolean vectorSubset(List a, List b)
  {
    if (a == null)
      return true;
    for (int i = 0; i < a.size(); i++)
    {
      // A null a is a subset of anything, and a non-empty a is never a subset of a null b.
      // Duplicates in a need only one match in b.
      if (b == null || !b.contains(a.get(i)))
        return false;
    }
    return true;
  }

  /**
   * Returns true if the two vectors have an element in common.
   */
  public static boolean checkIntersection(Vector a, Vector b)
  {
    // A null vector shares nothing with anything.
    if (a == null || b == null)
      return false;
    for (Enumeration e = a.elements(); e.hasMoreElements(); )
    {
      if (b.contains(e.nextElement()))
        return true;
    }
    return false;
  }

  /**
   * Appends to target the elements of add that it does not hold yet.
   */
  public static void unionInPlace(Vector target, Vector add)
  {
    if (add == null)
      return;
    for (Enumeration e = add.elements(); e.hasMoreElements(); )
    {
      Object o = e.nextElement();
      // Elements already in target, or repeated in add, are copied once at most. target must not
      // be null.
      if (!target.contains(o))
        target.addElement(o);
    }
  }

  public static String objToString(Object obj)
  {
    if (obj == null)
      return "null";
    if (!(obj instanceof Vector))
      return obj.toString();
    StringBuffer buf = new StringBuffer();
    Vector v = (Vector)obj;
    for (int i = 0; i < v.size(); i++)
    {
      if (i > 0)
        buf.append(", ");
      // Nested vectors are flattened into one list without brackets: [a, [b, c]] gives "a, b, c".
      buf.append(objToString(v.elementAt(i)));
    }
    return buf.toString();
  }

  public static String[] list2StrArr(List list)
  {
    if (list == null)
      return new String[0];
    String[] arr = new String[list.size()];
    for (int i = 0; i < arr.length; i++)
      arr[i] = (String)list.get(i);
    return arr;
  }

  public static String[] vect2StrArr(Vector vect)
  {
    return list2StrArr(vect);
  }

  public static Vector strArr2Vect(String[] arr)
  {
    Vector v = new Vector();
    if (arr != null)
    {
      for (int i = 0; i < arr.length; i++)
        v.addElement(arr[i]);
    }
    return v;
  }
}
