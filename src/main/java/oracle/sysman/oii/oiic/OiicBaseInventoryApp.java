package oracle.sysman.oii.oiic;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiInventoryDoesNotExistException;
import oracle.sysman.oii.oiii.OiiiInventoryUpdateException;
import oracle.sysman.oii.oiii.OiiiMissingDependeeException;
import oracle.sysman.oii.oiii.OiiiMultipleSOHException;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiin.OiinNetOps;
import oracle.sysman.oii.oiio.oiiol.OiiolCopyLogInfo;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgBootstrap;
import oracle.sysman.oii.oiip.oiipg.OiipgCFSDriveCheck;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterException;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterInvSetup;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterOps;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterRunCmd;
import oracle.sysman.oii.oiip.oiipg.OiipgPropertyLoader;
import oracle.sysman.oii.oiip.oiipg.OiipgRemoteFileOperationException;
import oracle.sysman.oii.oiip.oiipg.OiipgRemoteOpsException;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiix.OiixException;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixTeePrintStream;
import oracle.sysman.oii.oiix.OiixUtilityOps;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Base class for the inventory applications that operate on an
 * Oracle home or a composite home in the central inventory.
 */

public abstract class OiicBaseInventoryApp extends OiicBaseApp
{
	protected OiipgClusterRunCmd m_clsRunCmd = null;
	private static OiicBaseInventoryApp m_oBaseInvApp = null;
	protected String m_sLocalNode = null;
    protected String m_sOracleHome = null;
    protected String m_sOracleHomeName = null;
    protected String m_sCompositeHome = null;
    protected String m_sCompositeHomeType = null;
    protected String[] m_saRemoteNodes = null;
    protected boolean m_bIsCompositeHomeOnly = false;
    /**
     * Composite session context of the application.
     */
    private OiicSessionContext m_sessionContext = null;

   /**
	* Name of the operation, used in log and status messages.
	*/
	protected abstract String getLogPrefix();
	
  protected OiicBaseInventoryApp(String app)
  {
    super(app);
	// The static field holds the most recently constructed instance.
	m_oBaseInvApp = this;
  }
  public static OiicBaseInventoryApp getOiicBaseInventoryApp()
  {
	 return m_oBaseInvApp;
  }
  protected String getSystemPropertyPrefix()
  {
    return "oracle.installer.";
  }
  
  protected boolean isCFSPropertySpecified()
  {
    // Boolean.getBoolean is true only when the property equals "true", ignoring case.
    return Boolean.getBoolean("oracle.installer.cfs");
  }
  
  /**
   * Composite session context of the application.
   */
  public OiicSessionContext getSessionContext() {
    
    return (this.m_sessionContext);
  }

/**
 * 
 * @param cmd                 command to run on remote nodes
 * @param nodesToRunOn        remote nodes
 * @param oracleHome          location of the oracle home
 * @param oracleHomeName      name of the Oracle home
 * @param currentNodeName     name of the current node from where this call is made
 * @param invLoc              inventory location
 * @param invPtrLoc           inventory pointer location
 * @param bSharedHome		  is this a shared home?		
 */
protected void runRemoteInvOpCmd(
	String cmd,
	String[] nodesToRunOn,
	String oracleHome,
	String oracleHomeName,
	String currentNodeName,
	String invLoc,
	String invPtrLoc,
	boolean bSharedHome)
{ 
	// The inventory options go before the per-node LOCAL_NODE; a blank pointer location adds no
	// option.
	if (invLoc != null)
		cmd = cmd + " \"INVENTORY_LOCATION=" + invLoc + "\"";
	if (invPtrLoc != null && invPtrLoc.trim().length() > 0)
		cmd = cmd + " -invPtrLoc \"" + invPtrLoc + "\"";
	if (bSharedHome)
		cmd = cmd + " -cfs ";

	String [] tempNodes = new String[1];
	ArrayList nodesFailed = new ArrayList();
	String errMessage = cmd;
		
	boolean errorIgnore = false;  
	// Every node is tried even after one fails; failures are collected and reported once, after
	// the loop.
	for(int i =0; i< nodesToRunOn.length ; i++)
	{
		String sLocalCmd ="";
		try
		{
			tempNodes[0] = nodesToRunOn[i];
			// LOCAL_NODE is appended last and separately for each node, so each remote run names
			// itself as the local node, while the inventory options above are added once for all
			// nodes.
			sLocalCmd = cmd + " LOCAL_NODE=" + nodesToRunOn[i];
			m_clsRunCmd.runCmd(sLocalCmd, tempNodes, oracleHomeName, currentNodeName);
		}
		catch(OiipgRemoteOpsException e)
		{ 
			// Add-node mode is read from the system property, not from the session context.
			boolean bIsAddNodeMode = Boolean.getBoolean("oracle.installer.addNode");
			int index = e.getMessage().indexOf("OUI-10197");
        if(bIsAddNodeMode && index != -1)
        {
          // In add-node mode an OUI-10197 failure is logged only in debug mode and the node is not
          // added to nodesFailed, so on its own it sets no exit code and raises no alert.
          errorIgnore = nodesFailed.isEmpty();
          if(OiicPullSession.isDebugMode())
          {
            OiiolTextLogger.appendText(e.getMessage());
          }
        }
        else
        {
          OiiolTextLogger.appendException(e);
          nodesFailed.add(nodesToRunOn[i]);
          errorIgnore = false;
        }
			
			
		}
		catch(OiipgRemoteFileOperationException e)
		{
			OiiolTextLogger.appendException(e);
			nodesFailed.add(nodesToRunOn[i]);
			errorIgnore = false;
		}
	}
	if (nodesFailed.size() > 0)
	{
		errMessage += (OiixResourceBundle.getString(
			"oracle.sysman.oii.oiir.OiirRuntimeRes",
			"OUI-22008")); 
		// One failed node makes the whole run fail with exit code -1, even if the other nodes
		// succeeded.
		OiicExitCode.setExitCode(-1);

		String[] nodesFailedStrArr = OiixVectorOps.list2StrArr(nodesFailed);
		errMessage = constructAlertMessage(errMessage, nodesFailedStrArr, oracleHome);


    if(!errorIgnore)
    {
      OiifmAlert.displayError(errMessage);
    }


	}
}

public abstract void doOperation(OiiiInstallAreaControl oiac, 
                                    OiicSessionContext oContext) 
                        throws 
                           OiifbCancelException, 
                           OiiiInventoryUpdateException, 
                           IOException, 
                           OiixException, 
                           OiiiMultipleSOHException, 
                           OiiiMissingDependeeException,
                           Exception, OiisVarSettingException,
                           OiipgClusterException;

 public void processCommandLine(String[] args)
  {
    processCmdLine(args);
    setAdditionalProperties(); //Set global options as system properties

    // Read the cluster nodes from the command line table and put them back in normalized form.
    String clusterNodesStr = null;

    if(isVarInCommandLineTable("CLUSTER_NODES"))
    {
      clusterNodesStr = getFromCommandLineTable("CLUSTER_NODES");
	   // A null value ends command line processing here.
	   if (clusterNodesStr == null)
		return;
      clusterNodesStr = clusterNodesStr.trim();
      
      if (OiiolTextLogger.getLogLevel() >= OiiolTextLogger.LOG_BASIC)
      	OiiolTextLogger.appendText("CLUSTER_NODES specified by user on command line is " + clusterNodesStr, OiiolTextLogger.LOG_BASIC);

      
      // If the user has specified empty string as the CLUSTER_NODE,
      // the user wants to run the inventory in non-cluster mode.
      // Convert the input from "" to "{}".
 
      if(clusterNodesStr.equals(""))
      {
      	addToCommandLineTable("CLUSTER_NODES","{}");
      }
      //If the clusterNodeNames has no braces - do it
      else if(clusterNodesStr.charAt(0) != '{')
      
      {
        // Correct the passed var clusterNodesStr to be { "p1","p2" }
        // instead of p1,p2
        String []clusterNodes = OiixFunctionOps.explodeString(clusterNodesStr,",");
        String clusterNodesFinal = "{";
		
        for(int i=0;i < clusterNodes.length; i++)
        {
          clusterNodesFinal +="\"";
          clusterNodesFinal +=clusterNodes[i];
          clusterNodesFinal +="\"";
          if(i!= clusterNodes.length-1)
             clusterNodesFinal+=",";
        }
        clusterNodesFinal+="}";
		if (OiiolTextLogger.getLogLevel() >= OiiolTextLogger.LOG_BASIC)
			OiiolTextLogger.appendText("CLUSTER_NODES modified to suit SessionContext is " + clusterNodesFinal, OiiolTextLogger.LOG_BASIC);

        // change this variable in the command line.
        addToCommandLineTable("CLUSTER_NODES", clusterNodesFinal);
      }
    }
  } 

  public void performValidations(OiicSessionContext oContext)
  				throws OiisVarSettingException
  {
    String oracleHome = (String) oContext.getVarValue("ORACLE_HOME");
	
	// Check if this is a case of Composite home only.
	String compositeHome = (String) oContext.getVarValue("COMPOSITE_HOME");
	// The flag is only ever set here, never cleared.
	if (oracleHome == null && compositeHome != null)
	{	
		// This is the composite home only case
		m_bIsCompositeHomeOnly = true;
	 }
	 // If ORACLE_HOME is not set.. then return error except when it is a composite home only case
	 if (m_bIsCompositeHomeOnly == false && oracleHome == null)
	 {
	 	String sError = OiixResourceBundle.getString(
		   "oracle.sysman.oii.oiir.OiirRuntimeRes",
		   "OUI-22006");
		 OiiolTextLogger.writeMessageToConsole(sError);
		 OiicExitCode.setExitCode(-1);
		 // System.exit halts the JVM here, so the finally blocks of main_helper never run: no
		 // success or failure summary is printed, the log is not closed and the logs are not
		 // copied to the calling node.
		 System.exit(OiicExitCode.getExitCode());
	 }
     return;
  }
 
  protected void setHomeLocalNode(OiiiOracleHomeInfo homeInfo, String localNode, boolean bSharedHome)
  {
	if ( bSharedHome == true)
		homeInfo.setLocalNode(null);
	else
		homeInfo.setLocalNode(localNode);
		
  }

	protected boolean isSharedHome(String sOHPath, String localNode)
	{
		boolean bCFS = isCFSPropertySpecified();
		
		// The cfs property alone makes the home shared. With a null local node no drive check is
		// made, and oracle.installer.local forces a non-shared result.
		if(localNode != null && !bCFS)
		{
		
			if(!Boolean.getBoolean("oracle.installer.local"))
			{
				// determine if the OracleHome is in a directory that is shared(CFS/NAS)
				OiipgCFSDriveCheck oCFSDriveCheck = OiipgCFSDriveCheck.getCFSDriveChecker();
				bCFS = oCFSDriveCheck.isDriveOnCFS(sOHPath);
			}
			else
				bCFS = false;
		}
		return bCFS;
	}
  
  
  /**
   * Used to set the appropriate runtime properties of the Oracle home 
   * in the homeInfo object
   */
  protected void updateOHProperties(
                OiiiOracleHomeInfo homeInfo, 
                OiicSessionContext oContext, boolean bSharedHome) 
                throws OiisVarSettingException, OiifbCancelException,
                OiipgClusterException
  {
  			String[] clusterNodes = setClusterNodes(homeInfo, oContext);
			List oClusterNodes = OiixVectorOps.strArr2Vect(clusterNodes);
			m_sLocalNode = oContext.setLocalNodeName(homeInfo);
			// Whenever a cluster list exists, the local node must be one of its entries; a null or
			// empty list (non-cluster mode) skips this check.
			if (clusterNodes != null && clusterNodes.length > 0 && !oClusterNodes.contains(m_sLocalNode)) 
			{
				throw new OiipgClusterException(
					"OUI-25023", 
					OiixResourceBundle.getString("OUI-25023"));
			}
			
		// On a shared home the local node is stored as null rather than the resolved node name.
		setHomeLocalNode(homeInfo,m_sLocalNode, bSharedHome);
		m_saRemoteNodes = oContext.setRemoteNodeList();
		List oRemoteNodes = OiixVectorOps.strArr2Vect(m_saRemoteNodes);
		if (m_saRemoteNodes != null && m_saRemoteNodes.length > 0)
		{
			String sRemoteNodes = OiixFunctionOps.implodeList(m_saRemoteNodes, ",");
			// 1. LOCAL_NODE should not be part of the REMOTE_NODES list
			if (oRemoteNodes.contains(m_sLocalNode))
			{
				String [] args = {m_sLocalNode, sRemoteNodes};
				throw new OiipgClusterException(
					"OUI-25024", 
					OiixResourceBundle.getString("OUI-25024",args));
			}

			// 2. REMOTE_NODES should be a subset of CLUSTER_NODES
			if (OiixVectorOps.vectorSubset(oRemoteNodes, oClusterNodes) == false)
			{
				String sClusterNodes = OiixFunctionOps.implodeList(clusterNodes, ",");
				String [] args = {sRemoteNodes, sClusterNodes};
				throw new OiipgClusterException(
					"OUI-25022", 
					OiixResourceBundle.getString("OUI-25022",args));
						
			}
			
		}
		
			 if (OiiolTextLogger.getLogLevel() >= OiiolTextLogger.LOG_DETAILED)
			 {
			 	OiiolTextLogger.appendText("updateOHProperties::Oracle home information is:" + homeInfo.toString(), OiiolTextLogger.LOG_DETAILED);
			 }


    OiisVariable ohVar = 
      oContext.getVariable("ORACLE_HOME");

      String oracleHomeString = (String) ohVar.getValue();
      OiiiInstallInventory inv = 
        OiiiInstallAreaControl.getInstallAreaControl().getInstallInventory();
        // The GUID is read and reset on the inventory's own entry for this location, not on
        // homeInfo.
        OiiiOracleHomeInfo oldOHInfo = inv.getHomeWithLocation(oracleHomeString);
        
    String oldGUIDVal = oldOHInfo.getGUID();
    if(requireGUIDRecalculation(oldGUIDVal))
    {
        String newGUIDVal = calculateGUIDValue(oracleHomeString);
        oldOHInfo.setGUID(newGUIDVal);
                
        oldOHInfo.setGUIDValueResetRequired(true);
    }
    
    
			// Set the CRS Home information to the OH Info
			OiisVariable crsVar = oContext.getVariable("CRS");
			boolean bCRS = homeInfo.isCRSHome();
			if (crsVar.isValueSetByUser() == true)
			{
				bCRS = ((Boolean) crsVar.getValue()).booleanValue();
				if (OiiolTextLogger.getLogLevel() >= OiiolTextLogger.LOG_DETAILED)
					OiiolTextLogger.appendText("updateOHProperties::CRS home property set to :" + bCRS, OiiolTextLogger.LOG_DETAILED);
				homeInfo.setCRSHome(bCRS);
			}
		
	   // A remote invocation on a shared file system marks the home dirty only when the node list
	   // is being updated; otherwise its dirty flags are cleared. Every other run marks the home
	   // dirty.
	   if(Boolean.getBoolean("oracle.installer.remoteInvocation") && Boolean.getBoolean("oracle.installer.cfs"))	
	   {
		if(Boolean.getBoolean("oracle.installer.updateNodeList"))
		{ 	
			homeInfo.setDirty(true);
		}
		else
		{
		
			homeInfo.setDirty(false);
			homeInfo.clearHomeInvDirtyFlags();
		}
	   }	
	   else
	   {
			homeInfo.setDirty(true); 
	   }
  }


  protected String[] setClusterNodes(OiiiOracleHomeInfo homeInfo, 
                                     OiicSessionContext oContext)
                      throws OiisVarSettingException, OiifbCancelException
  {
    // Get the cluster list information ..
    // ..if the user set this on the command line  - then use that for the Home..

    OiisVariable clusterNodesVar = oContext.getVariable("CLUSTER_NODES");
    String [] clusterList = null;

    // A value given by the user overwrites the home's node list; otherwise the home's stored list
    // fills the variable. Either way the return value is the variable's final value.
    if ( clusterNodesVar.isValueSetByUser() == true)
    {
     //user set CLUSTER_NODES on command line
      clusterList = (String[]) clusterNodesVar.getValue();
      homeInfo.setNodeList(clusterList);  
    }
    else
    { 
      oContext.setVarValue("CLUSTER_NODES", OiixVectorOps.list2StrArr(homeInfo.getNodeList()));
    }

    return ((String[])clusterNodesVar.getValue()); 
  }
	
	
	/**
	 * Returns the Oracle home information for the ORACLE_HOME of the session.
	 * @param iac
	 * @param oContext
	 * @return the Oracle home information
	 */
 protected OiiiOracleHomeInfo getOracleHomeInfo(OiiiInstallAreaControl iac, OiicSessionContext oContext) 
 		throws OiixException, IOException, OiiiMissingDependeeException
 {	
 		OiiiInstallInventory instinv = iac.getInstallInventory();
		m_sOracleHome = (String) oContext.getVarValue("ORACLE_HOME");
		OiiiOracleHomeInfo homeInfo = instinv.getHomeWithLocation(m_sOracleHome);
		
		if(homeInfo == null)
		{
			String[] args = {m_sOracleHome};

			throw new OiixException(OiixResourceBundle.getString(
				"oracle.sysman.oii.oiir.OiirRuntimeRes",
				"OUI-25016", args));
		}				
		m_sOracleHomeName = homeInfo.getName();
        if (OiiolTextLogger.getLogLevel() >= OiiolTextLogger.LOG_DETAILED)
        {
        	OiiolTextLogger.appendText("getOracleHomeInfo::Oracle home information is:" + homeInfo.toString(), OiiolTextLogger.LOG_DETAILED);
        }
		return homeInfo;	
 }

  /**
   * The core flow for the application.
   * It processes the command line, sets up the session and the inventory,
   * performs the validations and calls doOperation.
   * @param args
   */  
 public void main_helper(String args[])
 {
  OiicExitCode.setExitCode(0);//setting it to success default
  
  try
  { 
        OiicSessionContext oContext = null;
        processCommandLine(args);
		if(OiiolTextLogger.getLogLevel() >= OiiolTextLogger.LOG_BASIC)
		    OiiolTextLogger.appendText("Done processing command line arguments", OiiolTextLogger.LOG_BASIC);		
        if (isHelpOptionSpecified() == true)
        {
          displayHelp();
          return;
        }
       oContext = new OiicSessionContext(this);
  	   m_sessionContext = oContext;
       oContext.setVariables();
       //When installing add-ons, take the home variables from the system properties
	   String installAddOns = System.getProperty("oracle.installer.installaddons");
		// Plugin variables are read only for "true" (any case), although any non-null value still
		// suppresses the console messages below.
		if(installAddOns!= null && installAddOns.equalsIgnoreCase("true"))
		{
			setUpPluginVars(oContext);
		}
       
       
		if(OiiolTextLogger.getLogLevel() >= OiiolTextLogger.LOG_BASIC)
	 		OiiolTextLogger.appendText("Done creating session context and setting session variables as per command line", OiiolTextLogger.LOG_BASIC);	
		OiicStandardInventorySession invSession = new OiicStandardInventorySession(getLogPrefix(), OiicInstVersion.getVersionString());
		
		OiiiInstallAreaControl iac = null;
       try
       {
       	   String invLoc = (String)oContext.getVarValue("INVENTORY_LOCATION");
       		// The given location is published as a system property before initSession runs; the
       		// variable is then overwritten with the area root that the install area control
       		// reports.
       		if (invLoc != null)
       			System.setProperty("oracle.installer.inventory_location", invLoc);
    	  invSession.initSession(OiicStandardInventorySession.WRITE_MODE);
    	  
    	  iac = OiiiInstallAreaControl.getInstallAreaControl();
		  oContext.setVarValue("INVENTORY_LOCATION", iac.getAreaRoot());
		  if(OiiolTextLogger.getLogLevel() >= OiiolTextLogger.LOG_BASIC)
            OiiolTextLogger.appendText("Created OiicStandardInventorySession.", OiiolTextLogger.LOG_BASIC);
     
     	  String sInvLoc=iac.getAreaRoot();
     	  OiipgPropertyLoader oPropLoader=new OiipgPropertyLoader();   
         String ptrLoc=oPropLoader.getUnixPtrFileLoc();
         int curPlatId = OiixPlatform.getCurrentPlatform();
         int curPlatGroup = OiixPlatform.getPlatGroup(curPlatId);
         switch(curPlatGroup)
         {              
           case OiixPlatform.UNIX_GROUP:
                // The pointer file location is printed only on the Unix platform group and never
                // in add-on mode.
                if(installAddOns == null)
                {
                  System.out.println("The inventory pointer is located at "+ptrLoc);
                }     
                break;
            default:
                break;
       }
       
        if(installAddOns == null)
        {
           System.out.println("The inventory is located at "+sInvLoc);
        }
       
      //Sync up duplicate streams
        OiicPullSession.createDuplicateStreams(sInvLoc);
       
       
	 	performValidations(oContext);

       } catch (OiisVarSettingException e)
       {
       	  OiiolTextLogger.appendException(e);
          OiicExitCode.setExitCode(-1);
          invSession.endSession();
       } catch(OiitTargetLockNotAvailableException e1)
       {
         	OiiolTextLogger.appendException(e1);
          	OiicExitCode.setExitCode(-1);
       } catch(IOException e2)
       {
       	 OiiolTextLogger.appendException(e2);
         OiicExitCode.setExitCode(-1);
       } catch(OiiiInventoryDoesNotExistException e)
       {
            OiipgPropertyLoader oPropLoader=new OiipgPropertyLoader();   
            String ptrLoc=oPropLoader.getUnixPtrFileLoc();
            Object[] arg = {ptrLoc};
            String msg= OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes","S_ERROR_INVENTORY_PTR_NOT_EXIST", arg);
            System.out.println(msg);
            OiiolTextLogger.appendText(msg);
            OiiolTextLogger.appendException(e);
            OiicExitCode.setExitCode(-1);
           
       } 
       try
       {
        // A setup failure above has already set the exit code to -1, so doOperation is skipped;
        // registerCopyLogInfo still runs unless doOperation throws.
        if (OiicExitCode.getExitCode() ==  0)
        	doOperation(iac, oContext);
     	if(OiiolTextLogger.getLogLevel() >= OiiolTextLogger.LOG_BASIC)
     		OiiolTextLogger.appendText("Done calling doOperation.", OiiolTextLogger.LOG_BASIC);
     	// Register the copy log info for the operation
     	registerCopyLogInfo();
       } catch(OiifbCancelException cancelw)
       {
         OiiolTextLogger.appendException(cancelw);
		 OiicExitCode.setExitCode(-1);
       } catch(IOException eio)
       {
		// The I/O exception is not logged here for OiicAttachHome.
		if (!(this instanceof OiicAttachHome))
			OiiolTextLogger.appendException(eio);
		OiicExitCode.setExitCode(-1);
       } catch(OiiiInventoryUpdateException e3)
       {
       	OiiolTextLogger.appendException(e3);
       	OiicExitCode.setExitCode(-1);
       } catch (OiiiMultipleSOHException e4)
       {
		int logLevel = OiiolTextLogger.getLogLevel();
        // The stack trace is logged only at detailed or trace level; otherwise only the message is
        // logged.
        if (logLevel == OiiolTextLogger.LOG_DETAILED || logLevel == OiiolTextLogger.LOG_TRACE)
        	OiiolTextLogger.appendException(e4);
        else
        	 OiiolTextLogger.appendText(e4.getMessage(), OiiolTextLogger.LOG_BASIC);

       	OiicExitCode.setExitCode(-1);
       } catch (OiiiMissingDependeeException e5)
       {
       	OiiolTextLogger.appendException(e5);
       	OiicExitCode.setExitCode(-1);
       } catch (OiisVarSettingException e6)
       {
       	OiiolTextLogger.appendException(e6);
       	OiicExitCode.setExitCode(-1);
       } catch (OiipgClusterException clsException)
       { 
       	/*Checking the log level for writing the the Stack trace to the
       	Oui logs */
       	 if(OiiolTextLogger.getLogLevel() >=  OiiolTextLogger.LOG_DETAILED)   
          		OiiolTextLogger.appendException(clsException); 
         else
    			OiiolTextLogger.appendText(clsException.getErrorMessage(), OiiolTextLogger.LOG_SEVERE);
    	
		OiicExitCode.setExitCode(-1);
       	  	      
       } catch (OiixException ex)
       {
       	OiiolTextLogger.appendException(ex);
       	OiicExitCode.setExitCode(-1);
       } finally
       {
       // The session is ended and the cluster command runner disposed whether or not doOperation
       // ran or failed.
       invSession.endSession();
       
       if(m_clsRunCmd != null)
         m_clsRunCmd.dispose();
       }
  } catch (Throwable t)
  {
  	//Print the exception.
  	System.err.println("Exception " +  t + " occurred..");
    // Anything not handled above still ends with exit code -1 and an alert that gives the log,
    // error and output file locations.
    t.printStackTrace();

  	OiicExitCode.setExitCode(-1); 
    	
  			String sMsg = "";
			String sUnknown = OiixResourceBundle.getString("S_LOG_UNKNOWN");
			String sLogLoc =  OiiolTextLogger.getCurLogFileName();     
			// A missing or empty location is replaced by the S_LOG_UNKNOWN text.
			sLogLoc = ((sLogLoc != null) && (!(sLogLoc).equals("")) ? sLogLoc: sUnknown);
			String sErrLoc =  OiixTeePrintStream.getErrFileLoc();
			sErrLoc = ((sErrLoc != null) && (!(sErrLoc).equals("")) ? sErrLoc: sUnknown);
			String sOutLoc = OiixTeePrintStream.getOutFileLoc();
			sOutLoc = ((sOutLoc != null) && (!(sOutLoc).equals("")) ? sOutLoc: sUnknown);
			sMsg = OiixResourceBundle.getString("S_CALL_SUPPORT", new Object[]{sLogLoc, sErrLoc, sOutLoc });
	 		sMsg = OiixResourceBundle.getString("S_ABNORMAL_TERMINATION_MSG") +  " " + sMsg;
	 		OiifmAlert.displayError(sMsg, OiixResourceBundle.getString("S_ABNORMAL_TERMINATION_TITLE"));
  } finally
  {
    if (isHelpOptionSpecified() == false)
    {
    	String installAddOns = System.getProperty("oracle.installer.installaddons");
		String sMsg = null;
		// Only exit codes -1 and 0 produce a summary; any other code leaves sMsg null, so nothing
		// is appended to the log.
		switch(OiicExitCode.getExitCode())
		{
			case -1 : 
			sMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "S_REMOTEOP_FAILURE", new String[]{ getLogPrefix() });
			// In add-on mode the console message is suppressed, but the failure still goes to
			// stderr.
			if(installAddOns== null)
			{
			OiiolTextLogger.writeMessageToConsole(sMsg); 
			}
			OiiolTextLogger.writeMessageToStdErr(sMsg);
			break;
														
			case 0 :
			sMsg= OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "S_REMOTEOP_SUCCESS", new String[]{ getLogPrefix() });
			if(installAddOns== null)
			{		
				OiiolTextLogger.writeMessageToConsole(sMsg);
			}
			break;
		}
		
		if(sMsg != null)
			OiiolTextLogger.appendText(sMsg);
		OiiolTextLogger.closeLog();
		// The summary is appended and the log closed before the copy, so the copied log ends with
		// the summary line.
		copyLogsToCallingNode(m_sLocalNode);
		if(installAddOns != null)
		{
			// An add-on run with "false" exits like a normal run; any other non-null value returns
			// to the caller, and on failure only clears PLUGIN_STATUS.
			if(installAddOns.equalsIgnoreCase("false"))
			{
				OiicExitOps.getExitOps().exit();	
			}
			else
			{
				if(OiicExitCode.getExitCode() != 0)
				{
					OiicInstallAddOn.PLUGIN_STATUS=false;
				}
				
			}
				
		}
		else
		{
			OiicExitOps.getExitOps().exit();
		}
        
    }
  }
}
	/**
	 * Constructs an alert message from a basic message appropriate information
	 * like Node List and Log File name.
	 * @param errMessage	Error message to be displayed in the dialog box.
	 * @param nodeListStrArr	Node List to be displayed in the dialog box.
	 * @param oracleHome	Location of the Oracle home.
	 * @return String containing the message to be displayed in the alert dialog.
	 */
	protected String constructAlertMessage(String errMessage, String[] nodeListStrArr, String oracleHome)
	{
		String nodeList = OiixFunctionOps.implodeList(nodeListStrArr, ",");
		String args[] = {getLogPrefix(), nodeList, OiiolTextLogger.getCurLogFileName()}; 
		
		String oracleHomeStandard = OiixPathOps.getStandardForm(oracleHome);
		oracleHomeStandard = OiixPathOps.directorify(oracleHomeStandard);
		// The home is put into directory form with "oui" appended, and that native path is used to
		// locate the OUI executable.
		oracleHomeStandard += ("oui");
		String ouiHome = OiixPathOps.getNativeForm(oracleHomeStandard);
		errMessage = OiipgBootstrap.getOUIExecLoc(ouiHome) +  " " + errMessage;
		
		errMessage = OiixResourceBundle.getString(
			"oracle.sysman.oii.oiir.OiirRuntimeRes",
			"OUI-22007") + errMessage;
		// The final message is the OUI-25010 text (operation, failed nodes, log file), a newline,
		// then the OUI-22007 text followed by the OUI executable and the command with the
		// OUI-22008 text that the caller appended.
		errMessage = OiixResourceBundle.getString(
			"oracle.sysman.oii.oiir.OiirRuntimeRes",
			"OUI-25010", args) + "\n" + errMessage;
		return errMessage;
	}

  protected String getCustomUnixInvPtrLoc()
  {
      String sCustomInvPtrLoc = null;
      // CustomInvPtrLoc should be used only in Unix.
      //
      if(OiixPlatform.isPlatInGroup(OiixPlatform.UNIX_GROUP, OiixPlatform.getCurrentPlatform()))
      {
		// On Unix this is an empty string when the property is unset, and off Unix it is null;
		// runRemoteInvOpCmd adds no -invPtrLoc option for either.
		sCustomInvPtrLoc = System.getProperty("oracle.installer.invPtrLoc","");
      }
      return sCustomInvPtrLoc;
  }
  
  
  /**
   * Replicates the location specified in sLoc onto the clean machines
   * among the cluster nodes.
   * @param asClusterNodes	The array of Strings representing the list of all clustered nodes
   * @param sLoc			The String containing the path to be replicated
   * @return String[]		An empty array if the transfer succeeded, otherwise the clean nodes
   */
  
  protected String[] setupRemoteInvPtrLoc(String []asClusterNodes, String sLoc)
  {  
  	
  	String []asNodes = OiipgClusterInvSetup.getCleanMachines(asClusterNodes);
    List oCleanNodes = new ArrayList();
    try
    {
      // The file is copied into the parent directory of sLoc on each clean node; File.getParent
      // returns null when sLoc has no parent component.
      OiipgClusterOps.transferFileToNodes(asNodes,sLoc,new File(sLoc).getParent());
    }
    catch(OiipgRemoteOpsException e)
    {
        OiiolTextLogger.appendErrorText(e.getErrorMessage());
        return asNodes; 
    }
    catch(OiipgRemoteFileOperationException e)
    {
        OiiolTextLogger.appendErrorText(e.getErrorMessage());
        return asNodes; 
    }    
    // Success returns an empty array, while either failure returns every clean node, including any
    // that may already have received the file.
    return OiixVectorOps.list2StrArr(oCleanNodes);    
  }	 	

  public boolean requireGUIDRecalculation(String oldGUIDVal)
  {
      //If the calculated GUID value has been marked as improper or
      //It is an attach home operation(generateGUID parameter) or
      //It is the add node(addNode parameter) 
      // Return true indicating that a recalculation and subsequent
      // reset of the existing GUID value needs to be done
        boolean bGUIDValueImproper = (
                oldGUIDVal == null||
                oldGUIDVal.equals("")
                );
        
        boolean bGenerateGUID = Boolean.getBoolean("oracle.installer.generateGUID");
        
        boolean bIsAttachHome = Boolean.getBoolean("oracle.installer.attachHome");
        boolean bIsAttachHomeWithGenerateGUID = bIsAttachHome && bGenerateGUID;
        
        
        boolean bIsAddNodeMode = Boolean.getBoolean("oracle.installer.addNode");  
        
        if(OiiolTextLogger.getLogLevel() >= OiiolTextLogger.LOG_DETAILED )
        {
            OiiolTextLogger.appendText("OiicBaseInventoryApp : GUID : values of recalculation parameters:" +
                    "oldGUIDVal:" +
                    oldGUIDVal +
                    ":" +
                    bGUIDValueImproper +
                    bIsAttachHomeWithGenerateGUID +
                    bIsAddNodeMode                    
                    ,
                    OiiolTextLogger.LOG_DETAILED);
            
        }
        
        // generateGUID on its own does not trigger a recalculation; it counts only together with
        // attachHome.
        boolean bGUIDValueResetRequired = bGUIDValueImproper ||
                                        bIsAttachHomeWithGenerateGUID ||
                                        bIsAddNodeMode
                                        ;
                                        
        return bGUIDValueResetRequired;
  }
	
	/**
	 * Register the copy log information with the OiiolTextLogger.
	 *
	 */
	private void registerCopyLogInfo()
	{

		// Get the copy log information from the session context.
		// create a OiiolCopyLogInfo object and set these values
		// register this OiiolCopyLogInfo object with the OiiolTextLogger
		// class.

		OiicSessionContext oContext = getSessionContext();
		if(oContext != null)
		{
		 
			String sHomeLoc = (String) oContext.getVarValue("ORACLE_HOME");
			// If the home is not set, the log files are not copied.
			if (sHomeLoc != null)
			{
				String sInvLoc= (String) oContext.getVarValue("INVENTORY_LOCATION");
				if (sInvLoc != null)
				{
					String timestamp = OiixUtilityOps.getSessionTimeStamp();
					String nodename =  null;
					if(Boolean.getBoolean("oracle.installer.remoteInvocation"))
					{
						nodename = System.getProperty("oracle.installer.invokingNodeName");
					}
					
					OiiolCopyLogInfo logCopyInfo = new OiiolCopyLogInfo(sInvLoc, sHomeLoc, timestamp, nodename);
					OiiolTextLogger.registerCopyLogInfo(logCopyInfo);
				}
			}
		}
	}
	
	/**
	 * Method to calculate the GUID value to be persisted in the inventory
	 * @param homeloc location of the Oracle home
	 * @return the GUID value
	 */
	public String calculateGUIDValue (String homeloc)  
	{
		String ip = OiinNetOps.getNetOps().getHostAddress();
		String sLocalNode = null;
		// The session context is created in main_helper, so this must not be called before it.
		OiisVariable localNode = m_sessionContext.getVariable("LOCAL_NODE");
		Object oLocalNode = localNode.getValue();
		if((oLocalNode != null)&&(oLocalNode instanceof String))
		{
			sLocalNode = (String)oLocalNode;
		}
		else
		{
			// A single space is used when LOCAL_NODE holds no String value.
			sLocalNode =" ";
		}
		return OiiiOracleHomeInfo.calculateGUIDValue(ip,homeloc,sLocalNode);
	}
	
	/*
	Sets the plugin variables contained in the system properties.
	*/
	private void setUpPluginVars(OiicSessionContext oContext)
	{
		try{

		// These system properties use the plain variable names, without the oracle.installer.
		// prefix.
		String oracleHomeNameFromSys = System.getProperty("ORACLE_HOME_NAME");
		String oracleHomeFromSys = System.getProperty("ORACLE_HOME");
		String dependeeHomeFromSys = System.getProperty("DEPENDEE_HOME");
		String compositeHomeFromSys = System.getProperty("COMPOSITE_HOME");
		
			if(System.getProperty("ORACLE_HOME_NAME")!=null)
				oContext.setVarValue("ORACLE_HOME_NAME", System.getProperty("ORACLE_HOME_NAME"));
			
			if(System.getProperty("ORACLE_HOME")!=null)
				oContext.setVarValue("ORACLE_HOME", System.getProperty("ORACLE_HOME"));
			
			if(System.getProperty("COMPOSITE_HOME")!=null)
				oContext.setVarValue("COMPOSITE_HOME", System.getProperty("COMPOSITE_HOME"));
				
			if(System.getProperty("DEPENDEE_HOME")!=null)
				oContext.setVarValue("DEPENDEE_HOME", System.getProperty("DEPENDEE_HOME"));
			
			if(dependeeHomeFromSys!=null && oracleHomeFromSys!=null)
			{
				//must be in the form of OracleHome:DependeeHome
				//one element to represent the dependents.
				String dependencyList = oracleHomeFromSys+":"+dependeeHomeFromSys;
				String[] dependencyArr = new String[1];
				dependencyArr[0] = dependencyList;
				oContext.setVarValue("HOME_DEPENDENCY_LIST", dependencyArr);
			}
		}
		catch(OiisVarSettingException ovse)
		{
			// A failure here only sets exit code -1; main_helper then continues setup but skips
			// doOperation.
			OiiolTextLogger.appendException(ovse);
			OiicExitCode.setExitCode(-1);
		} catch (OiifbCancelException oce)
		{
			OiiolTextLogger.appendException(oce);
			OiicExitCode.setExitCode(-1);
		}
			
		
		
	}

}
