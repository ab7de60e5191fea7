package oracle.sysman.oii.oiic;

import java.util.Hashtable;

/**
 * The installer as seen by the code it runs: one instance per process,
 * holding the variables given on its command line (NAME=value).
 */
public class OiicAPIInstaller
{
    private static OiicAPIInstaller s_instance = null;

    private Hashtable m_cmdLineTable = new Hashtable();

    /**
     * Creates the installer for the command line and makes it the current one.
     */
    public OiicAPIInstaller(String[] args)
    {
        for (int i = 0; i < args.length; i++)
        {
            int iEq = args[i].indexOf('=');
            if (iEq > 0)
            {
                m_cmdLineTable.put(args[i].substring(0, iEq), args[i].substring(iEq + 1));
            }
        }
        s_instance = this;
    }

    /**
     * Returns the current installer, or null if none was created.
     */
    public static OiicAPIInstaller getAPIInstallerInstance()
    {
        return s_instance;
    }

    public boolean isVarInCommandLineTable(String sVarName)
    {
        return m_cmdLineTable.containsKey(sVarName);
    }

    /**
     * Returns the variable's value from the command line, or null.
     */
    public String getFromCommandLineTable(String sVarName)
    {
        return (String)m_cmdLineTable.get(sVarName);
    }
}
