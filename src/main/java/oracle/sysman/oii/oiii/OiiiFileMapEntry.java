package oracle.sysman.oii.oiii;

/**
 * An entry of a home's file map, named by its path.
 */
public class OiiiFileMapEntry
{
  private String m_path;

  public OiiiFileMapEntry(String path)
  {
    m_path = path;
  }

  public String getPath()
  {
    return m_path;
  }

  /**
   * True if the path is absolute ("/x", "\\x" or "C:/x"), not relative to a home.
   */
  public static boolean pathStartsFromRoot(String path)
  {
    if (path == null || path.length() == 0)
      return false;
    char c = path.charAt(0);
    // A second character of ':' counts as a drive, so "C:x" is absolute as well. Null and "" are
    // relative.
    return c == '/' || c == '\\' || (path.length() > 1 && path.charAt(1) == ':');
  }
}
