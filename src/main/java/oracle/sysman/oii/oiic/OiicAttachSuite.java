/*
 * Adds a suite name to one or more homes already recorded in the install inventory, as a silent
 * command-line application. main takes the single instance and passes the arguments to the
 * inherited main_helper. performValidations ends the process with exit code -1 when SUITE_NAME is
 * missing, or when neither ORACLE_HOMES entries nor ORACLE_HOME are given. doOperation tags each
 * chosen home, saves the inventory and then exits through OiicExitOps.
 */
package oracle.sysman.oii.oiic;

import java.io.IOException;
import java.util.Properties;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiicAttachSuite extends OiicBaseInventoryApp
{
	/**
	 * Single instance, created on the first call to getOiicAttachSuiteInstance.
	 */
	private static OiicAttachSuite 	s_oiicAttachSuite = null;
	private static final String 	appName  			 = "attachsuite";

	/**
	 * Puts the attach-suite and silent flags into JVM-wide system properties for the rest of the
	 * process.
	 */
	private OiicAttachSuite()
	{
		super(appName);
		Properties properties = System.getProperties();
		properties.put("oracle.installer.attachSuite", "true");
	    properties.put("oracle.installer.silent", "true");
	}

	private OiicAttachSuite(String app)
	{
		super(app);
		Properties properties = System.getProperties();
		properties.put("oracle.installer.attachSuite", "true");
	    properties.put("oracle.installer.silent", "true");
	}

	static public OiicAttachSuite getOiicAttachSuiteInstance()
	{
		if(s_oiicAttachSuite == null)
		{
			s_oiicAttachSuite = new OiicAttachSuite();
		}
		return s_oiicAttachSuite;
	}

	/**
	 * Two-argument method that only records the suite name on the given home, with no other
	 * property changes.
	 */
	protected void updateOHProperties(OiiiOracleHomeInfo homeInfo, String suite)
	{
		homeInfo.addSuite(suite);
	}


	protected String getLogPrefix()
	{
		return "AttachSuite";
	}

	public void doOperation( OiiiInstallAreaControl iac, OiicSessionContext oContext)
	throws IOException, Exception, OiifbCancelException, OiisVarSettingException
	{
		 String oracleHomesList[] =  (String[])(oContext.getVarValue("ORACLE_HOMES"));
		 String suiteName = (String)oContext.getVarValue("SUITE_NAME");
		 String oracleHome = (String)oContext.getVarValue("ORACLE_HOME");	
		
		OiiiInstallInventory instinv = iac.getInstallInventory();

		// A non-empty ORACLE_HOMES list takes precedence, and ORACLE_HOME is used only when the
		// list is empty.
		if (oracleHomesList.length > 0)
		{
			for (int i=0; i<oracleHomesList.length; i++)
			{
			 String homeLoc = oracleHomesList[i];
			 // Each list entry is looked up by location, and the result is passed straight to
			 // updateOHProperties.
			 OiiiOracleHomeInfo homeInfo = instinv.getHomeWithLocation(homeLoc);
			 updateOHProperties(homeInfo, suiteName);
			}
		}
		else
		{
			 OiiiOracleHomeInfo homeInfo = instinv.getHomeWithLocation(oracleHome);
			 updateOHProperties(homeInfo, suiteName);
		}

		try
		{
			// On IOException the message is printed and logged, then rethrown, so the exit call
			// below is not reached.
			iac.saveInstallInventory(null);
		}catch( IOException ex ){
		   String msg = ex.getMessage();
		   System.out.println(msg );
		   OiiolTextLogger.appendText(msg);
           throw ex;
		}

		OiicExitOps.getExitOps().exit();
	}

	public void performValidations(OiicSessionContext oContext)
	{
		String oracleHomesList[] =  (String[])(oContext.getVarValue("ORACLE_HOMES"));
		String suiteName 		 = (String)oContext.getVarValue("SUITE_NAME");
		String oracleHome 	 	 = (String)oContext.getVarValue("ORACLE_HOME");

		String sError;

		if (suiteName == null)
		{
			sError = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "S_SUITE_NAME_MISSING_ATTACHSUITE_ERROR");
			OiiolTextLogger.writeMessageToConsole(sError);
			OiicExitCode.setExitCode(-1);
			System.exit(OiicExitCode.getExitCode());
		}

		// Fails only when both sources are missing. For example, an empty list together with
		// ORACLE_HOME set passes this check.
		if (oracleHomesList.length < 1 && oracleHome == null)
		{
			sError = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "S_ORACLE_HOME_MISSING_ATTACHSUITE_ERROR");
			OiiolTextLogger.writeMessageToConsole(sError);
			OiicExitCode.setExitCode(-1);
			System.exit(OiicExitCode.getExitCode());
		}
	}

	public static void main(String[] args)
	{
		if(OiiolTextLogger.getLogLevel() >= OiiolTextLogger.LOG_TRACE)
		{
			OiiolTextLogger.appendText("Entering OiicAttachSuite.main()",OiiolTextLogger.LOG_TRACE);
		}

		OiicAttachSuite oAttachSuite = getOiicAttachSuiteInstance();

		oAttachSuite.main_helper(args);
	}
}
