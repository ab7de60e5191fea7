/*
 * Runs the cleanup application from code instead of a command line. cleanOUI copies selected
 * entries from a Properties object into system properties and builds an argument array for the
 * single OiicCleanup instance. It then runs that instance through main_helper and returns its
 * summary list. The outcome of the run and the summary are kept in static fields, so
 * getCleanResult reports on the latest cleanOUI call and results are shared by all callers in the
 * process.
 */
package oracle.sysman.oii.oiic;

import java.util.List;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixUtilityOps;

/*
 * This is wrapper class exposed by Cleanup to its applications.
 * This is static class. User need not get any intance of this class
 * if they want to cleanup.
 */
public class OiicCleanupWrapper
{
  // static variable
  private static List cleanSummary = null;
  /**
   * Reads as true until cleanOUI has run once, and then holds the value main_helper returned.
   */
  private static boolean retVal = true;
  public OiicCleanupWrapper()
  {
  }

  /*
   * Runs the cleanup with the given name-value pairs and returns
   * the clean summary.
   * @param 	props contains name-value pairs such as
   * 		ORACLE_HOME=value;
   * 		ORACLE_HOME_NAME=value;
   * @return List
   */

  public static List cleanOUI(Properties props)
  {
    String sOracleHome = null;
    String sOracleHomeName = null;
    String sCleanupCI = null;
    String sRemoteNodes = null;
    String sLocalNode = null;
    String ouiLoc = null;
    String jreLoc = null;
    String invPtrLoc = null;
    String bootStrapFlag = null;
    String bootStrapLocation = null;
    String crsLocation = null;
    String clusterWare = null;
    String paramFile = null;
    String debug = null;
    String loglevel = null;
    String srvmTracing = null;
    String timestamp = null; // Unique timestamp to be used
    String localOnly = null;
    String logDir = null;

    // The same cleanup instance is reused on every call, so flags set on it here apply to its next
    // run.
    OiicCleanup oCleanup = OiicCleanup.getOiicCleanupInstance();
    Vector cmdArgs = new Vector();

    //
    // interface arguments
    //
    sOracleHome = props.getProperty("ORACLE_HOME");
    sOracleHomeName = props.getProperty("ORACLE_HOME_NAME");
    sCleanupCI = props.getProperty("CLEANUP_CENTRAL_INVENTORY");
    sRemoteNodes = props.getProperty("REMOTE_NODES");
    sLocalNode = props.getProperty("LOCAL_NODE");

    bootStrapFlag = props.getProperty("BOOTSTRAP_FLAG");
    bootStrapLocation = props.getProperty("BOOTSTRAP_LOCATION");

    crsLocation = props.getProperty("ORA_CRS_HOME");
    clusterWare = props.getProperty("CLUSTERWARE");
    paramFile = props.getProperty("PARAM_FILE");
    debug = props.getProperty("DEBUG");
    loglevel = props.getProperty("LOGLEVEL");
    srvmTracing = props.getProperty("SRVM_TRACING");
    logDir = props.getProperty("LOGDIR");

    //
    // internal properties
    //
    ouiLoc = props.getProperty("oracle.installer.oui_loc");
    // These internal keys are not passed as arguments. They are copied into system properties
    // below, and only when they are non-empty, so an absent or empty value leaves any existing
    // setting in place.
    jreLoc = props.getProperty("oracle.installer.jre_loc");
    invPtrLoc = props.getProperty("oracle.installer.invPtrLoc");
    localOnly = props.getProperty("oracle.installer.local");

    //
    // set the properties
    //
    if (ouiLoc != null && !ouiLoc.equals(""))
    {
      System.setProperty("oracle.installer.oui_loc", ouiLoc);
    }
    if (jreLoc != null && !jreLoc.equals(""))
    {
      System.setProperty("oracle.installer.jre_loc", jreLoc);
    }
    if (invPtrLoc != null && !invPtrLoc.equals(""))
    {
      System.setProperty("oracle.installer.invPtrLoc", invPtrLoc);
    }
    if (crsLocation != null && !crsLocation.equals(""))
    {
      System.setProperty("oracle.installer.crsLocation", crsLocation);
    }
    if (bootStrapFlag != null && bootStrapFlag != "" &&
        bootStrapFlag.toLowerCase().equals("true") &&
        bootStrapLocation != null && !bootStrapLocation.equals(""))
    {
      // The scratch path is set only when BOOTSTRAP_FLAG is "true" in any letter case and a
      // non-empty location is given. The location is converted to native path form first.
      System.setProperty("oracle.installer.scratchPath",
                       OiixPathOps.getNativeForm(bootStrapLocation));
    }

    if (sOracleHome != null && !sOracleHome.equals(""))
    {
      cmdArgs.add(new String("ORACLE_HOME=" + sOracleHome));
    }

    if (sOracleHomeName != null && !sOracleHomeName.equals(""))
    {
      cmdArgs.add(new String("ORACLE_HOME_NAME=" + sOracleHomeName));
    }

    if (logDir != null && !logDir.equals(""))
    {
      oCleanup.setLogDir(logDir);
    }

    // Only the value "false", in any letter case, turns the force flag off. An absent value, or
    // any other value, leaves it on.
    if (sCleanupCI != null &&
        sCleanupCI != "" &&
        sCleanupCI.toLowerCase().equals("false"))
    {
      oCleanup.setForceFlag(false);
    }
    else
    {
      oCleanup.setForceFlag(true);
    }

    if (sRemoteNodes != null && !sRemoteNodes.equals(""))
    {
      // Braces are added only when the value neither starts with "{" nor ends with "}". For
      // example, "n1,n2" becomes "{n1,n2}", while "{n1,n2" stays as it is because it already
      // starts with a brace.
      if (!sRemoteNodes.startsWith("{") && !sRemoteNodes.endsWith("}"))
        sRemoteNodes = "{" + sRemoteNodes + "}";
      
      cmdArgs.add(new String("REMOTE_NODES=" + sRemoteNodes));
    }

    if (sLocalNode != null && !sLocalNode.equals(""))
    {
      cmdArgs.add(new String("LOCAL_NODE=" + sLocalNode));
    }

    // The timestamp is passed as two separate arguments, the flag and then its value.
    timestamp = OiixUtilityOps.getTimeStamp();

    if (timestamp != null && timestamp != "")
    {
      cmdArgs.add(new String("-timestamp"));
      cmdArgs.add(timestamp);
    }

    if (localOnly != null && localOnly != "" &&
        localOnly.toLowerCase().equals("true"))
    {
      cmdArgs.add(new String("-local"));
    }

    // API mode is set only when at least one argument was built. With none, main_helper receives
    // null.
    if (cmdArgs.size() > 0)
    {
      String[] sampleStringList = new String[cmdArgs.size()];
      String[] cmdStrList = (String[]) cmdArgs.toArray(sampleStringList);
      oCleanup.setApiModeFlag();
      retVal = oCleanup.main_helper(cmdStrList);
    }
    else
    {
      retVal = oCleanup.main_helper(null);
    }
    // The summary is read back from the instance after the run, kept in the static field and
    // returned.
    cleanSummary = oCleanup.getCleanSummary();
    return cleanSummary;
  }
  /**
   * Reports the outcome of the most recent cleanOUI call, or true if cleanOUI has never been
   * called.
   */
  public static boolean getCleanResult()
  {
    return retVal;
  }

  /**
   * @param props
   * @return null
   */
  public static List checkOUI(Properties props)
  {
    return null;
  }

  /**
   * @param props
   * @return null
   */
  public static List getDisplayWarnings(Properties props)
  {
    return null;
  }

}
