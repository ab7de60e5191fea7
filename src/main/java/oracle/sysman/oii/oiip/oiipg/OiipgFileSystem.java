package oracle.sysman.oii.oiip.oiipg;

import java.io.File;

import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Checks on file-system paths.
 */
public class OiipgFileSystem
{
  /**
   * Succeeds if the path is a writable directory, or does not exist and its
   * nearest existing parent is one.
   */
  public static void checkWritablePath(String sPath) throws OiipgPathException
  {
    File f = new File(sPath).getAbsoluteFile();
    // Walks up to the nearest existing ancestor. For example, /a/b/c with only /a existing checks
    // /a.
    while (f != null && !f.exists())
      f = f.getParentFile();
    if (f == null || !f.isDirectory() || !f.canWrite())
      throw new OiipgPathException(OiixResourceBundle.getString(
          "oracle.sysman.oii.oiir.OiirRuntimeRes", "S_PATH_NOT_WRITABLE", new Object[]{sPath}));
  }

  /**
   * Whether file names are case sensitive here: not on Windows.
   */
  public static boolean isCaseSensitive()
  {
    // Compares the platform group set at bootstrap. Every group other than Windows counts as case
    // sensitive.
    return OiipgBootstrap.s_curPlatformGroup != OiixPlatform.WINDOWS_GROUP;
  }
}
