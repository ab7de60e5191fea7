package oracle.sysman.oii.oiix;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Static accessors for oraparam.ini. The file is located once and cached. Every reader falls back
 * to its default when the file cannot be read, so callers never see an IOException.
 */
public class OiixOraparam
{
    // *******************************************************************************************
    // CONSTANTS
    // *******************************************************************************************

    public static final String DEFAULT_ORAPARAM_NAME = "oraparam.ini";
    /**
     * Section that the overloads without a section argument read from.
     */
    public static final String SECTION_NAME = "ORACLE";
    public static final String SOURCE_VARIABLE_NAME = "SOURCE";
    public static final String LIC_VARIABLE_NAME = "LICENSE_LOCATION";
    public static final String LIC_TITLE_VARIABLE_NAME = "LICENSE_TITLE";
    public static final String DEFAULT_HOME_LOCATION_NAME = "DEFAULT_HOME_LOCATION";
    public static final String DEFAULT_APPLTOP_LOCATION_NAME = "DEFAULT_APPLTOP_LOCATION";
    public static final String DEFAULT_HOME_NAME = "DEFAULT_HOME_NAME";
    public static final String IMAGE_SECTION_NAME = "IMAGES";
    public static final String NLS_ENABLED_NAME = "NLS_ENABLED";
    public static final String NO_BROWSE = "NO_BROWSE";
    public static final String BOOTSTRAP = "BOOTSTRAP";
    public static final String BOOTSTRAP_SIZE = "BOOTSTRAP_SIZE";
    public static final String USE_BUILD_NUMBER = "USE_BUILD_NUMBER";
    public static final String APPLTOP_STAGE = "APPLTOP_STAGE";
    public static final String REGISTRATION_URL = "REGISTRATION_URL";
    public static final String REGISTRATION_KEYWORD = "REGISTRATION_KEYWORD";
    public static final String DISPLAY_VERSION = "DISPLAY_VERSION";
    public static final String CLUSTERWARE = "CLUSTERWARE";
    public static final String VENDORCLUSTERWARE = "VENDORCLUSTERWARE";
    public static final String OUI_LOCATION = "OUI_LOCATION";
    public static final String RUN_RECOMMENDED_CONFIGTOOLS_FIRST = "RUN_RECOMMENDED_CONFIGTOOLS_FIRST";
    public static final String RUN_OUICA = "RUN_OUICA";
    public static final String SHOW_HOSTNAME = "SHOW_HOSTNAME";
    public static final String CREATE_OLD_STYLE_REGENTRIES = "CREATE_OLD_STYLE_REGENTRIES";
    public static final String USE_RUNNING_COUNT_FOR_DEFAULTS = "USE_RUNNING_COUNT_FOR_DEFAULTS";
    public static final String USE_PREREQ_CHECKER = "USE_PREREQ_CHECKER";
    public static final String USE_OLD_INSTALL_PREREQS = "USE_OLD_INSTALL_PREREQS";
    public static final String ALWAYS_RUN_CONFIG = "ALWAYS_RUN_CONFIG";
    public static final String SUPPRESS_IGNORE_WARNINGS = "SUPPRESS_IGNORE_WARNINGS";
    public static final String S_ALWAYS_SHOW_HOSTNAME = "ALWAYS_SHOW";
    public static final String S_NEVER_SHOW_HOSTNAME = "NEVER_SHOW";
    public static final String S_CONDITION_SHOW_HOSTNAME ="CONDITION_SHOW";
    /**
     * Values returned by getShowHostNameValue for the matching S_*_SHOW_HOSTNAME strings.
     */
    public static final int NUM_NEVER_SHOW_HOSTNAME = 0;
    public static final int NUM_ALWAYS_SHOW_HOSTNAME = 1;
    public static final int NUM_CONDITION_SHOW_HOSTNAME = 2;
    public static final String SHOW_VERSION_SUMMARY = "SHOW_VERSION_SUMMARY";
    public static final String AUTOOUI = "AUTOOUI";
    public static final String S_AUTOOUI_DEFAULT = "DEFAULT";
    public static final String S_AUTOOUI_ALWAYS = "ALWAYS";
    public static final String S_AUTOOUI_NEVER = "NEVER";
    public static final String S_ALWAYS_IF_NEW_OR_VERSION_GTE = "ALWAYS_IF_NEW_OR_VERSION_GTE";
    
    public static final String S_DEINSTALL_COMPONENTS = "DEINSTALL_COMPONENTS";
    public static final String S_BACKGROUND_IMAGE     = "BACKGROUND_IMAGE";    
    public static final String S_SPLASH_IMAGE         = "SPLASH_IMAGE";
    
	public static final String S_EXT_JLIB             = "EXT_JLIB";
	public static final String S_EXT_BIN             = "EXT_BIN";
	public static final String S_EXT_LIB             = "EXT_LIB"; 
    
    public static final String S_SILENT_VARIABLE_VALIDATION = "SILENT_VARIABLE_VALIDATION";

    // *******************************************************************************************
    // PRIVATE METHODS/VARIABLES
    // *******************************************************************************************
    private static OiixIniFile m_OraparamIniFile = null;
    /**
     * Null means SUPPRESS_IGNORE_WARNINGS has not been read yet. Once read, the value is kept
     * until reset() clears it.
     */
    private static Boolean _bSuppressWarningFlag = null;
    private OiixOraparam () {}

    // *******************************************************************************************
    // PRIVATE STATIC METHODS 
    // *******************************************************************************************
    private static OiixIniFile getOraparamObject ()
    {
        // The path is resolved only on first use. Later changes to the system properties have no
        // effect until reset() is called.
        if (m_OraparamIniFile == null)
        {
	    String iniFile = System.getProperty("oracle.installer.paramFile");
	    if (null != iniFile) {
		try {
		    // If canonicalization fails the raw property value is kept. The existence check below
		    // still decides whether it is used.
		    iniFile = OiixPathOps.getCanonicalPath(iniFile);
		} catch(IOException exc) {
                    // Ignore exception
                }
	    }

            // Lookup order: the paramFile property if that file exists, then oraparam.ini in the
            // startup location, then oraparam.ini in its parent, then the bare name relative to
            // the working directory.
            if (iniFile == null || !(new File(iniFile)).exists()) {

                // set ini file to default
                
                String dir = System.getProperty("oracle.installer.startup_location");
                if (dir != null) {
                    // switch the current directory to the ini file
                    iniFile = OiixPathOps.concatPath(dir, DEFAULT_ORAPARAM_NAME);
                    
		    // check whether oraparam is present in this directory or not 
		    File f = new File(iniFile);
		    // The parent-directory candidate is taken without checking that it exists.
		    if (!f.exists())
		    {
             // if not go one directory up & check for the oraparam file there 
			 File fStartupDir = new File(dir);
			 String sParentDir = fStartupDir.getParent();
			 
			 // getParent() is null when the startup location has no parent, e.g. a single name.
			 if(sParentDir != null)
				 iniFile = OiixPathOps.concatPath(sParentDir, DEFAULT_ORAPARAM_NAME);
			 else
				 iniFile = DEFAULT_ORAPARAM_NAME;
		    }
                }
                else
                    iniFile = DEFAULT_ORAPARAM_NAME;
            }
                
            // This is created even when the chosen path does not exist. Read failures surface
            // later as IOException in the getters, which then return their defaults.
            m_OraparamIniFile = new OiixIniFile (iniFile);
        }
        
        return m_OraparamIniFile;
    }

    /**
     * This method resets the cached ini file and the value in the system property. 
     */
    public static void reset()
    {
        // Clearing both caches forces the next call to resolve the file again and to re-read the
        // suppress-warnings flag.
        m_OraparamIniFile = null;
        _bSuppressWarningFlag = null;
        // reset the stuff in the system properties
        if (System.getProperty("oracle.installer.paramFile", null) != null)
        {
            // Without this, the next resolution would pick up the same param file again instead of
            // falling back to the startup location.
            System.getProperties().remove("oracle.installer.paramFile");
        }
    }    

    /**
     * This method returns variables in the section in the oraparam file.
     * The name of the section is passed as a parameter to the method.
     * @param sectionName
     * @return Vector v of vaues
     */
    public static Vector getOraparamSectionVarNames (String sectionName)
    {
        // Unlike the other readers, this returns null rather than a default when the file cannot
        // be read, so callers must check for null.
        try {
            OiixIniFile oraparamIni = getOraparamObject ();
            return (oraparamIni.getVarsInSection(sectionName));
        } catch (IOException exc) {
        }
            
        return null;

    }
    
    /**
     * This method gets the value of the variable in the oraparam ORACLE section.
     * It uses the  default value that is passed in case it is not found.
     * @param name
     * @return value
     */
    public static String getOraparamProfileString (String name, String sDefValue)
    {
        return (getOraparamProfileString(SECTION_NAME, name, sDefValue));
    }

    /**
     * This method gets the value of the variable in the oraparam ORACLE section.
     * It uses the  default value that is passed in case it is not found.
     * @param name
     * @return value
     */
    public static String[] getOraparamProfileStringList (String name, String[] sDefValue)
    {
        return (getOraparamProfileStringList(SECTION_NAME, name, sDefValue));
    }

    /**
     * This method returns the value of the variable defined in the section and 
     * returns the default if there is not value.
     * @param name
     * @return value
     */
    public static String getOraparamProfileString (String sectionName, String name, String sDefValue)
    {
        try
        {
            OiixIniFile oraparamIni = getOraparamObject ();
            return (oraparamIni.getProfileString(sectionName, name, sDefValue));
        }
        catch (IOException exc)  
        {
        }
        
        // The default is also returned when the file cannot be read, not only when the key is
        // missing.
        return (sDefValue);
    }    
    
    /**
     * This method returns the value of the variable defined in the section and 
     * returns the default if there is not value.
     * @param name
     * @return value
     */
    public static String[] getOraparamProfileStringList (String sectionName, String name, String[] sDefValue)
    {
        try {
            OiixIniFile oraparamIni = getOraparamObject ();
            return (oraparamIni.getProfileStringList(sectionName, name, sDefValue));
        } catch (IOException exc) {
        }
        
	    return (sDefValue);
    }
    
    /**
     * This method returns the value for the variable 'ALWAYS_RUN_CONFIG' and returns 'false' if
     * there is no value.
     * @return boolean value
     */
    public static boolean alwaysRunConfig()
    {
        boolean bAlwaysRun = false;
        String sAlwaysExecuteConfig = getOraparamProfileString(ALWAYS_RUN_CONFIG, "false");
        // Only "true", in any case, enables this. Any other value, e.g. "yes" or "1", counts as
        // false.
        bAlwaysRun = sAlwaysExecuteConfig.equalsIgnoreCase("true")  ? true: false;
        return bAlwaysRun;
    }
    
    /**
     * This method returns the value of the variable 'USE_OLD_INSTALL_PREREQS' and returns false 
     * if there is no value.
     * @return boolean value
     */
    public static boolean useOldInstallPrereqs()
    {
        boolean bUseOldInstallPrereqs = false;
        String sUseOldInstallPrereqs = getOraparamProfileString(USE_OLD_INSTALL_PREREQS, "false");
        bUseOldInstallPrereqs = sUseOldInstallPrereqs.equalsIgnoreCase("true") ?  true : false;
        return bUseOldInstallPrereqs;
    }
    
    /**
     * This method returns whether the prereq checker should be used, from the variable
     * 'USE_PREREQ_CHECKER'. The default value for this variable is TRUE
     * @return boolean 
     */
    public static boolean usePrereqChecker()
    {
        boolean bUsePrereqChecker = true;
        String sUsePrereqChecker = OiixOraparam.getOraparamProfileString(OiixOraparam.USE_PREREQ_CHECKER, "true");
        // The default is true, but any value that is set other than "true" turns the checker off,
        // e.g. "yes" gives false.
        bUsePrereqChecker = sUsePrereqChecker.equalsIgnoreCase("true") ? true : false;
        return (bUsePrereqChecker);
    }
    
    /**
     * This method returns the value of the variable 'USE_RUNNING_COUNT_FOR_DEFAULTS'. The 
     * default value is 'true'
     * @return boolean value
     */
    public static boolean useRunningCountForDefaults()
    {
        boolean bUseRunningCount = true;
        String sUseRunningCount = OiixOraparam.getOraparamProfileString(OiixOraparam.USE_RUNNING_COUNT_FOR_DEFAULTS, "true");
        // Same rule: the default is true, and any value set other than "true" gives false.
        bUseRunningCount = sUseRunningCount.equalsIgnoreCase("true") ? true : false;
        return bUseRunningCount;
    }
    
	/**
	 * This method returns the value of the variable 'CREATE_OLD_STYLE_REGENTRIES'
	 * @return boolean value
	 */
	public static boolean createOldStyleRegEntries()
	{
		boolean bCreateOldStyleRegEntries = false;
		String sCreateOldStyleRegEntries = OiixOraparam.getOraparamProfileString(OiixOraparam.CREATE_OLD_STYLE_REGENTRIES, "false");
		bCreateOldStyleRegEntries = sCreateOldStyleRegEntries.equalsIgnoreCase("true") ? true : false;
		return bCreateOldStyleRegEntries;
    }
    
	/**
	 * This method returns the value of the variable DISPLAY_VERSION.
	 * @return boolean value
	 */
	public static boolean showVersion()
	{
		boolean bShowVersion = true;
		// Same rule: the default is true, and any value set other than "true" hides the version.
		String sDisplayVersion = OiixOraparam.getOraparamProfileString(OiixOraparam.DISPLAY_VERSION,"true");
		bShowVersion = sDisplayVersion.equalsIgnoreCase("true") ? true : false;
		return bShowVersion;
	} 	
	
	/**
	 * Returns if bootstrap mode is on
	 * @return
	 */
	public static boolean isBootstrapMode()
	{
    	boolean bool = false;
    	String sBootstrap = OiixOraparam.getOraparamProfileString(BOOTSTRAP, "false");
    	bool = sBootstrap.equalsIgnoreCase("true") ? true : false;
    	return bool;
	}
	
	/**
     * Returns the minimum space in  bytes the bootstrap will occupy
     * @return
     */
	public static long getBootstrapSize()
	{
    	// If set must be a string containing 
		// an integer representing the value in megs 
    	long lBootStrapSize = 0;
    	// BOOTSTRAP_SIZE is read only in bootstrap mode; otherwise the result is 0.
    	if(isBootstrapMode())
    	{
        	String sBootstrapSize = OiixOraparam.getOraparamProfileString(BOOTSTRAP_SIZE,"0");
    		// This is in megs so turn it into bytes
        	try
        	{
        		// Megabytes to bytes, e.g. 50 gives 52,428,800. Non-numeric text, including
        		// surrounding spaces, leaves the result at 0. Negative numbers are passed through.
        		lBootStrapSize = Long.parseLong(sBootstrapSize) * (long)(1024 * 1024); 
        	}
        	catch(NumberFormatException e)
        	{
        		// ignore -- wrongly set by user
        	}
    	}
    	return lBootStrapSize;
	}
    
	/**
	 * This method gets the list of components for Deinstalling.
	 * @return ArrayList  
	 */
	public static ArrayList getDeinstallComponents()
	{
		// Get the deinstall component list from oraparam.ini
		String sDeinstallComps[] = OiixOraparam.getOraparamProfileStringList(OiixOraparam.S_DEINSTALL_COMPONENTS, null);
		ArrayList deinstallCompsList = new ArrayList();
		
		// A missing key or a read failure yields an empty list, never null.
		if(sDeinstallComps != null && sDeinstallComps.length != 0)
		{
			for(int i =0; i<sDeinstallComps.length; i++)
			{			
				// Entries are trimmed; a blank entry stays in the list as "".
				deinstallCompsList.add(sDeinstallComps[i].trim());
			}
		}
		return deinstallCompsList;
	}
	
	/**
	 * This method returns the string array of information regarding Clusterware
	 * @return String array
	 */
    public static String[] getClusterwareInfo()
	{
		// Null is returned when the file cannot be read, and when the key yields the null default.
		return OiixOraparam.getOraparamProfileStringList(OiixOraparam.CLUSTERWARE, null);
	}

    /**
     * This method returns if the Clusterware is Vendor clusterware or not. 
     * @return boolean
     */
    public static boolean isVendorClusterware()
    {
        boolean bVendorClusterware = false;
        String sVendorClusterware = OiixOraparam.getOraparamProfileString(OiixOraparam.VENDORCLUSTERWARE, "false");
        // Boolean.valueOf is true only for "true" ignoring case, the same rule as the
        // equalsIgnoreCase checks.
        bVendorClusterware = Boolean.valueOf(sVendorClusterware).booleanValue(); 
        return bVendorClusterware;
    }
    
	/**
     * This method gets the value of the variable USE_BUILD_NUMBER which is either TRUE or
     * FALSE, by default it is FALSE
     * @return true if the build number is not to be used
     */
    public static boolean canIgnoreBuildNumber()
    {
        //Flag which indicates whether to use the build number (e.g., 3.2 build number 24) 
        //to compare against the build number to check if the version selected is 
        //lower or the same as the version displayed.
        boolean bUseBuildNumber = false;
        String sUseBuildNumber = OiixOraparam.getOraparamProfileString(OiixOraparam.USE_BUILD_NUMBER, "false");
        // This is inverted on purpose: the result is true when USE_BUILD_NUMBER is "false" or
        // unset, and false for any other value, including "yes".
        bUseBuildNumber = sUseBuildNumber.equalsIgnoreCase("false"); 
        return bUseBuildNumber;
    }
    
  /**
   * Returns whether or not we are being run to create the apltop stage
   * @return true - we are creating the apltop stage, false - we are not.
   */
	 public static boolean isApplTopStage()
	 {
	  	  boolean bIsApplTopStage = false;
	  	  String sApplTopFlag = OiixOraparam.getOraparamProfileString(APPLTOP_STAGE, "false");
	  	  bIsApplTopStage = Boolean.valueOf(sApplTopFlag).booleanValue();
	  	  return bIsApplTopStage;
	 }
	 
	  /**
	   * Returns whether or not registration is needed before use
	   * 
	   * @return true -- a registration keyword is set, false -- no registration needed
	   */
	  public static boolean isRegisterBeforeUse()
	  {
	  	  String sURL = getRegistrationURL();
	      sURL = sURL.trim();
	      // Only the keyword decides the result. A keyword of only whitespace counts as unset.
	      String sKeyword = getRegistrationKeyword();
	      sKeyword = sKeyword.trim();
	      // registration is needed only if a keyword is set
	      return !sKeyword.equals("");
	  }
	  /**
	   * Returns registration URL from oraparam.ini file
	   * 
	   * @return regURL - registration URl, if not found
	   * return empty
	   */
	  public static String getRegistrationURL()
	  {
	  	return OiixOraparam.getOraparamProfileString(REGISTRATION_URL, "");
	  }
	  /**
	   * Returns registration keyword from oraparam.ini file
	   * 
	   * @return regKeyWord - registration keyword  , if not found
	   * return empty
	   */
	  public static String getRegistrationKeyword()
	  {
	  	return OiixOraparam.getOraparamProfileString(REGISTRATION_KEYWORD, "");
	  }
	
	/**
	 * Returns whether or not we are supposed to run recommended configTools
	 * first before regular config tools
	 * @return true or false
	 */
	public static boolean runRecommendedConfigToolsFirst()
	{
		boolean bRunFirst = false;
		String configFlag = OiixOraparam.getOraparamProfileString(RUN_RECOMMENDED_CONFIGTOOLS_FIRST,"false");
		bRunFirst = Boolean.valueOf(configFlag).booleanValue();
  	  	return bRunFirst;
	}
  
   /**
    * Get the name of the script set in RUN_OUICA
    *
    * @return nameOfScript - the name of the script, or empty if not set
    * 
    */
   public static String getOuicaScriptName()
   {
      return OiixOraparam.getOraparamProfileString(RUN_OUICA,"");
   }

  /**
   * Returns the value for the 'show host name' flag
   * @return int
   */
	public static int getShowHostNameValue()
	{
		// Matching ignores case. Unknown values fall through to NEVER_SHOW, the same as when the
		// key is unset.
		String sShowHostName = OiixOraparam.getOraparamProfileString(SHOW_HOSTNAME,"NEVER_SHOW");
		if(sShowHostName.equalsIgnoreCase(OiixOraparam.S_NEVER_SHOW_HOSTNAME))
			return OiixOraparam.NUM_NEVER_SHOW_HOSTNAME;
		else if(sShowHostName.equalsIgnoreCase(OiixOraparam.S_ALWAYS_SHOW_HOSTNAME))
		{
			return OiixOraparam.NUM_ALWAYS_SHOW_HOSTNAME;
		}
		else if(sShowHostName.equalsIgnoreCase(OiixOraparam.S_CONDITION_SHOW_HOSTNAME))
		{
			return OiixOraparam.NUM_CONDITION_SHOW_HOSTNAME;
		}
		return OiixOraparam.NUM_NEVER_SHOW_HOSTNAME;
	}
	
	/**
	 * This method returns if the ignore warnings are to be suppressed. The value is read once and cached.
	 * @return boolean value
	 */
	public static boolean isSuppressIgnoreWarnings()
	{
		// Read once and cached: edits to the file are not seen until reset().
		if(_bSuppressWarningFlag == null)
		{
			String sFlag = OiixOraparam.getOraparamProfileString(OiixOraparam.SUPPRESS_IGNORE_WARNINGS,"false");
  	  	    _bSuppressWarningFlag = Boolean.valueOf(sFlag);
		} 
		return _bSuppressWarningFlag.booleanValue();
	}
	
	/**
	 * This method returns the value of the SHOW_VERSION_SUMMARY flag
	 * @return boolean value whether the flag is set or not
	 */
	public static boolean canShowSummaryVersion()
	{
		String sFlag = OiixOraparam.getOraparamProfileString(OiixOraparam.SHOW_VERSION_SUMMARY,"true");
  	  	return Boolean.valueOf(sFlag).booleanValue();
	}
	
	/**
	 * This method returns the value of the AUTOOUI flag
	 * @return String value of the flag, DEFAULT if not set
	 */
	public static String getAutoOUIInstall()
	{
		// The raw string is returned, with its case not normalized. Callers compare it against the
		// S_AUTOOUI_* constants.
		return OiixOraparam.getOraparamProfileString(OiixOraparam.AUTOOUI,OiixOraparam.S_AUTOOUI_DEFAULT);
    }	
    
    /**
    * This method returns whether external path is set in oraparam.ini.
    * @return boolean value whether the flag is set or not
    */
    public static boolean ifExtPathSet()
    {
        // A null default marks an absent key. Any one of the three keys being present is enough to
        // return true.
        String	sJlib = OiixOraparam.getOraparamProfileString(OiixOraparam.S_EXT_JLIB, null);
        String	sLib = OiixOraparam.getOraparamProfileString(OiixOraparam.S_EXT_LIB, null);
        String	sBin = OiixOraparam.getOraparamProfileString(OiixOraparam.S_EXT_BIN, null);
        
        if ( sJlib == null && sLib == null && sBin == null)
            return false;
        else
            return true;
    }

     /**
    * This method returns value of location for the background image if 
    * user wants to use each product specific background image. If 
    * not set, return null
    * @return String location of the background image
    */
    public static String getBackgroundImage()
    {
        return OiixOraparam.getOraparamProfileString(OiixOraparam.S_BACKGROUND_IMAGE, null);
    }
    
    /**
    * This method returns value of location for the spash image if 
    * user wants to use each product specific spash image. If 
    * not set, return null
    * @return String location of the splash image
    */
    public static String getSplashImage()
    {
        return OiixOraparam.getOraparamProfileString(OiixOraparam.S_SPLASH_IMAGE, null);
    }
    
    /**
    * Returns the value of the SILENT_VARIABLE_VALIDATION flag,
    * "false" if not set.
    * @return string value flag value
    */
    public static String isSilentVarValidation()
    {
        // Despite the name, this returns the unparsed string, not a boolean.
        return OiixOraparam.getOraparamProfileString(OiixOraparam.S_SILENT_VARIABLE_VALIDATION, "false");
    }
    
    /**
     * This method gets the value for the retry count 
     * The default value is set to be 3.
     * 
     * @return String retry count
     */
    public static String getHttpRetryCount()
    {
    	// Returned as text. Callers must parse it; the default "3" is a count.
    	return OiixOraparam.getOraparamProfileString(S_HTTP_RETRY_COUNT, DEFAULT_HTTP_RETRY_COUNT);  
    }
    /**
     * This method gets the value for the retry interval in milliseconds
     * The default value is set to 1000 Ms.
     * @return  String retry interval in milliseconds
     */
    public static String getHttpRetryInterval()
    {
    	// Returned as text in milliseconds; the default is "1000".
    	return OiixOraparam.getOraparamProfileString(S_HTTP_RETRY_INTERVAL, DEFAULT_HTTP_RETRY_INTERVAL);  
    }
    
    /**
     * These are compile-time constants, so using them above their declaration is legal.
     */
    public static final String S_HTTP_RETRY_COUNT = "HTTP_RETRY_COUNT";
	public static final String S_HTTP_RETRY_INTERVAL = "HTTP_RETRY_INTERVAL";
	public static final String DEFAULT_HTTP_RETRY_COUNT = "3";
	public static final String DEFAULT_HTTP_RETRY_INTERVAL = "1000";	// Milliseconds
    
	/*These constants refer to the location of the support policy document url as well as the name to be displayed when opening the url.
	 */
    public	static final String	SUPPORT_POLICY_LOCATION = "SUPPORT_POLICY_LOCATION";	
    public	static final String	SUPPORT_POLICY_NAME     = "SUPPORT_POLICY_NAME";
    public static final String	SUPPORT_POLICY_DEFAULT_NAME = "Technical Support Policy";
    public static final String	SUPPORT_POLICY_LOCATION_DEFAULT = "http://www.vendor.example/support/policies.html";
}
