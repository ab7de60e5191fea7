package oracle.sysman.oii.oiix;

import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Language helpers: the English locale for fixed-format text and the
 * comma-separated form of a language list (e.g. "en,fr").
 */
public class OiixLanguage
{
  public static final Locale ENGLISH = Locale.ENGLISH;

  public static String vectToStr(Vector langs)
  {
    StringBuffer buf = new StringBuffer();
    for (int i = 0; i < langs.size(); i++)
    {
      if (i > 0)
        buf.append(',');
      // Elements are written with toString; strToVect reverses this for values without commas.
      buf.append(langs.elementAt(i));
    }
    return buf.toString();
  }

  public static Vector strToVect(String langs)
  {
    Vector v = new Vector();
    if (langs != null)
    {
      StringTokenizer st = new StringTokenizer(langs, ",");
      while (st.hasMoreTokens())
        v.addElement(st.nextToken().trim());
    }
    return v;
  }
}
