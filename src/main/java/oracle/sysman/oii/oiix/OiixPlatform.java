/*
 * Maps os.name and os.arch, read once at class load, to an installer platform id, sorts ids into
 * the Unix or Windows group, and names each id's directory; systems not listed fall back to id 46,
 * the Unix group and "linux".
 */
package oracle.sysman.oii.oiix;

/**
 * Installer platform ids of this machine. Groups: -1 Unix, -3 Windows.
 */
public class OiixPlatform
{
  public static final int UNIX_GROUP    = -1;
  public static final int WINDOWS_GROUP = -3;

  private static final String s_osName = System.getProperty("os.name", "").toLowerCase();
  /**
   * True when os.arch contains 64 anywhere, e.g. "amd64"; only the Windows branch uses it.
   */
  private static final boolean s_b64 = System.getProperty("os.arch", "").indexOf("64") != -1;

  public static int getCurrentPlatform()
  {
    // E.g. "Windows 11" on amd64 gives 233, which maps to "win64".
    if (s_osName.startsWith("windows"))
      return s_b64 ? 233 : 912;
    if (s_osName.startsWith("sunos") || s_osName.startsWith("solaris"))
      return 453;
    if (s_osName.startsWith("aix"))
      return 610;
    if (s_osName.startsWith("hp-ux"))
      return 197;
    if (s_osName.startsWith("mac"))
      return 421;
    if (s_osName.startsWith("z/os"))
      return 30;
    return 46;
  }

  public static int getPlatGroup(int plat)
  {
    switch (plat)
    {
      case 50:
      case 615:
      case 912:
      case 208:
      case 233:
        return WINDOWS_GROUP;
      default:
        return UNIX_GROUP;
    }
  }

  public static boolean isPlatInGroup(int group, int plat)
  {
    // The equality test lets a group id itself count as in its group, since getPlatGroup(-3) falls
    // to the default and returns -1.
    return (plat == group) || (getPlatGroup(plat) == group);
  }

  /**
   * Name of this platform's directory (under the installer's "platform" directory).
   */
  public static String getCurrentPlatformDirectoryName()
  {
    switch (getCurrentPlatform())
    {
      case 912: return "win32";
      case 233: return "win64";
      case 453: return "solaris";
      case 610: return "aix";
      case 197: return "hpux";
      case 421: return "macosx";
      case 30:  return "zos";
      default:  return "linux";
    }
  }
}
