package oracle.sysman.oii.oiix;

import java.io.File;

/**
 * File-system helpers.
 */
public class OiixFileOps
{
  /**
   * Creates the directory and its parents; true if it exists afterwards.
   */
  public static boolean mkdirs(File dir)
  {
    // The result of mkdirs is ignored because false also means the directory existed.
    dir.mkdirs();
    return dir.isDirectory();
  }
}
