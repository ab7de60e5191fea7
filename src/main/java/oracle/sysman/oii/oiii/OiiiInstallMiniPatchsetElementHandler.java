/*
 * Turns installed PATCHSET_UPDATE elements into OiiiInstallMiniPatchsetInvEntry objects and
 * collects them in m_vMiniPatchsets in document order. The outer handler registers one child
 * handler for PATCHSET_UPDATE, and that child registers list handlers (REFCOMP_LIST, BUG_LIST,
 * PREREQID_LIST, PROPERTY_LIST, FILE_LIST, SUPERSEDES, SUPERSEDED_BY), each with its own item
 * handler. At the start of each patchset the child gives every item handler a fresh collection.
 * Item handlers fill these as children arrive, and at the end of the patchset the child reads them
 * back into a new entry. One table of unrecognised content, m_hUnknownMiniPatchsetElements, is
 * shared by the child and the item handlers. The home index, component home type and inventory
 * platform are read during parsing, so they must be set before any element is parsed.
 */
package oracle.sysman.oii.oiii;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oix.oixs.OixsElementHandler;
import oracle.sysman.oix.oixs.OixsTextElementHandler;
import oracle.sysman.oix.oixs.OixsXMLOps;
import oracle.xml.parser.v2.XMLElement;

import org.xml.sax.AttributeList;

/*
 * Installed PATCHSET_UPDATE element handler
 */

class OiiiInstallMiniPatchsetElementHandler extends OixsElementHandler
{

  /**
   * Created once in the constructor and never cleared, so it accumulates entries from every
   * PATCHSET_UPDATE this handler parses.
   */
  private Vector                                   m_vMiniPatchsets;
  private Vector                                   m_vReferencers;
  private Vector                                   m_vBugList;
  private Vector                                   m_vPrereqList;
  private Properties                                 m_PropertyList;
  /**
   * Index of the home being parsed; compared with each REFCOMP's HOME_IDX and passed as the home
   * index of every entry built here.
   */
  private int                                      m_nHomeIndex;
  /**
   * Home type given to a referenced component whose HOME_IDX equals m_nHomeIndex.
   */
  private int                                      m_nCompHomeType;
  /**
   * One-element vector holding the inventory platform; it stays null until setInventoryPlatform is
   * called and is handed to every OiiiCompInstallID built.
   */
  private Vector                                   m_vInvPlat;

  private OiiiMiniPatchsetChildElementHandler      m_handlerMiniPatchset = new OiiiMiniPatchsetChildElementHandler("PATCHSET_UPDATE");

  /**
   * Replaced at the start of each PATCHSET_UPDATE, so each entry gets its own table. Its keys are
   * mixed: list names, bug ids, prerequisite ids and, for REF_ID elements, the entry objects
   * themselves.
   */
  private Hashtable m_hUnknownMiniPatchsetElements;

  public OiiiInstallMiniPatchsetElementHandler(String sName)
  {
    super(sName);
    // Binds the PATCHSET_UPDATE element name to the child handler that does all the per-patchset
    // work.
    addChildHandler("PATCHSET_UPDATE", m_handlerMiniPatchset);
    m_vMiniPatchsets = new Vector();
  }

  public void setHomeIndex(int homeIndex)
  {
    m_nHomeIndex = homeIndex;
  }   

  Vector getMiniPatchsets(){
    return m_vMiniPatchsets;
  }
  void setCompHomeType(int compHomeType)
  {
    m_nCompHomeType = compHomeType;
  }

  /**
   * Each call builds a new vector boxing the platform code; ids created after the call receive the
   * new vector.
   */
  void setInventoryPlatform(int invPlat)
  {
    m_vInvPlat = new Vector(1);
    m_vInvPlat.addElement(new Integer(invPlat));
  }

  private Vector getInventoryPlatform()
  {
    return m_vInvPlat;
  }

  /**
   * Builds a component/version pair from REFCOMP attributes, keying the component id by FROM_VER.
   * The home type depends on HOME_IDX: 0 gives type 0, a value equal to m_nHomeIndex gives
   * m_nCompHomeType, and anything else gives 2. For example, with m_nHomeIndex 3, HOME_IDX "3"
   * takes the parent's type and "5" gives 2.
   */
  private OiiiCompIdVerPair createCompIdVerPair(AttributeList atts){
    
      String sName = atts.getValue("NAME");
      OiiiVersion from_version = new OiiiVersion(atts.getValue("FROM_VER"));
      OiiiVersion to_version = new OiiiVersion(atts.getValue("TO_VER"));
      String opt_req  = atts.getValue("OPT_REQ");
      String sHomeIndex = atts.getValue("HOME_IDX");
      // A missing or non-numeric HOME_IDX makes parseInt throw NumberFormatException. It is not
      // caught here, so it propagates out of the ref handler's onStart.
      int nHomeIndex = Integer.parseInt(sHomeIndex);

      OiiiCompInstallID cid = new OiiiCompInstallID(sName, from_version, getInventoryPlatform());

      // Zero is tested first, so HOME_IDX 0 gets type 0 even when m_nHomeIndex is also 0.
      if (nHomeIndex == 0)
      {
        cid.setHomeType(0);
      }
      else if (nHomeIndex == m_nHomeIndex)
      {
        // same home type as the parent
        cid.setHomeType(m_nCompHomeType);
      }
      else
      {
        cid.setHomeType(2);
      }

      // The instance returned by the pool replaces the freshly built id, and it is that instance
      // which goes into the pair.
      cid = OiiiCompIDPool.getInstance().getElement(cid);
      OiiiCompIdOhPair cIdOh = new OiiiCompIdOhPair(cid, nHomeIndex);
      return new OiiiCompIdVerPair(cIdOh, from_version, to_version, opt_req);
  }

  /**
   * Handles one PATCHSET_UPDATE at a time. Its fields hold the current patchset's attributes
   * between onStart and onEnd.
   */
  private class OiiiMiniPatchsetChildElementHandler extends OixsElementHandler
  {
    private OiiiInstallMiniPatchsetInvEntry m_curMiniPatchsetInvEntry;
    private String m_sMiniPatchsetId;
    private String m_uniqID;
    private String m_langs;
    private boolean m_bRollback;
    private Date    m_dInstallTime;
    private String  m_sXMLInvLoc;
    private OiiiVersion m_instVer;

    private OixsElementHandler m_handlerRefList;
    private OixsElementHandler m_handlerBugList;
    private OixsElementHandler m_handlerPrereqIDList;
    private OixsElementHandler m_handlerPropertyList;
    private OixsElementHandler m_handlerFileList;

    private OiiiMiniPatchsetRefElementHandler m_handlerRef;
    private OiiiMiniPatchsetBugElementHandler m_handlerBug;
    private OiiiMiniPatchsetPrereqElementHandler m_handlerPrereqID;
    private OiiiMiniPatchsetPropertyElementHandler m_handlerProperty;
    private OiiiOneoffFileElementHandler m_handlerFile;

    /**
     * Holds the DESC text, which onEnd copies into the entry.
     */
    private OixsTextElementHandler m_handlerDesc = new OixsTextElementHandler();

    private OixsElementHandler m_handlerSupersedes;
    private OixsElementHandler m_handlerSupersededBy;

    private OiiiOneoffIDElementHandler m_handlerOneOffID_Supersedes;
    private OiiiOneoffIDElementHandler m_handlerOneOffID_SupersededBy;

    public OiiiMiniPatchsetChildElementHandler(String sName)
    {
      super(sName);

      m_handlerRefList      = new OixsElementHandler("REFCOMP_LIST");
      m_handlerBugList      = new OixsElementHandler("BUG_LIST");
      m_handlerPrereqIDList = new OixsElementHandler("PREREQID_LIST");
      m_handlerPropertyList = new OixsElementHandler("PROPERTY_LIST");
      m_handlerFileList     = new OixsElementHandler("FILE_LIST");
      m_handlerSupersedes   = new OixsElementHandler("SUPERSEDES");
      m_handlerSupersededBy = new OixsElementHandler("SUPERSEDED_BY");

      m_handlerRef          = new OiiiMiniPatchsetRefElementHandler("REFCOMP");
      m_handlerBug          = new OiiiMiniPatchsetBugElementHandler("BUG");
      m_handlerPrereqID     = new OiiiMiniPatchsetPrereqElementHandler("PREREQID");
      m_handlerProperty     = new OiiiMiniPatchsetPropertyElementHandler("PROPERTY");
      m_handlerFile         = new OiiiOneoffFileElementHandler("FILE");

      // Superseded and superseded-by ids share the element name REF_ID, so two separate instances
      // keep their lists apart.
      m_handlerOneOffID_Supersedes = new OiiiOneoffIDElementHandler("REF_ID");
      m_handlerOneOffID_SupersededBy = new OiiiOneoffIDElementHandler("REF_ID"); 
     
      addChildHandler("REFCOMP_LIST", m_handlerRefList);
      addChildHandler("BUG_LIST", m_handlerBugList);
      addChildHandler("PREREQID_LIST", m_handlerPrereqIDList);
      addChildHandler("PROPERTY_LIST", m_handlerPropertyList);
      addChildHandler("FILE_LIST", m_handlerFileList);
      addChildHandler("DESC", m_handlerDesc);
      addChildHandler("SUPERSEDES", m_handlerSupersedes);
      addChildHandler("SUPERSEDED_BY", m_handlerSupersededBy);  

      m_handlerRefList.addChildHandler("REFCOMP", m_handlerRef);
      m_handlerBugList.addChildHandler("BUG", m_handlerBug);
      m_handlerPrereqIDList.addChildHandler("PREREQID", m_handlerPrereqID);
      m_handlerPropertyList.addChildHandler("PROPERTY", m_handlerProperty);
      m_handlerFileList.addChildHandler("FILE", m_handlerFile);

      m_handlerSupersedes.addChildHandler("REF_ID", m_handlerOneOffID_Supersedes);
      m_handlerSupersededBy.addChildHandler("REF_ID", m_handlerOneOffID_SupersededBy);
    }

    /**
     * Hands every item handler a new, empty collection before any child element is parsed. Without
     * this, ids, files and properties from the previous patchset would carry into the next one.
     */
    public void onStart(String name, AttributeList atts)
    {
      m_handlerRef.setReferencers(new Vector());
      m_handlerBug.setBugList(new Vector());
      m_handlerPrereqID.setPrereqList(new Vector());
      m_handlerProperty.setPropertiesList(new Properties());
      m_handlerFile.setFiles(new Vector());
      m_handlerOneOffID_Supersedes.setOneOffList(new Vector());
      m_handlerOneOffID_SupersededBy.setOneOffList(new Vector());
      
      m_hUnknownMiniPatchsetElements = new Hashtable();
     
      m_sMiniPatchsetId = atts.getValue("REF_ID");
      m_uniqID          = atts.getValue("UNIQ_ID");
      String sBoolean = atts.getValue("ROLLBACK");
      // ROLLBACK must be present, because equals on a null value throws. Only the exact string "T"
      // means true, so "t" or "TRUE" are read as false.
      m_bRollback = sBoolean.equals("T");

      m_sXMLInvLoc = atts.getValue("XML_INV_LOC");
      
      // Reset first, so a missing, empty or unparsable INSTALL_TIME leaves the timestamp null
      // rather than the previous patchset's value.
      m_dInstallTime = null;
      String sInstallTime = atts.getValue("INSTALL_TIME");
      if (sInstallTime != null && sInstallTime.length() > 0)
      {
        try {
                 // The pattern is a year, an abbreviated month name, day, 24-hour time and a zone.
                 // The English locale is passed so month and zone names parse whatever the default
                 // locale is.
                 m_dInstallTime = new SimpleDateFormat("yyyy.MMM.dd HH:mm:ss zzz", OiixLanguage.ENGLISH).parse(sInstallTime);
        }
        catch (ParseException e)
        {
          // A parse failure is only printed to stderr; parsing goes on and the entry gets a null
          // timestamp.
          System.err.println("sInstallTime = >" + sInstallTime + "<");
          e.printStackTrace();
        }
      }

      m_instVer = null;
      String sVersion = atts.getValue("ACT_INST_VER");
      // ACT_INST_VER is optional; when it is absent the installer version stays null.
      if (sVersion != null)
          m_instVer = new OiiiVersion(sVersion);
      
      m_langs = atts.getValue("LANGS");

    }
    
    /**
     * Assembles the entry from the stored attributes and the collections the item handlers filled.
     * Any exception is printed and the patchset is dropped, because appending to m_vMiniPatchsets
     * is the last step.
     */
    public void onEnd(String name)
    {
      try{
	  Vector languages = OiixLanguage.strToVect(m_langs);
          m_curMiniPatchsetInvEntry = new OiiiInstallMiniPatchsetInvEntry(m_sMiniPatchsetId, 
                                                                          m_vBugList, 
                                                                          m_bRollback, 
                                                                          m_nHomeIndex, 
                                                                          "",
                                                                          m_vPrereqList,
	                                                                  languages,
									  m_uniqID);
	  
          m_curMiniPatchsetInvEntry.setXmlInventoryLocation(m_sXMLInvLoc);
	  
          // Sets the entry's base components to the REFCOMP pairs gathered since onStart.
          m_curMiniPatchsetInvEntry.setBaseComps(m_handlerRef.getReferencers());

          // a single BUG entry may hold several space-separated bug ids
          Vector vBugList = m_handlerBug.getBugList();
          // Only a single BUG element is split into ids. For example, the text "123 456  789"
          // gives ["123","456","789"]. Zero or several BUG elements are kept exactly as read.
          if (vBugList.size() == 1)
            {
              String    sBugsList = (String)(vBugList.elementAt(0));
              StringTokenizer st = new StringTokenizer( sBugsList, " " );
              Vector    vFixedBugList = new Vector();
              String sBug = null;

              while ( st.hasMoreTokens() )
             {
              // Tokens are split on spaces only. trim removes other whitespace such as tabs or
              // newlines at a token's ends, and a token made only of such whitespace is dropped.
              sBug = st.nextToken().trim();
              if ( sBug.length() > 0 ) vFixedBugList.addElement(sBug);
             }

	      m_curMiniPatchsetInvEntry.setBugList(vFixedBugList);
            }
          else
            {
              m_curMiniPatchsetInvEntry.setBugList(m_handlerBug.getBugList());
            }

	  m_curMiniPatchsetInvEntry.setPrereqList(m_handlerPrereqID.getPrereqList());
	  m_curMiniPatchsetInvEntry.setPropertyList(m_handlerProperty.getPropertiesList());
	  m_curMiniPatchsetInvEntry.setDescription( m_handlerDesc.getText());
	  m_curMiniPatchsetInvEntry.setInvFilesList(m_handlerFile.getFileList());
	  // May be null when INSTALL_TIME was missing or did not parse.
	  m_curMiniPatchsetInvEntry.setTimestamp(m_dInstallTime);
          m_curMiniPatchsetInvEntry.setInstallerVersion(m_instVer);
	  m_curMiniPatchsetInvEntry.setSupersededOneOffsList(m_handlerOneOffID_Supersedes.getOneOffList());
	  m_curMiniPatchsetInvEntry.setSupersededByOneOffsList(m_handlerOneOffID_SupersededBy.getOneOffList());

          /////////////////////////////////////////////////////////////////////////////////
          // keep elements that are not recognised, so they can be written back later
          /////////////////////////////////////////////////////////////////////////////////

          // mnp element

          XMLElement element = getUnknownXMLElement();
          // Unrecognised content is attached only when it is non-empty.
          if (!OixsXMLOps.isEmpty(element)) 
          {
            m_curMiniPatchsetInvEntry.setUnknownXMLElement(element);
          }

          // mnp children elements

          XMLElement refListEl = m_handlerRefList.getUnknownXMLElement();
          XMLElement bugListEl = m_handlerBugList.getUnknownXMLElement();
          XMLElement prereqListEl = m_handlerPrereqIDList.getUnknownXMLElement();
          XMLElement propertyListEl = m_handlerPropertyList.getUnknownXMLElement();
          XMLElement fileListEl = m_handlerFileList.getUnknownXMLElement();
          
          // REFCOMP_LIST content is stored under the key "REF_LIST", not under its element name,
          // so readers of the table must use that key.
          if (!OixsXMLOps.isEmpty(refListEl)) m_hUnknownMiniPatchsetElements.put("REF_LIST", refListEl);
          if (!OixsXMLOps.isEmpty(bugListEl)) m_hUnknownMiniPatchsetElements.put("BUG_LIST", bugListEl);
          if (!OixsXMLOps.isEmpty(prereqListEl)) m_hUnknownMiniPatchsetElements.put("PREREQID_LIST", prereqListEl);
          if (!OixsXMLOps.isEmpty(propertyListEl)) m_hUnknownMiniPatchsetElements.put("PROPERTY_LIST", propertyListEl);
          if (!OixsXMLOps.isEmpty(fileListEl)) m_hUnknownMiniPatchsetElements.put("FILE_LIST", fileListEl);

          // By now the table also holds the entries the bug, prerequisite and REF_ID handlers
          // added while this patchset was parsed.
          m_curMiniPatchsetInvEntry.setUnknownXMLElementTable(m_hUnknownMiniPatchsetElements);

	  // Appended only after every setter above has succeeded.
	  OiiiInstallMiniPatchsetElementHandler.this.m_vMiniPatchsets.addElement(m_curMiniPatchsetInvEntry);
      } catch (Exception e){
	  e.printStackTrace();
      }
    }
  }

	 

  /**
   * Turns each REFCOMP into a component/version pair and appends it to the vector supplied by the
   * patchset handler.
   */
  private class OiiiMiniPatchsetRefElementHandler extends OixsElementHandler
  {
    private Vector          m_vReferencers;
    private OiiiCompIdVerPair  m_curRef;

    OiiiMiniPatchsetRefElementHandler(String name)
    {
      super(name);
    }

    public void onStart(String name, AttributeList atts)
    {
        // m_curRef is kept so that onEnd can attach unrecognised content to this pair.
        m_curRef = createCompIdVerPair(atts);
        // This relies on setReferencers having been called, which the patchset handler's onStart
        // does; otherwise the vector is null.
        m_vReferencers.addElement(m_curRef);
    }

    public void onEnd(String name)
    {
      /////////////////////////////////////////////////////////////////////////////////
      // keep a ref element that is not recognised, so it can be written back later
      /////////////////////////////////////////////////////////////////////////////////  	  

      XMLElement element = getUnknownXMLElement();
      if (!OixsXMLOps.isEmpty(element)) 
      {
        m_curRef.setUnknownXMLElement(element);
      }

    }

    void setReferencers(Vector referencers)
    {
      m_vReferencers = referencers;
    }
    Vector getReferencers()
    {
      return m_vReferencers;
    }
  }


 /**
  * Collects the text of each BUG element into the vector supplied by the patchset handler.
  */
 private class OiiiMiniPatchsetBugElementHandler extends OixsTextElementHandler
 {

    private Vector m_vBugList;

    OiiiMiniPatchsetBugElementHandler(String name)
    {
      super(name);
    }

    public void onEnd(String name)
    {
      // The superclass is called first so that getText returns this element's text.
      super.onEnd(name);

      String sId = getText();
      XMLElement element = getUnknownXMLElement();
      if (!OixsXMLOps.isEmpty(element)) 
      {
        // unknown content is stored under the bug id
        OiiiInstallMiniPatchsetElementHandler.this.m_hUnknownMiniPatchsetElements.put(sId, element);
      }

      // The raw text is appended unsplit; the patchset handler splits it when it is the only BUG.
      m_vBugList.addElement(getText());
    }


    void setBugList(Vector bugList)
    {
      m_vBugList = bugList;
    }
    Vector getBugList()
    {
      return m_vBugList;
    }
  }


 /**
  * Collects the text of each PREREQID element, in the same way as the bug handler.
  */
 private class OiiiMiniPatchsetPrereqElementHandler extends OixsTextElementHandler
 {

    private Vector m_vPrereqList;

    OiiiMiniPatchsetPrereqElementHandler(String name)
    {
      super(name);
    }

    public void onEnd(String name)
    {
      super.onEnd(name);

      String sId = getText();
      XMLElement element = getUnknownXMLElement();
      if (!OixsXMLOps.isEmpty(element)) 
      {
        // unknown content is stored under the prerequisite id
        OiiiInstallMiniPatchsetElementHandler.this.m_hUnknownMiniPatchsetElements.put(sId, element);
      }

      // Appended in document order, including duplicates.
      m_vPrereqList.addElement(getText());
    }


    void setPrereqList(Vector prereqList)
    {
      m_vPrereqList = prereqList;
    }
    Vector getPrereqList()
    {
      return m_vPrereqList;
    }
  }


 /**
  * Reads each PROPERTY's NAME and VAL attributes into the Properties object supplied by the
  * patchset handler.
  */
 private class OiiiMiniPatchsetPropertyElementHandler extends OixsTextElementHandler
 {

    private Properties m_vPropertyList;

    OiiiMiniPatchsetPropertyElementHandler(String name)
    {
      super(name);
    }

    public void onStart(String name, AttributeList atts)
    {
      String propName = atts.getValue("NAME");
      String propValue = atts.getValue("VAL");
      
      // Properties is a Hashtable, so a missing NAME or VAL throws NullPointerException, and a
      // repeated NAME keeps the last value.
      m_vPropertyList.setProperty(propName, propValue);
    }    

    public void onEnd(String name)
    {
       XMLElement element = getUnknownXMLElement();
       if (!OixsXMLOps.isEmpty(element)) 
        {
        }   
    }


    void setPropertiesList(Properties propertyList)
    {
      m_vPropertyList = propertyList;
    }
    Properties getPropertiesList()
    {
      return m_vPropertyList;
    }
  }




 /**
  * Builds the list of files for the patchset from PARENT_PATH and CHILD_PATH.
  */
 private class OiiiOneoffFileElementHandler extends OixsElementHandler
 {

    private Vector m_vFileList;
    private OiiiOneoffFile m_curFile;

    OiiiOneoffFileElementHandler(String name)
    {
      super(name);

      // This initial vector is replaced by setFiles at the start of each patchset.
      m_vFileList = new Vector(2);
    }

    public void onStart(String name, AttributeList atts)
    {
      String parentPath  = atts.getValue("PARENT_PATH");
      String childFile  = atts.getValue("CHILD_PATH");
      
      m_curFile = new OiiiOneoffFile(parentPath, childFile);

      // contains compares by OiiiOneoffFile.equals, so a file equal to one already listed is not
      // added again.
      if (!m_vFileList.contains(m_curFile))
      {
              m_vFileList.addElement(m_curFile);
      }
    }

    public void onEnd(String name)
    {
      XMLElement element = getUnknownXMLElement();
      if (!OixsXMLOps.isEmpty(element)) 
      {
        m_curFile.setUnknownXMLElement(element);
      }      
    }

    void setFiles(Vector files)
    {
      m_vFileList = files;
    }
    Vector getFileList()
    {
      return m_vFileList;
    }
  }

   
  /**
   * Builds a minimal entry for each REF_ID under SUPERSEDES or SUPERSEDED_BY. Each entry has empty
   * bug and prerequisite lists, rollback false and the outer home index.
   */
  private class OiiiOneoffIDElementHandler extends OixsTextElementHandler
  {

    private OiiiInstallMiniPatchsetInvEntry m_curMiniPSInvEntry;
    private Vector m_vLangs;
    private String m_uniqID;
    private String m_oId;
    private Vector m_vOneOffList;

    OiiiOneoffIDElementHandler(String name)
    {
      super(name);
    }
     
    public void onStart(String name, AttributeList atts)
    {
      m_oId = atts.getValue("REF_ID");
      m_uniqID = atts.getValue("UNIQ_ID");
      // LANGS is converted in the same way as the patchset's own languages.
      m_vLangs = OiixLanguage.strToVect(atts.getValue("LANGS"));
     
    }

    public void onEnd(String name)
    {
      XMLElement element = getUnknownXMLElement();
      
      try{
	  m_curMiniPSInvEntry = new OiiiInstallMiniPatchsetInvEntry(
									m_oId, 
									new Vector(),
									false,
									m_nHomeIndex, 
									"", 
									new Vector(),
									m_vLangs, 
									m_uniqID );
          // The entry is appended before its unrecognised content is stored. If the constructor
          // throws OiiiOneoffException, nothing is added and only the stack trace is printed.
          m_vOneOffList.addElement(m_curMiniPSInvEntry);
          if (!OixsXMLOps.isEmpty(element)) 
          {
            // unknown content is stored under its entry, where toXML looks for it
            OiiiInstallMiniPatchsetElementHandler.this.m_hUnknownMiniPatchsetElements.put(m_curMiniPSInvEntry, element);
          }      
      } catch (OiiiOneoffException e){
	  e.printStackTrace();
      }
    }

    void setOneOffList(Vector vOneOffList)
    {
      m_vOneOffList = vOneOffList;
    }
    Vector getOneOffList()
    {
      return m_vOneOffList;
    }

  }

}
