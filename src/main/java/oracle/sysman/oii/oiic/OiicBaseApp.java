package oracle.sysman.oii.oiic;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.ops.mgmt.cluster.Cluster;
import oracle.sysman.oii.oiio.oiiol.OiiolCopyLogInfo;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterOps;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixTeePrintStream;

/**
 * Base class of the installer's command-line applications. Reads the command
 * line: NAME=value pairs go into the command-line table (later the session
 * variables), -flags become global options, set as system properties under
 * the application's prefix (-flag gives prefix+flag=true, -nogenerateGUID gives
 * generateGUID=false, -invPtrLoc and -invokingNodeName take the next word as
 * their value).
 */
public abstract class OiicBaseApp
{
  private Hashtable m_cmdLineTable = new Hashtable();
  private Hashtable m_options = new Hashtable();
  private boolean m_bHelp = false;

  protected OiicBaseApp(String sAppName)
  {
  }

  /**
   * Prefix of the system properties that hold the global options.
   */
  protected abstract String getSystemPropertyPrefix();

  /**
   * Arguments are read left to right, and a later NAME=value or -flag replaces an earlier one. If
   * -invPtrLoc or -invokingNodeName is the last word, it has no value to take and is stored as
   * true.
   */
  public void processCmdLine(String[] args)
  {
    for (int i = 0; i < args.length; i++)
    {
      String sArg = args[i];
      if (sArg.startsWith("-"))
      {
        String sName = sArg.substring(1);
        // -help is only recorded here and never becomes a system property.
        if (sName.equals("help"))
          m_bHelp = true;
        else if ((sName.equals("invPtrLoc") || sName.equals("invokingNodeName")) && i + 1 < args.length)
          m_options.put(sName, args[++i]);
        else
          m_options.put(sName, "true");
      }
      else if (sArg.indexOf('=') > 0)
      {
        // The split is at the first '=', so A=b=c gives A with the value b=c. The test above
        // (index > 0) ignores a word that starts with '=', since it has no name.
        int iEq = sArg.indexOf('=');
        addToCommandLineTable(sArg.substring(0, iEq), sArg.substring(iEq + 1));
      }
      else
      {
        OiiolTextLogger.appendText("Ignoring command-line argument " + sArg);
      }
    }
  }

  /**
   * Sets the global options of the command line as system properties.
   * GUID generation is on unless -nogenerateGUID is given.
   */
  public void setAdditionalProperties()
  {
    String sPrefix = getSystemPropertyPrefix();
    // A generateGUID already set as a system property is kept, and -nogenerateGUID below still
    // turns it off.
    if (System.getProperty(sPrefix + "generateGUID") == null)
      System.setProperty(sPrefix + "generateGUID", "true");
    // Options are applied in Hashtable order, which is not defined.
    for (Enumeration e = m_options.keys(); e.hasMoreElements(); )
    {
      String sName = (String)e.nextElement();
      String sValue = (String)m_options.get(sName);
      if (sName.equals("nogenerateGUID"))
        System.setProperty(sPrefix + "generateGUID", "false");
      else if (sName.equals("invPtrLoc"))
        System.setProperty(sPrefix + sName, new File(sValue).getAbsolutePath());
      else
        System.setProperty(sPrefix + sName, sValue);
    }
  }

  /**
   * This is the live table, not a copy, so entries added before OiicSessionContext.setVariables
   * reach the session variables.
   */
  public Hashtable getCommandLineTable()
  {
    return m_cmdLineTable;
  }

  public boolean isVarInCommandLineTable(String sName)
  {
    return m_cmdLineTable.containsKey(sName);
  }

  public String getFromCommandLineTable(String sName)
  {
    // Returns null when the name was not given.
    return (String)m_cmdLineTable.get(sName);
  }

  public void addToCommandLineTable(String sName, String sValue)
  {
    m_cmdLineTable.put(sName, sValue);
  }

  public boolean isHelpOptionSpecified()
  {
    return m_bHelp;
  }

  public void displayHelp()
  {
    System.out.println(OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes",
        "S_CMDLINE_USAGE", new Object[]{getClass().getName()}));
  }

  /**
   * Copies the logs of the session registered with the logger into the
   * home's cfgtoollogs/oui directory, on the node that invoked the session
   * (a remote invocation) or on this one.
   */
  public void copyLogsToCallingNode(String sLocalNode)
  {
    OiiolCopyLogInfo info = OiiolTextLogger.getCopyLogInfo();
    // Without registered copy-log info there is nothing to copy.
    if (info == null)
      return;
    // Any of these may be null or not yet written; such files are skipped below.
    String[] asLogs = {OiiolTextLogger.getCurLogFileName(), OiixTeePrintStream.getOutFileLoc(),
                       OiixTeePrintStream.getErrFileLoc()};
    File destDir = new File(new File(info.getHomeLoc(), "cfgtoollogs"), "oui");
    String sNode = info.getInvokingNode();
    // With no invoking node, or when this node invoked the session, the logs go to this machine's
    // node.
    if (sNode == null || sNode.equals(sLocalNode))
      sNode = Cluster.getLocalNode();
    // The first failing transfer stops the remaining ones, and its message is printed rather than
    // thrown.
    try
    {
      for (int i = 0; i < asLogs.length; i++)
      {
        if (asLogs[i] != null && new File(asLogs[i]).exists())
          OiipgClusterOps.transferFileToNodes(new String[]{sNode}, asLogs[i], destDir.getPath());
      }
    }
    catch (Exception e)
    {
      System.err.println(e.getMessage());
    }
  }
}
