package oracle.sysman.oii.oiip.osd.unix;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.GroupPrincipal;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.Set;

import oracle.sysman.oii.oiil.OiilNativeException;

/**
 * Unix operations of the installer (file modes and groups), done through
 * the JDK's POSIX file attributes.
 */
public class OiipuUnixOps
{
  /**
   * Index i matches bit i of the mode. For example, octal 0754 gives owner rwx, group r-x and
   * others r--.
   */
  private static final PosixFilePermission[] s_permBits =
  {
    PosixFilePermission.OTHERS_EXECUTE, PosixFilePermission.OTHERS_WRITE, PosixFilePermission.OTHERS_READ,
    PosixFilePermission.GROUP_EXECUTE, PosixFilePermission.GROUP_WRITE, PosixFilePermission.GROUP_READ,
    PosixFilePermission.OWNER_EXECUTE, PosixFilePermission.OWNER_WRITE, PosixFilePermission.OWNER_READ
  };

  /**
   * Nothing to load: the work is done in Java.
   */
  public static void loadNativeLib()
  {
  }

  /**
   * Gives the file to the group; 0 on success, 1 on failure.
   */
  public static int chgrp(String sFile, String sGroup)
  {
    try
    {
      Path path = Paths.get(sFile);
      GroupPrincipal group = path.getFileSystem().getUserPrincipalLookupService()
                                 .lookupPrincipalByGroupName(sGroup);
      Files.setAttribute(path, "posix:group", group);
      return 0;
    }
    catch (IOException | RuntimeException e)
    {
      // Any failure gives 1, including an unknown group or a file system without POSIX attributes.
      // The cause is not reported.
      return 1;
    }
  }

  /**
   * Sets the permission bits of the file (the low nine bits of iMode); 0 on success.
   */
  public static int chmod(String sFile, int iMode) throws OiilNativeException
  {
    Set perms = new HashSet();
    for (int i = 0; i < s_permBits.length; i++)
    {
      // Bits above the ninth, such as setuid, setgid and sticky, are ignored.
      if ((iMode & (1 << i)) != 0)
        perms.add(s_permBits[i]);
    }
    try
    {
      Files.setPosixFilePermissions(Paths.get(sFile), perms);
      return 0;
    }
    catch (IOException | UnsupportedOperationException e)
    {
      throw new OiilNativeException(e.toString());
    }
  }
}
