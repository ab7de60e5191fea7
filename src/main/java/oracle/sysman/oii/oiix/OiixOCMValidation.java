/*
 * Checks what the installer needs to configure the collector component: network reachability
 * (direct, through a proxy or through a repeater URL), user credentials, e-mail format, and
 * whether the collector panels should be shown. All network tests share one static
 * NetworkConfiguration, created lazily by whichever method runs first, so a repeater URI or proxy
 * set by one call stays in effect for later calls on any instance until
 * isDirectConnectionAvailable discards it. The last EndPoint obtained is cached per instance and
 * reused by the credential test. Repeater discovery walks inventory homes that hold the agent
 * component, asks NetworkConfiguration for their repeater endpoints and tests each in turn. The
 * remaining helpers read stage and inventory data and find and launch a web browser on Mac,
 * Windows or Unix.
 */
package oracle.sysman.oii.oiix;

import HTTPClient.ParseException;
import HTTPClient.URI;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

import oracle.ops.mgmt.cluster.Cluster;
import oracle.sysman.ccr.collector.install.ConfigResponse;
import oracle.sysman.ccr.collector.install.ConnectionException;
import oracle.sysman.ccr.collector.install.InvalidValueException;
import oracle.sysman.ccr.collector.install.NetworkConfiguration;
import oracle.sysman.ccr.collector.install.ProxyInfo;
import oracle.sysman.ccr.collector.install.RepeaterEndPoint;
import oracle.sysman.ccr.netmgr.EndPoint;
import oracle.sysman.ccr.netmgr.HTTPServerException;
import oracle.sysman.ccr.netmgr.NetworkException;
import oracle.sysman.ccr.netmgr.OCMEndPoint;
import oracle.sysman.oii.oiic.OiicAPIInstaller;
import oracle.sysman.oii.oiic.OiicStandardInventorySession;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiii.OiiiStageAreaControl;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.osd.win32.OiipwWin32NativeCalls;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;

public class OiixOCMValidation
{
    /**
     * Sentinel port meaning "no proxy port given"; testInstallProxyConnection skips setProxyPort
     * and uses the direct test whenever it sees this value.
     */
    public static final int     INVALID_PORT                        = -1;
    /**
     * Relative path built with the platform separator, e.g. ccr/bin/emCCR on Unix;
     * isOCMAvailableForUpgrade appends it to an Oracle home and adds ".bat" on Windows.
     */
    public static final String  NON_SHARED_OCM_FILE_FOR_UPGRADE     = new StringBuffer().append("ccr").append(File.separator).append("bin").append(File.separator).append("emCCR").toString();
    /**
     * Relative path ccr/config/default/uplinkreg.bin, looked for under the directory named by
     * ORACLE_CONFIG_HOME.
     */
    public static final String  SHARED_OCM_SINGLE_HOST_MULTI_INST   = new StringBuffer().append("ccr").append(File.separator).append("config").append(File.separator).append("default").append(File.separator).append("uplinkreg.bin").toString();
    public static final String  SHARED_OCM_SINGLE_INST_MULTI_HOST   = new StringBuffer().append("ccr").append(File.separator).append("hosts").toString();
    public static final String  ORACLE_CONFIG_HOME_ENV_VAR          = "ORACLE_CONFIG_HOME";
    /**
     * Runs ConfigResponse.init() once, when the class is loaded, so it has always run before any
     * method here touches the collector install classes.
     */
    static
    {
        ConfigResponse.init();
    }

    //variable added for win32 regkey access
    private static String       BROWSER_REGKEY_ROOT                 = "HKEY_CLASSES_ROOT";
    private static String       BROWSER_REGKEY_LOCAL_MACHINE        = "HKEY_LOCAL_MACHINE";
    private static String       BROWSER_REGKEY_HTML                 = ".html";
    private static String       BROWSER_REGKEY_COMMAND              = "shell\\open\\command";
    /**
     * Static, so it is shared by every instance; it is created on demand by the test and setter
     * methods and replaced only by isDirectConnectionAvailable.
     */
    private static NetworkConfiguration oNetworkConfig = null;
    /**
     * Per-instance cache of the last endpoint from a connection test or from getConnection;
     * testMetaLinkconnection relies on it.
     */
    private EndPoint            oEndPoint                           = null;

    /**
     * Returns true only when a connection with no proxy and no repeater succeeds; any
     * OiixOCMException from the test is swallowed and read as false.
     */
    public boolean isDirectConnectionAvailable()
    {
        boolean result = false;
        // Drops the shared configuration so the test below starts from a fresh
        // NetworkConfiguration, discarding any repeater URI or proxy set by earlier calls.
        oNetworkConfig = null;

        // Boolean.getBoolean is true only when the system property equals "true", ignoring case,
        // so the connection test can be turned off from the command line.
        if (Boolean.getBoolean("oracle.installer.ocm.noDirectConnection"))
        {
            OiiolTextLogger.writeToLogAndConsole("noDirectConnection property is set, so not checking for direct connection");
            return(false);
        }

        try
        {
            // The empty strings are non-null, so setProxyHost and setProxyCreds are still called
            // with empty values, but INVALID_PORT sends the test down the no-proxy branch.
            if (testInstallProxyConnection("", INVALID_PORT, "", ""))
            {
                result = true;
            }
        }
        catch (OiixOCMException e)
        {
        }

        return(result);
    }

    /**
     * Never returns false: a failed test throws. Every failure, including the exception thrown
     * inside the try, ends up rethrown as a new OiixOCMException carrying the original message.
     */
    public boolean testRepeaterConnection(String sRepeaterURL) throws OiixOCMException
    {
        debug("Testing Repeater Connection");
        boolean retVal = false;
        
        if (null == oNetworkConfig)
        {
            oNetworkConfig = new NetworkConfiguration();
        }
        
        try
        {
            // The repeater URI stays set on the shared configuration after this call, whether the
            // test passes or fails.
            oNetworkConfig.setRepeaterURI(new URI(sRepeaterURL));
            retVal = testInstallProxyConnection("", INVALID_PORT, "", "");

            if (!retVal)
                throw new OiixOCMException("Testing Repeater Connection Failed"); //$NON-NLS-1$
            else
                return(retVal);
        }
        catch (InvalidValueException e)
        {
            throw new OiixOCMException(e.getMessage());
        }
        catch (ParseException e)
        {
            throw new OiixOCMException(e.getMessage());
        }
        catch (Throwable e)
        {
            throw new OiixOCMException(e.getMessage());
        }
    }

    /**
     * Unlike testRepeaterConnection, a false result is returned rather than thrown. With a
     * non-null host and a valid port, the proxy branch either returns true or throws. A null host
     * or INVALID_PORT falls back to the direct test, which can return false.
     */
    public boolean testRepeaterConnectionWithProxy(String sRepeaterURL, String proxyHost, int proxyPort, String proxyUser, String proxyPwd) throws OiixOCMException
    {
        debug("Testing Repeater Connection with Proxy");
        boolean retVal = false;
        
        if (null == oNetworkConfig)
        {
            oNetworkConfig = new NetworkConfiguration();
        }
        
        try
        {
            oNetworkConfig.setRepeaterURI(new URI(sRepeaterURL));
            retVal = testInstallProxyConnection(proxyHost, proxyPort, proxyUser, proxyPwd);

            return(retVal);
        }
        catch (InvalidValueException e)
        {
            throw new OiixOCMException(e.getMessage());
        }
        catch (ParseException e)
        {
            throw new OiixOCMException(e.getMessage());
        }
        catch (Throwable e)
        {
            throw new OiixOCMException(e.getMessage());
        }
    }

    /**
     * Only records the repeater URI on the shared configuration without testing it; a later test
     * call will go through this repeater.
     */
    public void setRepeater(String sRepeaterURI) throws OiixOCMException
    {
        if (null == oNetworkConfig)
        {
            oNetworkConfig = new NetworkConfiguration();
        }

        try
        {
            oNetworkConfig.setRepeaterURI(new URI(sRepeaterURI));
        }
        catch (InvalidValueException e)
        {
            throw new OiixOCMException(e.getMessage());
        }
        catch (ParseException e)
        {
            throw new OiixOCMException(e.getMessage());
        }
        catch (Throwable e)
        {
            throw new OiixOCMException(e.getMessage());
        }
    }
    
    /**
     * Returns true when NetworkConfiguration has a public setRepeaterURI(HTTPClient.URI). If
     * either class cannot be loaded, the stack trace is printed and false is returned. The disable
     * property short-circuits the check.
     */
    public boolean isRepeaterAvailable()
    {
        // Checks whether the OCM classes supporting a repeater are present in the OUI classpath

        if (Boolean.getBoolean("oracle.installer.disableOCMConfigurationWithRepeater") )
            return false;
        
        try
        {
            // use reflection here to determine if the class and method exist
            // in OUI classpath
            Class networkConfigClass = Class.forName("oracle.sysman.ccr.collector.install.NetworkConfiguration");

            
            Class[] paramTypes = new Class[] { Class.forName("HTTPClient.URI"), };

            networkConfigClass.getMethod("setRepeaterURI", paramTypes);

            return true;
        }
        catch (NoSuchMethodException e)
        {
            return false;
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Each argument is applied only when it is given: a non-null host, a port other than
     * INVALID_PORT, and both credentials non-null. The proxy test runs only when both host and
     * port are given; otherwise the plain connection test runs. Settings persist on the shared
     * configuration, so a proxy host set by an earlier call is still present in a later call that
     * passes null.
     */
    public boolean testInstallProxyConnection(String proxyHostname, int proxyPort, String proxyUsername, String proxyPassword) throws OiixOCMException
    {
        debug("Testing OCM Connection.");

        //created instance here to avoid null pointer exception.
        if (null == oNetworkConfig)
        {
            oNetworkConfig = new NetworkConfiguration();
        }

        if (proxyHostname != null)
        {
            try
            {
                debug("Proxy host is not null so setting proxy host.");
                oNetworkConfig.setProxyHost(proxyHostname);
            }
            catch (UnknownHostException e)
            {
                debug(e.getMessage());
                throw new OiixOCMException(e.getMessage());
            }
        }

        if (proxyPort != INVALID_PORT)
        {
            try
            {
                debug("Proxy port is not null so setting proxy port.");
                oNetworkConfig.setProxyPort(proxyPort);
            }
            catch (InvalidValueException e)
            {
                debug(e.getMessage());
                throw new OiixOCMException(e.getMessage());
            }
        }

        if (proxyUsername != null && proxyPassword != null)
        {
            debug("Setting the Proxy credentials");
            // The password is converted with the platform default charset.
            oNetworkConfig.setProxyCreds(proxyUsername, proxyPassword.getBytes());
        }

        // Example: host "" with port 8080 takes the proxy branch, while host "proxy" with
        // INVALID_PORT takes the direct branch.
        if ((proxyHostname != null) && (proxyPort != INVALID_PORT))
        {
            try
            {
                debug("Testing the connection using proxy information");
                // In this branch a null endpoint is an error and is thrown, never returned as
                // false.
                oEndPoint = oNetworkConfig.testProxyConnection();

                if (oEndPoint == null)
                {
                    throw new OiixOCMException("Unable to connect to the given proxy server and port ");
                }
                else
                {
                    debug("Testing the connection using proxy information successful");

                    return true;
                }
            }
            catch (ConnectionException e)
            {
                debug(e.getMessage());
                throw new OiixOCMException(e.getMessage());
            }
            catch (Exception e)
            {
                debug(e.getMessage());
                throw new OiixOCMException(e.getMessage());
            }
        }
        else
        {
            debug("Testing the connection without proxy information");
            try
            {
                // Here a null endpoint means false; only exceptions are turned into
                // OiixOCMException.
                oEndPoint = oNetworkConfig.testConnection();

                if (oEndPoint == null)
                    return false;

                debug("Test connection is successful ..");

                return true;
            }
            catch (SSLPeerUnverifiedException e)
            {
                throw new OiixOCMException(e.getMessage());
            }
            catch (UnknownHostException e)
            {
                throw new OiixOCMException(e.getMessage());
            }
            catch (IOException e)
            {
                throw new OiixOCMException(e.getMessage());
            }
            catch (Exception e)
            {
                throw new OiixOCMException(e.getMessage());
            }
            catch (Throwable e)
            {
                throw new OiixOCMException(e.getMessage());
            }
        }
    }

    /**
     * Overwrites the cached endpoint with whatever the shared configuration currently reports,
     * even null, and returns the cached value. With no configuration yet, the endpoint from the
     * last test is returned.
     */
    public EndPoint getConnection()
    {
        if (getNetWorkConfigObject() != null)
        {
            oEndPoint = getNetWorkConfigObject().getConnection();
        }

        return oEndPoint;
    }

    public NetworkConfiguration getNetWorkConfigObject()
    {
        return oNetworkConfig;
    }

    public void debug(String msg)
    {
        // Logs only when the debug property equals "TRUE", ignoring case; otherwise messages are
        // dropped.
        if ("TRUE".equalsIgnoreCase(System.getProperty("oracle.installer.debug")))
        {
            OiixFunctionOps.addToLog(msg);
        }
    }

    public boolean isEmailValid(String email) throws OiixOCMException
    {
        String errEmptyEmail = OiixResourceBundle.getString("S_OCM_METALINK_USERNAME_EMPTY");
        String errInvalidEmail = OiixResourceBundle.getString("S_OCM_INVALID_EMAIL_FORMAT");

        email = (email != null) ? email.trim() : null;
        if (email != null && email.trim().length() != 0)
        {
            Pattern p = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");
            Matcher m = p.matcher(email);
            boolean matchFound = m.matches();

            if (!matchFound)
                throw new OiixOCMException(errInvalidEmail);
            else
                return matchFound;
        }
        else
        {
            throw new OiixOCMException(errEmptyEmail);
        }
    }

    /**
     * Decides in priority order, and the first check that applies ends the decision. If
     * COLLECTOR_IGNORE_CONFIGURATION is present, its value alone decides. Otherwise, if
     * COLLECTOR_RESPONSE_FILE is present, a readable file hides the UI, a bad path throws and a
     * blank value leaves the UI shown. Otherwise an upgradable home hides the UI, and then the
     * stage and component-list checks run. Returns false when no installer instance exists.
     */
    public boolean showOCMUI() throws OiixOCMException
    {
        // by default assume that we need to show the OCM UI panels
        boolean showUI = true;
        String sOH = null;

        OiicAPIInstaller installer = OiicAPIInstaller.getAPIInstallerInstance();

        if (null == installer)
        {
            // no installer instance available
            return false;
        }

        // 1. Check for COLLECTOR_IGNORE_CONFIGURATION variable, if this is true
        // then no need to show the UI
        boolean isVarPresent = installer.isVarInCommandLineTable("COLLECTOR_IGNORE_CONFIGURATION");

        if (isVarPresent)
        {
            // new Boolean(String) is true only for "true", ignoring case; any other value, such as
            // "yes", keeps the UI shown and skips every later check.
            boolean ignoreCollectorConfiguration = (new Boolean(installer.getFromCommandLineTable("COLLECTOR_IGNORE_CONFIGURATION"))).booleanValue();

            // no need to show UI if COLLECTOR_IGNORE_CONFIGURATION varible value is true
            if (ignoreCollectorConfiguration)
            {
                showUI = false;
            }
        }
        else
        {
            // 2. Check for COLLECTOR_RESPONSE_FILE variable, if this is present and
            // the response file is valid then no need to show the UI
            isVarPresent = installer.isVarInCommandLineTable("COLLECTOR_RESPONSE_FILE");
            if (isVarPresent)
            {
                String sResponseFile = installer.getFromCommandLineTable("COLLECTOR_RESPONSE_FILE");
                if (sResponseFile.trim().length() > 0)
                {
                    File respFile = new File(sResponseFile);

                    // A missing, non-regular or unreadable file is an error rather than a reason
                    // to show the UI.
                    if ((!respFile.exists()) || (!respFile.isFile()) || (!respFile.canRead()))
                    {
                        throw new OiixOCMException(OiixResourceBundle.getString("S_OCM_RESPONSE_FILE_INVALID", new Object[] { sResponseFile }));
                    }
                    else
                    {
                        showUI = false;
                    }
                }
            }

            else // as response file is not present
            {
                // 3. Check whether ORACLE_HOME variable is passed
                isVarPresent = installer.isVarInCommandLineTable("ORACLE_HOME");
                if(isVarPresent)
                {
                    sOH = installer.getFromCommandLineTable("ORACLE_HOME");
                    
                    // 3.a Check whether the conf file present in the specified ORACLE_HOME. If the file is present we should not show up the UI
                    boolean isUpgradeCCR = isOCMAvailableForUpgrade(sOH);
                    
                    if(isUpgradeCCR)
                    {
                        showUI = false;    
                    }
                    
                }
                if (showUI)
                {    
                // 4. Check whether the COLLECTOR is present in the stage
                String sSourceLoc = System.getProperty("oracle.installer.sourceLoc", null);

                // The source location comes from the system property first and from FROM_LOCATION
                // only as a fallback; if neither is set, the UI stays shown.
                if (null == sSourceLoc) // if sourceLoc property is not there we need to check the value of "FROM_LOCATION"
                                            // variable
                {
                    // now check for "FROM_LOCATION"
                    isVarPresent = installer.isVarInCommandLineTable("FROM_LOCATION");
                    if (isVarPresent)
                    {
                        sSourceLoc = installer.getFromCommandLineTable("FROM_LOCATION");
                    }
                }
                if (null != sSourceLoc)
                {
                    boolean isCompInStage = isCompAvailableInStage(sSourceLoc, "oracle.sysman.ccr");
                    if (!isCompInStage) // OCM not available in stage, no need to show UI
                    {
                        showUI = false;
                    }
                    else
                    // as OCM comp is present in the stage, continue with the next test
                    {
                        String[] includeCollectorForComps = null;

                        // Comma-separated list of top-level component names; without it, the
                        // presence of the collector in the stage is enough to show the UI.
                        String pValue = System.getProperty("oracle.installer.includeCollectorForComps", null);

                        if (null != pValue)
                        {
                            includeCollectorForComps = OiixFunctionOps.explodeString(pValue, ",");
                        }

                        if (null != includeCollectorForComps)
                        {
                            isVarPresent = installer.isVarInCommandLineTable("ORACLE_HOME");
                            if (isVarPresent)
                            {
                                sOH = installer.getFromCommandLineTable("ORACLE_HOME");
                                // The UI is hidden only when ORACLE_HOME is given and none of its
                                // top-level components is in the list.
                                boolean bCCROkForHome = isCollectorScheduledForOH(sOH, includeCollectorForComps);
                                if (!bCCROkForHome)
                                {
                                    showUI = false;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
        return showUI;
    }

    // ******** method to test connection with metalink **********************
    // ************************************************************************
    public boolean testMetaLinkconnection(String metalinkUser, String metaLinkPassword) throws OiixOCMNetworkException, OiixOCMException
    {
        String cipher = null;
        String errmsg = "";

        debug("The value of metalinkUser " + metalinkUser);

        if ((metalinkUser.trim()).length() == 0 || (metaLinkPassword.trim()).length() == 0)
        {
            return false;
        }
        try
        {
            if (null == oNetworkConfig)
            {
                oNetworkConfig = new NetworkConfiguration();
            }

            // Reuses an existing endpoint when there is one; only when none is known is a fresh
            // direct connection test run to obtain one.
            if (null == getConnection())
            {
                oEndPoint = oNetworkConfig.testConnection();
            }

            debug("Calling authenticateMetalinkUser to validate the Metalink credentials");
            //  a null result from authenticateUser is treated as a failed authentication
            if (getConnection() != null)
            {
                OCMEndPoint ocmendPoint = new OCMEndPoint(getConnection());

                // The password is sent as bytes in the platform default charset.
                cipher = ocmendPoint.authenticateUser(metalinkUser, metaLinkPassword.getBytes());
            }
        }
        catch (HTTPServerException hse)
        {
            debug(hse.getMessage());
            errmsg = hse.getMessage();
            throw new OiixOCMNetworkException(errmsg);
        }
        catch (NetworkException ne)
        {
            debug(ne.getMessage());
            errmsg = ne.getMessage();
            throw new OiixOCMException(errmsg);
        }
        catch (Exception e)
        {
            debug(e.getMessage());
            errmsg = e.getMessage();
            throw new OiixOCMException(errmsg);
        }
        catch (Throwable e)
        {
            debug(e.getMessage());
            errmsg = e.getMessage();
            throw new OiixOCMException(errmsg);
        }

        if (cipher != null)
        {
            debug("Test Metalink successful");
            return true;
        }
        else
        {
            debug("Test Metalink unsuccessful");
            // When authentication simply yields null, errmsg is still the empty string, so the
            // exception carries an empty message.
            throw new OiixOCMException(errmsg);
        }
    }

/**
 * Checks whether a component is present in the given stage.
 * 
 * @param sStageLoc the stage location
 * @param sCompName the component name
 * @return true if the component is found in the stage, false otherwise
 */
public boolean isCompAvailableInStage(String        sStageLoc,
                                      String        sCompName)
{
    // Returns false when the stage cannot be opened; the IOException or lock exception is only
    // logged.
    boolean     bResult             = false;
    OiiiStageAreaControl    oiStageControl      = null;
    try {
        oiStageControl      = new OiiiStageAreaControl(sStageLoc, null);
    } catch (IOException e) {
        OiiolTextLogger.appendText(e.getMessage());
    } catch (OiitTargetLockNotAvailableException e) {
        OiiolTextLogger.appendText(e.getMessage());
    }
    if (null != oiStageControl)
    {
        OiiiStageInventory stageInv = oiStageControl.getStageInventory();

        if (null != stageInv)
        {
            Enumeration stagedComps = stageInv.getAllComps(0, OiixPlatform.getCurrentPlatform());

            if (null != stagedComps)
            {
                int j = 0;

                while (stagedComps.hasMoreElements())
                {
                    OiiiStageCompInvEntry scie_forStagedComps = (OiiiStageCompInvEntry) stagedComps.nextElement();

                    // The name comparison ignores case, and null entries in the enumeration are
                    // skipped.
                    if ((null != scie_forStagedComps) &&
                        (scie_forStagedComps.getCompInstallID().getName().equalsIgnoreCase(sCompName)))
                    {
                        bResult = true;
                        break;
                    }
                    j++;
                }
            }
        }
    }
    return bResult;
}

/**
 * 
 * @param   OH  The ORACLE_HOME value
 * @param   tobeIncludedList   The list of top level components that need to be tested before triggering the collector configuration
 * @return  true    if the collector is to be configured for this ORACLE_HOME 
 *          false   otherwise
 */
public boolean isCollectorScheduledForOH(String OH, String[] tobeIncludedList)
{
    // Defaults to true, so a null home, a null list or a home with no top-level components all
    // count as scheduled. Otherwise the result is true only if one of the home's top-level
    // component names is in the list, compared case-sensitively. Example: a list {"A"} with
    // components {"B","A"} gives true, and with {"B"} gives false.
    boolean bResult         = true;

    if ((null != OH)
            && (null != tobeIncludedList))
    {
        Vector includeCompsVector = OiixVectorOps.strArr2Vect(tobeIncludedList);
        OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl();
        OiiiInstallInventory instInv = iac.getInstallInventory();

        int OHIndex = 0;
        // A home not found in the inventory falls back to index 0, so the components of that home
        // are examined instead.
        if ((null != OH) && (instInv.getHomeWithLocation(OH)!=null))
            OHIndex = instInv.getHomeWithLocation(OH).getIndex();
        Vector vTopLevelCompsIDs = instInv.getTopLevelComps(OHIndex);

        int size = 0;
        if (vTopLevelCompsIDs != null)
            size = vTopLevelCompsIDs.size();
        if (size>0)
            bResult = false;

        for(int i = 0; i < size; i++)
        {
            OiiiCompInstallID   id  =   (OiiiCompInstallID)vTopLevelCompsIDs.elementAt(i);

            if(includeCompsVector.contains(id.getName()))
            {
                bResult = true;
                break;
            }
            else
                bResult = false;
        }
    }
    return bResult;
}

//  this API checks whether OCM is provided for upgrade or not
public boolean isOCMAvailableForUpgrade(String  sOH)
{
    // ORACLE_CONFIG_HOME, when it is set, non-blank and exists, takes precedence: only
    // uplinkreg.bin under it is checked, and the Oracle home is not checked even when that file is
    // missing. Otherwise the emCCR script under sOH decides, for example <home>/ccr/bin/emCCR on
    // Unix or emCCR.bat on Windows.
    boolean bResult         = false;
    
    String sEnv = OiixEnvironmentOps.getEnv(ORACLE_CONFIG_HOME_ENV_VAR);
    
    OiiolTextLogger.appendText("The " + ORACLE_CONFIG_HOME_ENV_VAR + " env var is set to "+ sEnv);
    
    if((null != sEnv) && (sEnv.trim().length() > 0) && (OiixFunctionOps.existsFile(sEnv)))
    {
      String sFile2Check = sEnv + File.separator + SHARED_OCM_SINGLE_HOST_MULTI_INST;
      if ((null != sFile2Check) && (OiixFunctionOps.existsFile(sFile2Check)))
      {
          OiiolTextLogger.appendText("The file " + sFile2Check +" is present, so upgrade is set to true");
          bResult = true;
      }  
    }
    else if(null != sOH)
    {
      
        String sFile2Check = sOH + File.separator + NON_SHARED_OCM_FILE_FOR_UPGRADE;

        if (isWindowsPlatform())
        {
            sFile2Check = sFile2Check + ".bat";
        }
    
        if ((null != sFile2Check) && (OiixFunctionOps.existsFile(sFile2Check)))
        {
            OiiolTextLogger.appendText("Since the file " + sFile2Check +" is present, upgrade is true");
            bResult = true;
        }
    }  
    return bResult;
}


    /**
     * Returns the text before the first dot: "host.example.com" gives "host", ".x" gives "", and
     * null or a dotless name is returned unchanged.
     */
    public String getHostNameSansDomain(String hostNameWithDomain)
    {
        String hostNameSansDomain = null;
        if (hostNameWithDomain != null && hostNameWithDomain.indexOf(".") != -1)
        {
            hostNameSansDomain = hostNameWithDomain.substring(0, hostNameWithDomain.indexOf("."));
        }
        else
            hostNameSansDomain = hostNameWithDomain;

        return hostNameSansDomain;
    }    

    /**
     * Does nothing when no browser command is found in the registry; the link is passed as the
     * single argument to the spawned command.
     */
    public void showBrowserLinkForWindows(String sLink) throws Exception 
    {
        String m_browser = "";
        
        m_browser = getWin32BrowserCommand();
        
        if (null != m_browser && m_browser.length() > 0)
        {
            OiixSpawner oSpawner = new OiixSpawner();
            
            String args[] = {sLink};
            oSpawner.beginExecute(m_browser, args, null);
        }
        
    }

    /**
     * Follows two registry lookups: the value of HKEY_CLASSES_ROOT\.html names a file type, and
     * that type's shell\open\command value holds the launch command. Everything from the quoted
     * "%1" placeholder onward is cut off, so "\"C:\b\b.exe\" -- \"%1\"" becomes "\"C:\b\b.exe\" --
     * ", keeping the quotes and trailing text. Returns "" when either lookup is empty.
     */
    public String getWin32BrowserCommand() throws Exception
    {              
        String sHtmlKey = OiipwWin32NativeCalls.RegGetValue(BROWSER_REGKEY_ROOT, 
                BROWSER_REGKEY_HTML, "");
        
        if (sHtmlKey.equals(""))
        {
            return "";
        }
    
        String sCommandKeyName = sHtmlKey + "\\" + BROWSER_REGKEY_COMMAND;
        
        String sCommand = OiipwWin32NativeCalls.RegGetValue(BROWSER_REGKEY_ROOT, 
                sCommandKeyName, "");
        
        if (sCommand.equals(""))
        {
            return sCommand;
        }
        
        int index = sCommand.indexOf("\"%1\"");
        
        if (index != -1)
        {
            sCommand = sCommand.substring(0, index);
        }
        
        return sCommand;
    }
    
    
    public boolean isWindowsPlatform()
    {
        int curPlat = OiixPlatform.getCurrentPlatform();
 
        // True for five fixed platform ids; callers use it to pick Windows behavior, such as the
        // .bat suffix and the registry browser lookup.
        return (curPlat == 615)||
                        (curPlat == 50)||
                        (curPlat == 912)||
                        (curPlat == 208)||
                        (curPlat == 233);
    }
    
    /**
     * Looks for a subkey of the App Paths registry key named browserName + ".exe"
     * (case-insensitive) and returns its value with any "%1" suffix removed, or "" if no subkey
     * matches. Throws when the App Paths key itself is missing, which aborts openURL.
     */
    private String checkIfBrowserPresentForWindows(String browserName)
        throws Exception
    {
        boolean regKeyExists = OiipwWin32NativeCalls.RegKeyExists(
                BROWSER_REGKEY_LOCAL_MACHINE, 
            "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths");
        
        if (!regKeyExists)
        {
            throw (new Exception("No key"));
        }
        
        String sCommand = "";
        
        String exes[] = OiipwWin32NativeCalls.RegGetAllSubkeys(
                BROWSER_REGKEY_LOCAL_MACHINE, 
                "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths");                        
        
        if ((null != exes) && (exes.length > 0))
        {
            for(int k = 0; k < exes.length; k++)
            {
                if(exes[k].equalsIgnoreCase(browserName+".exe"))
                {
                    sCommand = OiipwWin32NativeCalls.RegGetValue(
                            BROWSER_REGKEY_LOCAL_MACHINE, 
                            "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\App Paths\\"+exes[k] , 
                                                "");
                    break;
                }
            }
        }

        if (sCommand.equals(""))
        {
            return sCommand;
        }
        
        int index = sCommand.indexOf("\"%1\"");
        
        if (index != -1)
        {
            sCommand = sCommand.substring(0, index);
        }
        
        return sCommand;
    } 

    /**
     * Opens a read-only inventory session to find the home registered at oh and returns null if
     * that fails. The finally block ends the session on every path, including failures. The
     * installer location property is set only when it is absent, so an existing value is never
     * overridden here.
     */
    public OiiiOracleHomeInfo getOracleHomeInfoForOH(String oh)
    {
        OiicStandardInventorySession oSession = new OiicStandardInventorySession("1", "1");
        
        OiiiOracleHomeInfo oHomeInfo=null;
        try
        {
                    
            //  bootstrap the inventory
            if (System.getProperty("oracle.installer.oui_loc", null) == null)
            {
                System.setProperty("oracle.installer.oui_loc"  , oh+File.separator+"oui"+File.separator); 
            }
             
            oSession.initSession(OiicStandardInventorySession.READ_MODE);
            
            OiiiInstallInventory inv = oSession.getInstallAreaControl().getInstallInventory();
            
            oHomeInfo = inv.getHomeWithLocation(oh);

        
        }
        
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        finally
        {
            oSession.endSession();
        }
        
        return oHomeInfo;   
    }

    /**
     * Asks the cluster API only for homes with more than one node. A home that is not found or has
     * one node gives false, and so does any exception, which is printed to standard output.
     */
    public boolean isHomeShared(String oH)
    {
    
        boolean retVal = false;
        
        OiiiOracleHomeInfo oHInfo = null;
        
        oHInfo = getOracleHomeInfoForOH(oH);
         
        
        if (null != oHInfo)
        {
            Vector nodeList = oHInfo.getNodeList();
            
            
            //  Cluster.isSharedPath api will be called only if nodeList size > 1                  
            if(null != nodeList && nodeList.size()  > 1)
            {
                try
                {
                    // Unlike getOracleHomeInfoForOH, these calls overwrite both JVM-wide
                    // properties unconditionally, so later inventory access in this process uses
                    // oH.
                    System.setProperty("oracle.installer.oui_loc"  , oH+File.separator+"oui"+File.separator);
                    System.setProperty("oracle.installer.invPtrLoc", oH+File.separator+"oraInst.loc"); 
                    
                    String sNativeVolName = OiixPathOps.getNativeForm(oH);
        
                    //  Cluster.isSharedPath needs an Java String array as its second param. so convert to that   
                    String[] nodeListStrArray = (String[])nodeList.toArray(new String[nodeList.size()]);
                    retVal = Cluster.isSharedPath(sNativeVolName,nodeListStrArray);
                    
                    System.out.println("Is "+sNativeVolName+" shared ? "+ retVal );                  
                 
                }
                catch(Exception e)
                {
                    e.printStackTrace(System.out);
                }

            }    
            
        }

        return retVal;
    }
    
    /**
     * Returns null when no inventory is available. An installed home counts as an agent home when
     * it has at least one inventory entry for the agent top-level component. The locations of all
     * such homes are handed to NetworkConfiguration.getRepeaterEndPoints.
     */
    public RepeaterEndPoint[] getRepeaterEndPointsFromAgentHome()
    {
        OiiiInstallAreaControl iac = OiiiInstallAreaControl.getInstallAreaControl(); 
        
        if (null == iac)
            return null;
        
        OiiiInstallInventory instInv = iac.getInstallInventory();

        if (null == instInv)
            return null;
        
        Vector vInstalledHomes = instInv.getHomes();
        Vector vAgentHomes = new Vector();

        for(int i = 0; i < vInstalledHomes.size(); i++)
        {
            OiiiOracleHomeInfo homeInfo = (OiiiOracleHomeInfo)vInstalledHomes.elementAt(i);
            String homeLoc = homeInfo.getLocation();
            int homeIndex = homeInfo.getIndex();
            
            Vector vInvEntries = instInv.getCompInvEntries(
                    "oracle.sysman.top.agent", homeIndex);

            //  So, this is true, this is an agent home     
            if(vInvEntries != null && vInvEntries.size() != 0)
            {
                if (OiiolTextLogger.isLogLevelTrace())
                    OiiolTextLogger.writeToLogAndConsole("[OiixOCMValidation.getRepeaterEndPointsFromAgentHome]"+
							" agent home discovered:" +
                            homeLoc);
                vAgentHomes.add(homeLoc);
            }
        }
        if (null == oNetworkConfig)
        {
            oNetworkConfig = new NetworkConfiguration();
        }
        
        OiiolTextLogger.appendText("[OiixOCMValidation.getRepeaterEndPointsFromAgentHome]"+
				" passing the agentHomes to getRepeaterEndPoints",
                OiiolTextLogger.LOG_TRACE);

        return NetworkConfiguration.getRepeaterEndPoints(
                OiixVectorOps.vect2StrArr(vAgentHomes));
    }    
    
    /**
     * On success, writes the repeater URL into varMap, plus the proxy host and port when the
     * endpoint has proxy info, and returns true. The proxy test is run with null credentials, so
     * setProxyCreds is skipped. Any failure, including a non-numeric proxy port, returns false
     * without touching varMap.
     */
    private boolean getRepeaterInfoFromEndPoint(RepeaterEndPoint endPoint, Map varMap)
    {
        try
        {
            String            sRepeaterURL = endPoint.getConnectionURL().toString();
            ProxyInfo           proxyInfo = endPoint.getProxyInfo();        

            if (OiiolTextLogger.isLogLevelTrace())
            {
                OiiolTextLogger.writeToLogAndConsole("[OiixOCMValidation.getRepeaterInfoFromEndPoint]"+
						" testing repeater URL:" +
                        sRepeaterURL);
            }

            if (null != proxyInfo)
            {
                String sProxyHost = proxyInfo.getProxyHost();
                String sProxyPort = proxyInfo.getProxyPort();
                
                // new Integer throws NumberFormatException for a non-numeric port; the generic
                // catch below turns that into false.
                if(testRepeaterConnectionWithProxy(sRepeaterURL, sProxyHost, 
                        new Integer(sProxyPort).intValue(), null, null)) 
                {
                    if (OiiolTextLogger.isLogLevelTrace())
                        OiiolTextLogger.writeToLogAndConsole("[OiixOCMValidation.getRepeaterInfoFromEndPoint]"+
							" setting repeaterURL and proxy from agent home");

                    varMap.put("COLLECTOR_SUPPORTHUB_URL", sRepeaterURL);
                    varMap.put("PROXY_HOST", sProxyHost);
                    varMap.put("PROXY_PORT", sProxyPort);
                    
                    return true;
                }
                else
                    return false;
            }
            else
            {
                if(testRepeaterConnection(sRepeaterURL))
                {
                    if (OiiolTextLogger.isLogLevelTrace())
                        OiiolTextLogger.writeToLogAndConsole("[OiixOCMValidation.getRepeaterInfoFromEndPoint]"+
								" setting repeaterURL from agent home");
                    
                    varMap.put("COLLECTOR_SUPPORTHUB_URL", sRepeaterURL);
                    return true;
                }
                else
                    return false;
            }
        }
        catch(OiixOCMException e)
        {
            OiiolTextLogger.appendText(e.getMessage(), OiiolTextLogger.LOG_TRACE);
            return false;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }        
    }
    
    /**
     * Returns the variables of the first endpoint that tests successfully, or null when there are
     * no endpoints or none succeeds. Each test sets its repeater URI on the shared configuration,
     * so after this call the configuration points at the last endpoint tried.
     */
    public Map setRepeaterFromAgentHome()    
    {
        RepeaterEndPoint[] endPoints = getRepeaterEndPointsFromAgentHome();        

        if (null == endPoints)
            return null;

        
        if (OiiolTextLogger.isLogLevelTrace())
        {
            OiiolTextLogger.writeToLogAndConsole("[OiixOCMValidation.setRepeaterFromAgentHome]"+
					" Number of RepeaterEndPoints=" +
                    endPoints.length);
        }
        
        // One map is reused for all endpoints; this is harmless because
        // getRepeaterInfoFromEndPoint writes only after a successful test.
        HashMap varsMap = new HashMap();
        for(int i = 0; i < endPoints.length; i++)
        {
            if (getRepeaterInfoFromEndPoint(endPoints[i], varsMap))
            {
                return varsMap;
            }
        }
            
        return null;
    }   
    
    /**
     * Chooses a launch path by operating system. Mac uses the FileManager class through
     * reflection. Windows tries the registry default browser and then the App Paths list. Any
     * other system is treated as Unix and uses the first browser found on PATH. It throws when no
     * browser is found, so callers must handle failure.
     */
    public void openURL(String url)
            throws Exception
    {
           String osName = System.getProperty("os.name");
           
           if (osName.startsWith("Mac OS")) 
           {
              Class fileMgr = Class.forName("com.apple.eio.FileManager");
              Method openURL = fileMgr.getDeclaredMethod("openURL",
                        new Class[] {String.class});
              openURL.invoke(null, new Object[] {url});
           }
           else if (isWindowsPlatform()) 
           {
               String sDefBrowser = getWin32BrowserCommand();

               if (null != sDefBrowser)
               {
                   // Takes the quoted executable from the front of the command, so "\"C:\b\b.exe\"
                   // -- " becomes "C:\b\b.exe". An unquoted command with arguments fails the file
                   // check below and falls back to the browser list.
                   if (sDefBrowser.startsWith("\""))
                   {
                       int indexQuote = sDefBrowser.indexOf("\"",1);
                       if (indexQuote != -1)
                       {
                           sDefBrowser = sDefBrowser.substring(1, indexQuote);
                       }
                   }
                   
                   File fBrowser  = new File(sDefBrowser);
                   if(fBrowser.isFile() && fBrowser.exists())
                   {
                       Runtime.getRuntime().exec(new String[]{sDefBrowser, url});
                       return;
                   }         
               }
               
               // traverse through list of browsers to get one 
               
               String[] browsers = { "iexplore", "firefox", "opera", "netscape" };
               // A comma-separated system property replaces the built-in candidate list entirely,
               // on both Windows and Unix.
               String   browserList = System.getProperty("oracle.installer.supportedBrowsers", null);
               
               if (null != browserList)
               {            
                   
                   browsers = OiixFunctionOps.explodeString(browserList,","); 
               }
               
               String browser = null;
               
               // The update clause resets browser to null after each unsuccessful candidate so the
               // loop keeps going. break skips that reset, so after the loop browser holds either
               // an existing executable path or null.
               for (int count = 0; count < browsers.length && browser == null; browser = null, count++)
               {
                 browser = checkIfBrowserPresentForWindows(browsers[count]);
                 if ((browser != null) && (browser.trim().length() > 0))
                 {
                     
                     if((new File(browser).exists()))
                     {
                         break;
                     }
                 }
                 
                 
               }
               // An exception from checkIfBrowserPresentForWindows, such as a missing App Paths
               // key, propagates before this check is reached.
               if (browser == null || (browser != null && browser.trim().length() == 0))
               {
                   throw new Exception("Could not find web browser");
               }
               else 
               {
                   if((new File(browser).exists()))
                   {
                        Runtime.getRuntime().exec(new String[]{browser, url});
                        return;
                   }
                   else
                   {
                       throw new Exception("browser not found");   
                   }
               }
           }
           else 
           {
              //assume Unix or Linux
              String[] browsers = {"firefox", "opera", "konqueror", "epiphany", "mozilla", "netscape" };
              String   browserList = System.getProperty("oracle.installer.supportedBrowsers", null);
               
              if (null != browserList)
              {            
                
                  browsers = OiixFunctionOps.explodeString(browserList,","); 
              }

              String browser = null;
              for (int count = 0; count < browsers.length && browser == null; count++)
              {
                 // which exits with 0 when the name is found on PATH; the first candidate for
                 // which that happens is launched by name.
                 Process which = Runtime.getRuntime().exec( new String[] {"which", browsers[count]});
                 try
                 {
                    if (which.waitFor() == 0)
                       browser = browsers[count];
                 }
                 finally
                 {
                    // All three process streams are closed in finally so the child process's pipes
                    // are released even if waitFor is interrupted.
                    which.getInputStream().close();
                    which.getErrorStream().close();
                    which.getOutputStream().close();
                 }
              }
               if (browser == null)
                  throw new Exception("Could not find web browser");
              else
                 Runtime.getRuntime().exec(new String[] {browser, url});
           }
    }   
    
}
