package oracle.sysman.oii.oiic;

/**
 * The installer as seen by the code it runs: one instance per process,
 * holding the variables given on its command line (NAME=value).
 */
public class OiicAPIInstaller extends OiicBaseApp
{
    private static OiicAPIInstaller s_instance = null;

    /**
     * Creates the installer for the command line and makes it the current one.
     */
    public OiicAPIInstaller(String[] args)
    {
        super("OiicAPIInstaller");
        processCmdLine(args);
        // The command line is read before the instance becomes current, and each new instance
        // replaces the one before it.
        s_instance = this;
    }

    /**
     * Returns the current installer, or null if none was created.
     */
    public static OiicAPIInstaller getAPIInstallerInstance()
    {
        return s_instance;
    }

    /**
     * The global options are set as system properties under this prefix, such as
     * oracle.installer.invPtrLoc.
     */
    protected String getSystemPropertyPrefix()
    {
        return "oracle.installer.";
    }
}
