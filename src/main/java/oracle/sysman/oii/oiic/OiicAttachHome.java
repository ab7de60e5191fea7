/*
 * Attaches an existing home, or only a composite home, to the install inventory as a silent
 * command-line application, then repeats the attach on any remote cluster nodes. main takes the
 * single instance and hands the arguments to the inherited main_helper. doOperation drives the run
 * in a fixed order: getOracleHomeInfo reads the session variables into inherited fields and
 * attaches the home, updateOHProperties adjusts it, install times may be restamped, and the
 * inventory is saved. Registry entries are then created, and a remote attach command is built and
 * run. The fields set in getOracleHomeInfo are read by the later steps, so it must run first.
 */
package oracle.sysman.oii.oiic;

import java.io.IOException;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiMissingDependeeException;
import oracle.sysman.oii.oiii.OiiiMultipleSOHException;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterException;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterRunCmd;
import oracle.sysman.oii.oiip.oiipg.OiipgOracleHomes;
import oracle.sysman.oii.oiip.oiipg.OiipgRegistryException;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiicAttachHome extends OiicBaseInventoryApp
{
	/**
	 * Single instance, created on the first call to getOiicAttachHomeInstance and returned on
	 * every later call.
	 */
	private static OiicAttachHome 	s_oiicAttachHome 	= null;
	private static final String 	appName  			= "attachhome";

	/**
	 * Sets JVM-wide system properties, so any code in the process that reads them sees attach mode
	 * and silent mode for the rest of the run.
	 */
	private OiicAttachHome()
	{
		super(appName);
		Properties properties = System.getProperties();
		properties.put("oracle.installer.attachHome", "true");
	    properties.put("oracle.installer.silent", "true");
	}

	/**
	 * Same property setup as the no-argument constructor, but passes a caller-chosen application
	 * name to the base class.
	 */
	private OiicAttachHome(String app)
	{
		super(app);
		Properties properties = System.getProperties();
		properties.put("oracle.installer.attachHome", "true");
	    properties.put("oracle.installer.silent", "true");
	}

	static public OiicAttachHome getOiicAttachHomeInstance()
	{
		if(s_oiicAttachHome == null)
		{
			s_oiicAttachHome = new OiicAttachHome();
		}
		return s_oiicAttachHome;
	}

	/**
	 * Stores ORACLE_HOME, ORACLE_HOME_NAME, COMPOSITE_HOME and COMPOSITE_HOME_TYPE in inherited
	 * fields before attaching. In composite-only mode only the composite type and location reach
	 * the inventory, and the home path and name are read but not passed on. depOhs is a
	 * one-element array holding 0, handed to attachHomeEx.
	 */
	protected OiiiOracleHomeInfo getOracleHomeInfo(OiiiInstallAreaControl iac, OiicSessionContext oContext)
							throws OiiiMultipleSOHException, OiiiMissingDependeeException, IOException
	{
		int depOhs[] = {0};

		OiiiInstallInventory instinv = iac.getInstallInventory();
		m_sOracleHome = (String)(oContext.getVarValue("ORACLE_HOME"));
		m_sOracleHomeName = (String)(oContext.getVarValue("ORACLE_HOME_NAME"));
                m_sCompositeHome  = (String)(oContext.getVarValue("COMPOSITE_HOME"));
                m_sCompositeHomeType = (String)(oContext.getVarValue("COMPOSITE_HOME_TYPE"));
		OiiiOracleHomeInfo homeInfo = null;
	        if( !m_bIsCompositeHomeOnly )
                {
                        homeInfo = instinv.attachHomeEx(m_sOracleHomeName, m_sOracleHome, OiiiOracleHomeInfo.ORACLE_HOME, depOhs, m_sCompositeHome,m_sCompositeHomeType );
                }
                else
                {
                        homeInfo=instinv.attachCompositeHomeEx(m_sCompositeHomeType,m_sCompositeHome);
                }

		return homeInfo;
	}

	/**
	 * In composite-only mode the base property update is skipped. In both modes the fixed mask
	 * 2048L is passed to updateDirtyFlags.
	 */
	protected void updateOHProperties(OiiiOracleHomeInfo homeInfo, OiicSessionContext oContext, boolean bSharedHome)
	throws OiisVarSettingException, OiifbCancelException, OiipgClusterException
	{
            if(!m_bIsCompositeHomeOnly)
                super.updateOHProperties(homeInfo, oContext, bSharedHome);
            homeInfo.updateDirtyFlags(2048L);
	}

	protected String getLogPrefix()
	{
		return "AttachHome";
	}

	public void doOperation( OiiiInstallAreaControl iac, OiicSessionContext oContext)
	      throws OiiiMultipleSOHException, OiiiMissingDependeeException, IOException, Exception, OiifbCancelException,
	      OiisVarSettingException, OiipgClusterException
	{
		// Must come first, because it fills m_sOracleHome and m_sOracleHomeName, which the remote
		// attach at the end uses.
		OiiiOracleHomeInfo homeInfo = getOracleHomeInfo(iac, oContext);

		String invLoc = (String)oContext.getVarValue("INVENTORY_LOCATION");

        // The shared-home result feeds both the property update and the later choice to turn off
        // GUID generation.
        boolean bSharedHome = isSharedHome(homeInfo.getLocation(), m_sLocalNode);
        
		updateOHProperties(homeInfo, oContext, bSharedHome);

		String clusterNodes[] = (String[])(oContext.getVarValue("CLUSTER_NODES"));

		try
		{
                    if( !m_bIsCompositeHomeOnly)
                    {
                        // Boolean.getBoolean is true only when the system property equals "true",
                        // ignoring case. Every component of this home on the current platform then
                        // gets one and the same timestamp.
                        boolean updateInstalltime = Boolean.getBoolean("oracle.installer.updateInstallTime");
                        if( updateInstalltime )
                        {
                                OiiiInstallInventory instInv = iac.getInstallInventory();
                                Vector installIEs = instInv.getAllCompsVect(homeInfo.getIndex(), OiixPlatform.getCurrentPlatform());
                                int nComps = installIEs.size();
                                Date newInstallTime = new Date(System.currentTimeMillis());
                                for( int i = 0; i < nComps; i++)
                                {
                                        OiiiInstallCompInvEntry ie = (OiiiInstallCompInvEntry)installIEs.elementAt(i);
                                        ie.setInstallTime(newInstallTime);
                                }
                        }
                    }
			// Persists all changes made above. On IOException the message goes to stdout and the
			// log and is rethrown, so registry setup and the remote attach are skipped.
			iac.saveInstallInventory(null);
		}catch( IOException ex ){
                   String msg = ex.getMessage();
		   System.out.println(msg );
		   OiiolTextLogger.appendText(msg);
                   throw ex;
		}

		//11g style registry entries...
		createRegEntries(oContext);
                // Remote work runs only when there is at least one remote node. A non-blank custom
                // inventory pointer location is copied to the cluster nodes first, so the remote
                // attach can use it.
                if (m_saRemoteNodes != null && m_saRemoteNodes.length > 0)
                {
                    String sCustomInvPtrLoc =  getCustomUnixInvPtrLoc();
                    if( sCustomInvPtrLoc != null && sCustomInvPtrLoc.trim().length() > 0 ) {
                        setupRemoteInvPtrLoc( clusterNodes, sCustomInvPtrLoc );
                    }
                    // GUID generation is requested by system property but is always off for a
                    // shared home.
                    boolean bGenerateGUID = Boolean.getBoolean("oracle.installer.generateGUID");
                    if( bSharedHome ) { 
                        bGenerateGUID = false;
                    }
                            
                    clsCmdAttachHome(clusterNodes, m_saRemoteNodes,  m_sOracleHome, m_sOracleHomeName,
                                homeInfo.isCRSHome(), m_sLocalNode, invLoc, sCustomInvPtrLoc, bSharedHome, bGenerateGUID);
                }
	}

    //
    // If current oracle home is 10g then setup registry and 11g style registry.
    // Else just setup 11g style registry entries.
    //
    private void createRegEntries(OiicSessionContext oContext) throws IOException
    {
    	// The registry setup receives the negation of the older-style check, and the older-style
    	// entries are written only when that check is true.
    	String sHomeName = (String)oContext.getVarValue("ORACLE_HOME_NAME");
    	boolean is10gRegistrySetupRequired = OiipgOracleHomes.is10gRegistrySetupRequired(sHomeName);
		OiipgOracleHomes.setupRegEntriesAndContext(oContext, !is10gRegistrySetupRequired);

    	//setup 10g style registry if required.
    	if (is10gRegistrySetupRequired)
    	{
    		String sHomeKey = (String)oContext.getVarValue("ORACLE_HOME_KEY");
        	// Keys and values pair up by position, so ORACLE_GROUP_NAME receives the
        	// ORACLE_HOME_FOLDER value.
        	String[] asRegKeys = {"ORACLE_HOME", 
        						  "ORACLE_HOME_NAME", 
        						  "ORACLE_GROUP_NAME"};
        	String sHomeLoc = (String)oContext.getVarValue("ORACLE_HOME");
        	String sHomeFolder = (String)oContext.getVarValue("ORACLE_HOME_FOLDER");
        	String[] asRegValues = {sHomeLoc, sHomeName, sHomeFolder};

            try
            {
                OiipgOracleHomes.setup10gStyleRegEntries(sHomeKey, asRegKeys, asRegValues);
            }
            catch (OiipgRegistryException e)
            {
                // A registry failure is only shown as an error alert and not rethrown, so
                // doOperation goes on to the remote attach.
                OiifmAlert.displayError(e.getErrorMessage());
            }    		
    	}    	
    }
    
	/**
	 * Builds the remote attach arguments and runs them on nodesToRunOn, replacing m_clsRunCmd. For
	 * example, home /u01/h, name H1, nodes n1 and n2, and no GUID give "-attachHome
	 * -noClusterEnabled -nogenerateGUID ORACLE_HOME=/u01/h ORACLE_HOME_NAME=H1
	 * CLUSTER_NODES=n1,n2".
	 */
	public void clsCmdAttachHome(String[] nodeList, String[] nodesToRunOn,
			String oracleHome, String oracleHomeName, boolean bCRS,
			String currentNodeName, String invLoc, String invPtrLoc, boolean bSharedHome, boolean bGenerateGUID)
	{
		m_clsRunCmd = new OiipgClusterRunCmd(nodesToRunOn);

		String sNodeList = OiixFunctionOps.implodeList(nodeList, ",");

		String cmd = "";
                
                if( !bGenerateGUID ) {
                    cmd 	= "-attachHome -noClusterEnabled -nogenerateGUID "+
				  "ORACLE_HOME="+oracleHome+" "+
				  "ORACLE_HOME_NAME="+oracleHomeName+" "+
				  "CLUSTER_NODES="+ sNodeList;
                } else {
                    cmd 	= "-attachHome -noClusterEnabled "+
				  "ORACLE_HOME="+oracleHome+" "+
				  "ORACLE_HOME_NAME="+oracleHomeName+" "+
				  "CLUSTER_NODES="+ sNodeList;

                }

		if (bCRS)
		{
			// Appended with a leading space, so it stays separate from the node list.
			cmd = cmd + " CRS=true ";
		}

		runRemoteInvOpCmd(cmd, nodesToRunOn, oracleHome, oracleHomeName, currentNodeName,
				invLoc, invPtrLoc, bSharedHome);
	}	
	/**
	 * A failure in the base validation is only printed and does not stop the checks. A missing
	 * home name ends the JVM with exit code -1, except in composite-only mode.
	 */
	public void performValidations(OiicSessionContext oContext)
	{
		try
		{
			super.performValidations(oContext);
		}
		catch (OiisVarSettingException e)
		{
			e.printStackTrace();
		}
		String oracleHomeName = (String)oContext.getVarValue("ORACLE_HOME_NAME");

		if( !m_bIsCompositeHomeOnly && oracleHomeName == null)
		{
			String sError=OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "S_ORACLE_HOME_NAME_MISSING_ATTACHHOME_ERROR");
			OiiolTextLogger.writeMessageToConsole(sError);
			OiicExitCode.setExitCode(-1);
			System.exit(OiicExitCode.getExitCode());
		}
	}

	public static void main(String[] args)
	{
		if(OiiolTextLogger.getLogLevel() >= OiiolTextLogger.LOG_TRACE)
		{
			OiiolTextLogger.appendText("Entering OiicAttachHome.main()",OiiolTextLogger.LOG_TRACE);
		}

		OiicAttachHome oAttachHome = getOiicAttachHomeInstance();

		oAttachHome.main_helper(args);
	}
}
