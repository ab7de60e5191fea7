package oracle.sysman.oii.oiix;

/**
 * Access to the process environment.
 */
public class OiixEnvironmentOps
{
    private OiixEnvironmentOps() {}

    /**
     * Returns the value of the environment variable, or null if it is not set.
     */
    public static String getEnv(String sName)
    {
        return System.getenv(sName);
    }

    /**
     * Name of the user running the installer.
     */
    public static String ssgetUidNameux()
    {
        return System.getProperty("user.name");
    }

    /**
     * Primary group of the user (from /etc/passwd and /etc/group), or null.
     */
    public static String ssgetCurrentGroupOfUserux(String sUser)
    {
        // Field 3 of a passwd line is the numeric group id; field 2 of a group line is that id and
        // field 0 is the group's name.
        String sGid = findField("/etc/passwd", 0, sUser, 3);
        return (sGid == null) ? null : findField("/etc/group", 2, sGid, 0);
    }

    /**
     * Group the installer's process is running with (the group its new files get), or null.
     */
    public static String ssgetCurrentActiveUserGroupux(String sUser)
    {
        java.io.File f = null;
        try
        {
            // Reads the group of a fresh temp file. Any failure, such as a file system without
            // POSIX attributes, gives null.
            f = java.io.File.createTempFile("oii", null);
            return java.nio.file.Files.readAttributes(f.toPath(),
                java.nio.file.attribute.PosixFileAttributes.class).group().getName();
        }
        catch (Exception e)
        {
            return null;
        }
        finally
        {
            // The temp file is removed whether or not its group could be read.
            if (f != null)
                f.delete();
        }
    }

    /**
     * Field iWant of the first line of a colon-separated file whose field iKey is sKey.
     */
    private static String findField(String sFile, int iKey, String sKey, int iWant)
    {
        try
        {
            java.util.List lines = java.nio.file.Files.readAllLines(java.nio.file.Paths.get(sFile));
            for (int i = 0; i < lines.size(); i++)
            {
                String[] asFields = ((String)lines.get(i)).split(":");
                // split drops trailing empty fields, so short lines are skipped rather than
                // indexed out of range. The first match wins.
                if (asFields.length > Math.max(iKey, iWant) && asFields[iKey].equals(sKey))
                    return asFields[iWant];
            }
        }
        catch (java.io.IOException e)
        {
        }
        // An unreadable file gives null, as does no match.
        return null;
    }
}
