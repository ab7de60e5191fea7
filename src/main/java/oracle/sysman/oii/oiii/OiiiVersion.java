/*
 * Parses a dotted version into integer parts once and compares them part by part; laterThan and
 * both equals overloads go through compare, which can ignore the parts past the fourth.
 */
package oracle.sysman.oii.oiii;

import java.util.StringTokenizer;

/**
 * A dotted version such as "10.2.0.1.0". Parts are compared as numbers; missing
 * parts count as 0. The fifth part and beyond are the build.
 */
public class OiiiVersion
{
  private static final int BUILD_PART = 4;

  private String m_verString;
  private int[]  m_parts;

  public OiiiVersion(String verString)
  {
    m_verString = verString.trim();
    StringTokenizer st = new StringTokenizer(m_verString, ".");
    m_parts = new int[st.countTokens()];
    for (int i = 0; i < m_parts.length; i++)
    {
      String part = st.nextToken();
      int end = 0;
      while (end < part.length() && Character.isDigit(part.charAt(end)))
        end++;
      // Only the leading digits of a part count, and a part starting with a non-digit is 0:
      // "11.2.0a.beta" gives 11, 2, 0, 0. StringTokenizer skips empty parts, so "10..2" gives 10,
      // 2.
      m_parts[i] = (end == 0) ? 0 : Integer.parseInt(part.substring(0, end));
    }
  }

  private int part(int i)
  {
    return (i < m_parts.length) ? m_parts[i] : 0;
  }

  private int compare(OiiiVersion other, boolean bIgnoreBuild)
  {
    int len = Math.max(m_parts.length, other.m_parts.length);
    if (bIgnoreBuild)
      len = Math.min(len, BUILD_PART);
    for (int i = 0; i < len; i++)
    {
      if (part(i) != other.part(i))
        return (part(i) > other.part(i)) ? 1 : -1;
    }
    return 0;
  }

  public boolean laterThan(OiiiVersion other)
  {
    return compare(other, false) > 0;
  }

  public boolean laterThan(OiiiVersion other, boolean bIgnoreBuild)
  {
    return compare(other, bIgnoreBuild) > 0;
  }

  public boolean equals(OiiiVersion other, boolean bIgnoreBuild)
  {
    // A null argument gives false rather than an exception.
    return other != null && compare(other, bIgnoreBuild) == 0;
  }

  public boolean equals(Object obj)
  {
    return (obj instanceof OiiiVersion) && compare((OiiiVersion)obj, false) == 0;
  }

  public String getVerString()
  {
    return m_verString;
  }

  public String toString()
  {
    return m_verString;
  }
}
