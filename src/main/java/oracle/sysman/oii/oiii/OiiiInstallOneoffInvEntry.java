package oracle.sysman.oii.oiii;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstVersion;
import oracle.sysman.oii.oiip.oiipg.OiipgFileSystem;
import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oix.oixs.OixsXMLizable;
import oracle.xml.parser.v2.XMLElement;

/**
 * Represents the information that represents a one-off in the installed XML inventory
 */
public class OiiiInstallOneoffInvEntry extends OiiiOneoffInvEntry
                                             implements OixsXMLizable
{
   /**
    * Null until set or until the first XML write, which fills in the current time.
    */
   private Date                      m_dInstallTime;
   private String                    m_sXmlInvLocation;
   /**
    * OiiiOneoffFile records with paths relative to the home, one per directory or composite file.
    */
   private Vector                    m_invFileEntries;
   /**
    * File map entries for every file this one-off patches.
    */
   private Vector                    m_filesPatched;
   /**
    * True once m_filesPatched is complete; it never goes back to false.
    */
   private boolean                   m_bFilesLoaded;
   private int                       m_nHomeIndex;
   private XMLElement                m_unknownXMLElement;
   /**
    * Elements kept from reading the inventory, keyed by list tag name, bug ID, prereq ID or
    * superseding entry, and used as templates when writing.
    */
   private Hashtable                 m_hXMLElements;

   private OiiiInstallAreaControl    m_iac;

   /**
    * Null means the running installer's version is written.
    */
   private OiiiVersion               m_installerVersion;




   /**
    * Constructs an OiiiInstallOneoffInvEntry object with the specified parameters
    * @param      oneoffId     The ID of the one-off
    * @param      bugList    The list of bugs that this one-off fixes
    * @param      bRollback    Indicates whether this one-off can be rolled back
    * @param      homeIndex    The home index of the Oracle Home this one-off patches
    * @param      sDescription The description of the one-off
    * @exception   OiiiOneoffException thrown in case of errors
    */
   public OiiiInstallOneoffInvEntry(String oneoffId, Vector bugList,  boolean bRollback, int homeIndex, String sDescription) throws OiiiOneoffException 
   {
      this(oneoffId, bugList,  bRollback, homeIndex, sDescription, new Vector());
   }



   /**
    * Constructs an OiiiInstallOneoffInvEntry object with the specified parameters
    * @param      oneoffId     The ID of the one-off
    * @param      bugList    The list of bugs that this one-off fixes
    * @param      bRollback    Indicates whether this one-off can be rolled back
    * @param      homeIndex    The home index of the Oracle Home this one-off patches
    * @param      sDescription The description of the one-off
    * @param      prereqList The list of prerequisites for this one-off
    * @exception   OiiiOneoffException thrown in case of errors
    */
   public OiiiInstallOneoffInvEntry(String oneoffId, Vector bugList,  boolean bRollback, int homeIndex, String sDescription, Vector prereqList) throws OiiiOneoffException 
   {
      this(oneoffId, bugList,  bRollback, homeIndex, sDescription, prereqList, new Vector());
   }


   /**
    * Constructs an OiiiInstallOneoffInvEntry object with the specified parameters
    * @param   oneoffId     The ID of the one-off
    * @param   bugList    The list of bugs that this one-off fixes
    * @param   bRollback    Indicates whether this one-off can be rolled back
    * @param   homeIndex    The home index of the Oracle Home this one-off patches
    * @param   sDescription The description of the one-off
    * @param   prereqList The list of prerequisites for this one-off
    * @param   langs      The list of languages for this one-off
    * @exception   OiiiOneoffException thrown in case of errors
    */
   public OiiiInstallOneoffInvEntry(String oneoffId, Vector bugList, boolean bRollback, int homeIndex, String sDescription, Vector prereqList, Vector langs) throws OiiiOneoffException 
   {
      this(oneoffId, bugList, bRollback, homeIndex, sDescription, prereqList, langs, null);
   }


   

   /**
    * Constructs an OiiiInstallOneoffInvEntry object with the specified parameters
    * @param   oneoffId     The ID of the one-off
    * @param   bugList    The list of bugs that this one-off fixes
    * @param   bRollback    Indicates whether this one-off can be rolled back
    * @param   homeIndex    The home index of the Oracle Home this one-off patches
    * @param   sDescription The description of the one-off
    * @param   prereqList The list of prerequisites for this one-off
    * @param   langs      The list of languages for this one-off
    * @param   uniqID     The generated UniqID for this one-off
    * @exception   OiiiOneoffException thrown in case of errors
    */
   public OiiiInstallOneoffInvEntry(String oneoffId, Vector bugList, boolean bRollback, int homeIndex, String sDescription, Vector prereqList,
                                    Vector langs, String uniqID) throws OiiiOneoffException 
   {
      // The XML location is derived from the ID and home index here. It stays null if no install
      // area control exists, and setHomeIndex does not recompute it.
      super(oneoffId, bugList, bRollback, sDescription, prereqList, langs, uniqID);
      m_nHomeIndex      = homeIndex;
      // Replaced wholesale by setUnknownXMLElementTable when the entry is read from XML.
      m_hXMLElements      = new Hashtable(3);
      m_iac  = OiiiInstallAreaControl.getInstallAreaControl();
      if(m_iac != null)
      {
         m_sXmlInvLocation =  m_iac.getXMLOneoffFullLoc(getID(),  homeIndex);
      }
      m_invFileEntries = new Vector(5);
      m_filesPatched = new Vector(5);
   }



   /**
    * Constructs an OiiiInstallOneoffInvEntry object with the specified parameters
    * @param      oneoffId     The ID of the one-off
    * @param      bugList    The list of bugs that this one-off fixes
    * @param      filesToPatch The list of files that are patched by this one-off
    * @param      bRollback    Indicates whether this one-off can be rolled back
    * @param      homeIndex    The home index of the Oracle Home this one-off patches
    * @param      sDescription The description of the one-off
    * @exception   OiiiOneoffException thrown in case of errors
    */
   public OiiiInstallOneoffInvEntry(String oneoffId, Vector bugList, Vector filesToPatch, boolean bRollback, int homeIndex, String sDescription) throws OiiiOneoffException 
   {
      this(oneoffId, bugList, filesToPatch, bRollback, homeIndex, sDescription, new Vector());
   }

   


   /**
    * Constructs an OiiiInstallOneoffInvEntry object with the specified parameters
    * @param      oneoffId     The ID of the one-off
    * @param      bugList    The list of bugs that this one-off fixes
    * @param      filesToPatch The list of files that are patched by this one-off
    * @param      bRollback    Indicates whether this one-off can be rolled back
    * @param      homeIndex    The home index of the Oracle Home this one-off patches
    * @param      sDescription The description of the one-off
    * @param      prereqList The list of prerequisites for this one-off
    * @exception   OiiiOneoffException thrown in case of errors
    */
   public OiiiInstallOneoffInvEntry(String oneoffId, Vector bugList, Vector filesToPatch, boolean bRollback, int homeIndex, String sDescription, Vector prereqList) throws OiiiOneoffException 
   {
      // Files are registered only after the entry is fully built, because registration needs the
      // ID, the home index and the install area control.
      this(oneoffId, bugList,  bRollback, homeIndex, sDescription, prereqList);
      registerFiles(filesToPatch);
   }





   /**
    * set the  patched file list, passed in as String(s)
    * @param      files     The list of patched files as Strings
    * @exception   OiiiOneoffException thrown in case of errors
    */
   public void registerFiles(Vector files) throws OiiiOneoffException
   {
      // Paths resolve against this one-off's home, so the home index must be set and the install
      // area control must exist.
      String sHomePath = getHomeLocation();
      int iFiles = files.size();

      // register the files with the OiiiFileMap
      for(int i = 0; i < iFiles; i++)
      {
         OiiiCompInstallID      cid;
         OiiiFileMapFileEntry   oFileEntry;
         String sFilePath = (String) files.elementAt(i);
         Vector vRefOneoffs = null;
         boolean bPatched = false;
         // A file unknown to the file map yields no referencers, so it is registered fresh below.
         // If this one-off already references it, the existing entry is reused rather than
         // registered twice. A reference by another one-off throws from checkIfPatched. Files
         // earlier in the list stay registered when a later one throws.
         OiiiFileMapFileEntry fEntry = m_iac.getFileMapFileEntry(sHomePath, sFilePath);
         if(fEntry != null)
         {
            vRefOneoffs = fEntry.getReferencerOneoffs();
         }
         bPatched = checkIfPatched(vRefOneoffs, sFilePath);
         if(bPatched)
         {
            oFileEntry = fEntry;
         }
         else
         {
            oFileEntry = m_iac.registerFile(sHomePath, sFilePath, getID());
         }

         // Add the base component for this file, if it exists
         Vector vBaseComps = oFileEntry.getCompatReferencerComponents();
         if(vBaseComps != null)
         {
            int iBaseComps = vBaseComps.size();
            for(int j = 0; j < iBaseComps; j++)
            {
               cid = (OiiiCompInstallID) vBaseComps.elementAt(j);
               addBaseComp(new OiiiCompIdOhPair(cid, m_nHomeIndex));
            }
         }

         m_filesPatched.addElement(oFileEntry);
         // Only the directory is recorded in the inventory file list. Duplicates are dropped, so
         // several files in one directory give one entry.
         addInvFileEntry(oFileEntry.getDirPath(), null);
      }
      // Marks the list as complete so getFilesPatched does not reload it from the inventory.
      m_bFilesLoaded = true;
   }




   /**
    * Adds an object that is contained within a generic file which has been patched.
    * @param sParentFilePath    Path to the file containing object, relative to Home path
    * @param files              The list of sub files as Strings
    * 
    * @exception   OiiiOneoffException thrown in case of errors
    */
   public void registerFiles(String sParentFilePath, Vector files) throws OiiiOneoffException
   {
      String sHomePath = getHomeLocation();
      // The parent file must already be in the file map for this home.
      OiiiFileMapFileEntry parentEntry = m_iac.getFileMapFileEntry(sHomePath, sParentFilePath);
      OiiiFileMapFileEntry oFileEntry;
      OiiiCompInstallID      cid;

      // Add the base components for this file, if they exist
      Vector vBaseComps = parentEntry.getCompatReferencerComponents();
      if(vBaseComps != null)
      {
         int iBaseComps = vBaseComps.size();
         for(int i = 0; i < iBaseComps; i++)
         {
            cid = (OiiiCompInstallID) vBaseComps.elementAt(i);
            addBaseComp(new OiiiCompIdOhPair(cid, m_nHomeIndex));
         }
      }


      int iFiles = files.size();
      for(int i = 0; i < iFiles; i++)
      {
         String sFilePath = (String) files.elementAt(i);
         // Set the file entry referencer as the one-off and
         // register the files with the OiiiFileMap
         oFileEntry = parentEntry.getFileEntry(sFilePath);
         Vector vChildFileRefOneoffs = null;
         if(oFileEntry != null)
         {
            vChildFileRefOneoffs =  oFileEntry.getReferencerOneoffs();
            // check if the file has been already patched. If yes, throw an exception
            boolean bPatched = false;
            bPatched = checkIfPatched(vChildFileRefOneoffs, sFilePath);

            if(!bPatched)
            {
               // If this one-off already references the child, its referencer list is left
               // unchanged.
               oFileEntry.addReferencer(getID());
            }
         }
         else
         {
            OiiiFileMap ofm = parentEntry.getFileMap();
            oFileEntry = ofm.getFileEntryInDir(sFilePath);
            if(oFileEntry != null)
            {
               // An entry found in the directory is attached to the parent before this one-off is
               // added as a referencer.
               oFileEntry.setOwner(parentEntry);
               parentEntry.addFileEntry(oFileEntry);
               oFileEntry.addReferencer(getID());
            }
            else
            {
               // A new entry takes this one-off's ID as its referencer through the constructor, so
               // no addReferencer call follows.
               oFileEntry = new OiiiFileMapFileEntry(null, sFilePath, getID(), ofm);
               oFileEntry.setOwner(parentEntry);
               parentEntry.addFileEntry(oFileEntry);

            }
         }

         // Add the base components for this extracted File, if they exist
         vBaseComps = oFileEntry.getCompatReferencerComponents();
         if(vBaseComps != null)
         {
            int iBaseComps = vBaseComps.size();
            for(int j = 0; j < iBaseComps; j++)
            {
               cid = (OiiiCompInstallID) vBaseComps.elementAt(j);
               addBaseComp(new OiiiCompIdOhPair(cid, m_nHomeIndex));
            }
         }

         m_filesPatched.addElement(oFileEntry);
      }
      // One inventory entry is recorded per call, naming the parent's directory and file name,
      // however many children there are.
      addInvFileEntry(parentEntry.getDirPath(),  parentEntry.getFileName());
      m_bFilesLoaded = true;
   }








   /**
    * Deregisters the given list of files from the FileMap dir corresponding to the input file.
    * @param   files      The list of files to deregister, as Strings
   * @exception   OiiiOneoffException thrown in case of errors
    */
   public void deregisterFiles(Vector files) throws OiiiOneoffException
   {
      String sHomePath = getHomeLocation();
      for(int i = 0; i < files.size(); i++)
      {
         String sFilePath = (String) files.elementAt(i);

         // Only the file map changes; m_filesPatched and the inventory file list keep their
         // entries.
         m_iac.deregisterFile(sHomePath, sFilePath, getID());
      }
   }





   /**
    * Dregisters the given list of files from the FileMap dir corresponding to the parent file.
    * @param   sParentFilePath    Path of the file to retrieve the FileMap dir, can be relative to the Home path
    * @param   files   The list of files to deregister, as Strings
    * @exception   OiiiOneoffException thrown in case of errors
    */
   public void deregisterFiles(String sParentFilePath, Vector files) throws OiiiOneoffException
   {
      String sHomePath = getHomeLocation();
      for(int i = 0; i < files.size(); i++)
      {
         String sChildFilePath = (String) files.elementAt(i);

         m_iac.deregisterFile(sHomePath, sParentFilePath, sChildFilePath, getID());
      }
   }






   /**
    * Returns the timestamp at which this one-off was installed.
    * @return Date timestamp
    */
   public Date getTimestamp()
   {
      return m_dInstallTime;
   }





   /**
    * Sets the timestamp at which this one-off was installed.
    * @param  dInstallTime The timestamp at which this one-off was installed.
    */
   public void setTimestamp(Date dInstallTime)
   {
      m_dInstallTime = dInstallTime;
   }



   /**
    * Returns the location of the XML inventory.
    * @return String location of the XML inventory.
    */
   public String getXMLInvLocation()
   {
      return m_sXmlInvLocation;
   }



   /**
    * Returns the home index of the Home this one-off patches.
    * @return int
    */
   public int getHomeIndex()
   {
      return m_nHomeIndex;
   }


   /**
    * Returns an XMLElement of the patch-info stored in XML format.
    * @return XMLElement
    */
   public XMLElement toXML()
   {
      return buildDOMTree();
   }


   /**
    * Writes patch-info in XML format.
    * @param out The printwriter to use

    * @exception IOException e
    */
   public void writeXML(PrintWriter out) throws IOException
   {
      XMLElement      element = buildDOMTree();
      element.print(out); 
   }





   // Methods for the DOMTree Build

   /**
    * Builds the DOM tree for this one-off
    * @return XMLElement representing the root node for this one-off
    */
   private XMLElement buildDOMTree()
   {
      XMLElement   element, desc, elemPropertyList, elemProperty, elemFileList,
                  elemRefList, elemBugList, elemPrereqList;
      String      bugId, uniqID;
      OiiiCompInstallID cid;

      // Get the root element to clone, if it exists
      element =  m_unknownXMLElement;
      if(m_unknownXMLElement == null)
      {
         element = new XMLElement("ONEOFF");
      }
      else
      {
         // A deep clone also carries any children the stored root already had; the known children
         // below are appended after them.
         element = (XMLElement) element.cloneNode(true);
      }

      element.setAttribute("REF_ID", getID().getID());

      // NLS extension
      uniqID = getUniqID();
      if(uniqID != null)
      {
         element.setAttribute("UNIQ_ID", uniqID);
      }

      // This entry's language list must be non-null. LANGS is written only when the list has
      // elements.
      Vector langs = getLangs();
      if(langs.size() > 0)
      {
         element.setAttribute("LANGS", OiixLanguage.vectToStr(langs));
      }


      element.setAttribute("ROLLBACK", (isRollbackable() ? "T" : "F"));

      // Do not translate the attribute labels
      element.setAttribute("XML_INV_LOC",  m_sXmlInvLocation);


      // Without a recorded installer version, the running installer's version is written.
      if(m_installerVersion != null)
      {
         element.setAttribute("ACT_INST_VER", m_installerVersion.toString());
      }
      else
      {
         element.setAttribute("ACT_INST_VER", OiicInstVersion.getInstallerVersion().toString());
      }

      // A missing install time is set to now and kept, so every later write gives the same
      // INSTALL_TIME.
      if(m_dInstallTime == null)
      {
         m_dInstallTime = new Date();
      }

      // Do not translate the attribute labels
      element.setAttribute("INSTALL_TIME", (new SimpleDateFormat("yyyy.MMM.dd HH:mm:ss zzz", OiixLanguage.ENGLISH)).format(m_dInstallTime));
      // description
      desc = new XMLElement("DESC");
      desc.addText(getDescription());
      element.appendChild(desc);

      // List of references - from tags not from file entries
      elemRefList = (XMLElement)m_hXMLElements.get("REF_LIST");
      if(elemRefList == null)
      {
         elemRefList = new XMLElement("REF_LIST");
      }
      else
      {
         elemRefList = (XMLElement) elemRefList.cloneNode(true);
      }

      // Now add the references for this one-off without messing up the order
      Vector baseComps = getBaseComps();
      int iRefsSize = baseComps.size(); 
      for(int i = 0; i < iRefsSize; i++)
      {
         XMLElement elemRef;
         OiiiCompIdOhPair baseComp = (OiiiCompIdOhPair) baseComps.elementAt(i);

         // Get the unknown REF elements, if they exist for this element
         cid = baseComp.getCompID();
         elemRef = baseComp.getXMLElement();

         if(elemRef == null)
         {
            elemRef = new XMLElement("REF");
         }
         else
         {
            elemRef = (XMLElement) elemRef.cloneNode(true);
         }

         elemRef.setAttribute("NAME", cid.getName());
         elemRef.setAttribute("VER", cid.getVersion().getVerString());
         elemRef.setAttribute("HOME_IDX",  "" + baseComp.getOHIndex());
         elemRefList.appendChild(elemRef);
      }

      // List of bugs
      elemBugList = (XMLElement)m_hXMLElements.get("BUG_LIST");
      if(elemBugList == null)
      {
         elemBugList = new XMLElement("BUG_LIST");
      }
      else
      {
         elemBugList = (XMLElement) elemBugList.cloneNode(true);
      }

      // Now add the bugs for this one-off without messing up the order
      Vector vBugList = getBugs();
      int iBugsSize = vBugList.size();
      for(int j = 0; j < iBugsSize; j++)
      {
         bugId = (String) vBugList.elementAt(j);
         // Per-item templates share m_hXMLElements with the list templates. They are keyed by bug
         // ID here, and below by prereq ID and by the superseding entry object.
         XMLElement elemBug = (XMLElement) m_hXMLElements.get(bugId);

         if(elemBug == null)
         {
            elemBug = new XMLElement("BUG");
         }
         else
         {
            elemBug = (XMLElement) elemBug.cloneNode(true);
         }

         elemBug.addText(bugId);
         elemBugList.appendChild(elemBug);
      }

      // List of prereqs
      
      // prereq(s) though is added only when  iPrereqsSize > 0;

      elemPrereqList = (XMLElement)m_hXMLElements.get("PREREQID_LIST");
      if(elemPrereqList == null)
      {
         elemPrereqList = new XMLElement("PREREQID_LIST");
      }
      else
      {
         elemPrereqList = (XMLElement) elemPrereqList.cloneNode(true);
      }

      // Now add the prereqs for this one-off without messing up the order
      Vector vPrereqList = getPrereqs();
      int iPrereqsSize = vPrereqList.size();
      for(int j = 0; j < iPrereqsSize; j++)
      {
         XMLElement elemPrereq;
         String prereqId = (String) vPrereqList.elementAt(j);
         elemPrereq = (XMLElement) m_hXMLElements.get(prereqId);

         if(elemPrereq == null)
         {
            elemPrereq = new XMLElement("PREREQID");
         }
         else
         {
            elemPrereq = (XMLElement) elemPrereq.cloneNode(true);
         }

         elemPrereq.addText(prereqId);
         elemPrereqList.appendChild(elemPrereq);
      }

      // List of files
      elemFileList = (XMLElement)m_hXMLElements.get("FILE_LIST");
      if(elemFileList == null)
      {
         elemFileList = new XMLElement("FILE_LIST");
      }
      else
      {
         elemFileList = (XMLElement) elemFileList.cloneNode(true);
      }

      // Files come from m_invFileEntries, the relative inventory records, not from m_filesPatched.
      int iFilesSize = m_invFileEntries.size();
      for(int k = 0; k < iFilesSize ; k++)
      {
         OiiiOneoffFile oFile = (OiiiOneoffFile) m_invFileEntries.elementAt(k);
         elemFileList.appendChild(oFile.toXML());
      }

      //Add the properties from patch-info
      
      // List of Properties
      elemPropertyList = (XMLElement)m_hXMLElements.get("PROPERTY_LIST");

      if(elemPropertyList == null)
      {
         elemPropertyList = new XMLElement("PROPERTY_LIST");
      }
      else
      {
         elemPropertyList = (XMLElement) elemPropertyList.cloneNode(true);
      }


      // Now add the Properties for this one-off without messing up the order
      Properties PropertyList = getAdditionalProperties();
      if (PropertyList != null)
      {
          for (Enumeration propNames = PropertyList.propertyNames(); propNames.hasMoreElements(); )
          {
              String propName  = (String)propNames.nextElement();
              String propValue = PropertyList.getProperty(propName);

              XMLElement xE = (XMLElement) m_hXMLElements.get("");
              if (xE == null)
              {
                  elemProperty = new XMLElement("PROPERTY");
              }
              else
              {
                  elemProperty = (XMLElement) xE.cloneNode(true);
              }
              elemProperty.setAttribute("NAME", propName);
              elemProperty.setAttribute("VAL", propValue);
              elemPropertyList.appendChild(elemProperty);
          }
      }
      
      // Child order is DESC, REF_LIST, BUG_LIST, PREREQID_LIST, FILE_LIST, PROPERTY_LIST,
      // SUPERSEDES, SUPERSEDED_BY. REF_LIST, BUG_LIST and FILE_LIST are always written, even when
      // empty. PREREQID_LIST is written only when there are prereqs. PROPERTY_LIST is written
      // whenever the properties object exists, even if it has no entries.
      element.appendChild(elemRefList);
      element.appendChild(elemBugList);
      if (iPrereqsSize > 0)
      {
         element.appendChild(elemPrereqList);
      }
      element.appendChild(elemFileList);

      
      if (PropertyList != null)
      {
          element.appendChild(elemPropertyList);
      }

      Vector vSupersedesList = getSupersededOneOffsList();
      // Written only for a non-empty list. Each element names the other one-off by REF_ID, with
      // UNIQ_ID and LANGS when it has them. List members must be OiiiInstallOneoffInvEntry or the
      // cast fails.
      if( null != vSupersedesList && vSupersedesList.size() != 0 )
      {
          XMLElement elemSupersedesList;
          elemSupersedesList = (XMLElement)m_hXMLElements.get("SUPERSEDES");
          if(elemSupersedesList == null)
          {
              elemSupersedesList = new XMLElement("SUPERSEDES");
          }
          else
          {
              elemSupersedesList = (XMLElement)elemSupersedesList.cloneNode(true);
          }

          for (int j = 0; j < vSupersedesList.size(); j++)
          {
              OiiiInstallOneoffInvEntry oneoffEntry;
              oneoffEntry = (OiiiInstallOneoffInvEntry)vSupersedesList.elementAt(j);
              
              // Templates for superseding entries are keyed by the entry object itself, not by its
              // ID.
              XMLElement elemOneoff = (XMLElement)m_hXMLElements.get(oneoffEntry);

              if(elemOneoff == null)
              {
                 elemOneoff = new XMLElement("REF_ID");
              }
              else
              {
                 elemOneoff = (XMLElement)elemOneoff.cloneNode(true);
              }

              String oneOffID = oneoffEntry.getID().toString();
              String uniqIDForOneoff = oneoffEntry.getUniqID();
              Vector langsForOneoff = oneoffEntry.getLangs();

              elemOneoff.setAttribute("REF_ID", oneOffID);
              if(uniqIDForOneoff != null)
              {
                  elemOneoff.setAttribute("UNIQ_ID", uniqIDForOneoff);
              }
              if( (langsForOneoff != null) && (langsForOneoff.size() > 0) )
              {
                  elemOneoff.setAttribute("LANGS", OiixLanguage.vectToStr(langsForOneoff));
              }

              elemSupersedesList.appendChild(elemOneoff);
          }

          element.appendChild(elemSupersedesList);
      }

      Vector vSupersededByList = getSupersededByOneOffsList();
      // Same shape as SUPERSEDES, written under SUPERSEDED_BY.
      if( null != vSupersededByList && vSupersededByList.size() != 0 )
      {
          XMLElement elemSupersededByList;
          elemSupersededByList = (XMLElement)m_hXMLElements.get("SUPERSEDED_BY");
          if(elemSupersededByList == null)
          {
              elemSupersededByList = new XMLElement("SUPERSEDED_BY");
          }
          else
          {
              elemSupersededByList = (XMLElement)elemSupersededByList.cloneNode(true);
          }

          for (int j = 0; j < vSupersededByList.size(); j++)
          {
              OiiiInstallOneoffInvEntry oneoffEntry;
              oneoffEntry = (OiiiInstallOneoffInvEntry)vSupersededByList.elementAt(j);
              
              XMLElement elemOneoff = (XMLElement)m_hXMLElements.get(oneoffEntry);

              if(elemOneoff == null)
              {
                 elemOneoff = new XMLElement("REF_ID");
              }
              else
              {
                 elemOneoff = (XMLElement)elemOneoff.cloneNode(true);
              }

              String oneOffID = oneoffEntry.getID().toString();
              String uniqIDForOneoff = oneoffEntry.getUniqID();
              Vector langsForOneoff = oneoffEntry.getLangs();

              elemOneoff.setAttribute("REF_ID", oneOffID);
              if(uniqIDForOneoff != null)
              {
                  elemOneoff.setAttribute("UNIQ_ID", uniqIDForOneoff);
              }
              if( (langsForOneoff != null) && (langsForOneoff.size() > 0) )
              {
                  elemOneoff.setAttribute("LANGS", OiixLanguage.vectToStr(langsForOneoff));
              }

              elemSupersededByList.appendChild(elemOneoff);
          }

          element.appendChild(elemSupersededByList);
      }

      return element;
   }






   /**
    * Sets the home index of the OH 
    */
   public void setHomeIndex(int homeIndex)
   {
      m_nHomeIndex = homeIndex;
   }




   /**
    * Sets the XML inventory location.
    */
   public void setXmlInventoryLocation(String location)
   {
      m_sXmlInvLocation = location;
   }


   /**
    * Sets the xml element from an UnknownNodeElement
    */
   void setUnknownXMLElement(XMLElement el)
   {
      m_unknownXMLElement = el;
   }



   /**
    * Sets the xml element hashtable key from an UnknownNodeElement
    * Used for REF, BUG, OrigString
    */
   void setUnknownXMLElementTable(Hashtable ht)
   {
      m_hXMLElements = ht;
   }


   /**
    * Gets the One-off Id pair for this one-off
    */
   public OiiiOneoffIdOhPair    getOneoffIdOhPair()
   {
      return new OiiiOneoffIdOhPair(getID(), m_nHomeIndex);
   }







   /**
    * Returns a clone of the Object. 
    * @return  Object    a clone of the OiiiInstallOneoffInvEntry
    */
   public Object clone()
   {
      OiiiInstallOneoffInvEntry   oClone = null;

      oClone = (OiiiInstallOneoffInvEntry) super.clone();
      
      oClone.setHomeIndex(m_nHomeIndex);
      // The XML inventory location must be set before cloning.
      oClone.setXmlInventoryLocation(new String(m_sXmlInvLocation));
      // The table is copied but its XML elements are shared. buildDOMTree never modifies them, so
      // writing one copy does not change the other.
      oClone.setUnknownXMLElementTable((Hashtable)m_hXMLElements.clone());
      // Date is mutable, so the clone gets its own copy.
      oClone.m_dInstallTime = (m_dInstallTime == null) ? null : (Date) m_dInstallTime.clone();

      return oClone;
   }

   /**
    * Overidden equals method.
    * @param    invEntry   The one-off inventory enty to check against.
    * @return   boolean    true if equal, false otherwise.
    */
   public boolean equals(OiiiInstallOneoffInvEntry invEntry)
   {
      boolean retVal = true;

      // Equal means equal in the base class plus the same home index and XML inventory location.
      // The location must be non-null on this side.
      retVal = super.equals(invEntry);
      if(!retVal)   return false;

      if(m_nHomeIndex != invEntry.getHomeIndex())     return false;
      if(!m_sXmlInvLocation.equals(invEntry.getXMLInvLocation())) return false;
      
      return retVal;
   }


   /**
    * Overidden equals method.
    * @param   obj  The One-off inventory entry to check against.
    * @return  boolean    true if equal, false otherwise.
    */
   public boolean equals(Object obj)
   {
      // Anything that is not an OiiiInstallOneoffInvEntry, including null, is unequal.
      if(obj instanceof OiiiInstallOneoffInvEntry)
         return equals((OiiiInstallOneoffInvEntry) obj);
         
      return false;
   }





   /**
    * Gets the home location that this one-off was installed to.
    * @return   The Home Location
    */
   private String getHomeLocation()
   {
      String sHomeLocation = "";

      // Home index 0 is looked up through the install area control directly; other indices go
      // through the install inventory's home list.
      if(m_nHomeIndex == 0)
         sHomeLocation = m_iac.getInventoryLocForHome(0);
      else
         sHomeLocation = m_iac.getInstallInventory().getHomeLocation(m_nHomeIndex);

      return sHomeLocation;
   }



   /**
    * Builds a one-off Display string for the One-off entry
    * @return  The display String
    */
   public String getDisplayString()
   {
      return getID().getDisplayString();
   }


   /**
    * Decides if the files have been completely read from the XMI
    * @param bFilesLoaded  boolean to set to.
    */
   void setFilesLoaded(boolean bFilesLoaded)
   {
      // cannot disable it, once it has been set true
      m_bFilesLoaded = true;
   }


   /**
    * Sets the vector of invEntry files
    * @param   invFileEntries
    */
   void setInvFilesList(Vector invFileEntries)
   {
      m_invFileEntries = invFileEntries;
   }

   /**
    * Gets the vector of invEntry files
    * @return  The vector of invEntry files OiiiOneoffFile
    */
   Vector  getInvFilesList()
   {
      return m_invFileEntries;
   }



   /**
    * Checks if the file has been previously patched by another one-off. If yes throws an exception
    * @param   vRefOneoffs  the list of referencer one-offs for the file
    * @param   sFilePath    the path of the file
    * @exception   OiiiOneoffException  indicating that the file pointed to by the path has been previously patched
    */
   private boolean checkIfPatched(Vector vRefOneoffs, String sFilePath) throws OiiiOneoffException
   {
      // Returns true only when this one-off's own ID is among the referencers. Any other
      // referencer is a conflict, and one conflict is enough to throw, even if this one-off also
      // references the file. The exception carries the first conflicting ID as its message
      // argument and the full conflict list. A null or empty list returns false without throwing.
      boolean bPatched = false;
      if(vRefOneoffs == null || vRefOneoffs.size() <= 0)
         return false;
      // check if the file has been already patched. If yes, throw an exception
      Vector vOneoffConflicts = new Vector(5);
      int iRefOneoffs = vRefOneoffs.size();
      for(int k = 0; k < iRefOneoffs; k++)
      {
         OiiiOneoffInstallID oID = (OiiiOneoffInstallID) vRefOneoffs.elementAt(k);
         if(getID().equals(oID))
            bPatched = true;
         else
            vOneoffConflicts.addElement(oID);
      }
      if(vOneoffConflicts.size() > 0)
      {
         OiiiOneoffException oe = new OiiiOneoffException("S_ONEOFF_FILE_ALREADY_PATCHED", new Object[]{sFilePath, vOneoffConflicts.elementAt(0)});
         oe.setOneoffConflicts(vOneoffConflicts);
         throw oe;
      }
      return bPatched;
   }


   /**
    * Populates the patched files from the info available in the invEntry
    */
   private void loadPatchedFileList()
   {
      // Each recorded entry is turned back into a full path and handed to the install area
      // control. Composite files pass their child name as well.
      if(m_invFileEntries != null)
      {
         int iSize = m_invFileEntries.size();
         for(int i = 0; i < iSize; i++)
         {
            OiiiOneoffFile oFile = (OiiiOneoffFile) m_invFileEntries.elementAt(i);
            // convert the parent path to a complete path
            String sParentPath = getCompletePath(oFile.getParentPath());
            if(oFile.isCompositeFile())
            {
               m_iac.loadFiles(getHomeLocation(),  sParentPath,  oFile.getChildFile());
            }
            else
            {
               m_iac.loadFiles(getHomeLocation(),  sParentPath);
            }
         }
      }
   }




   /**
    * Adds an entry of patched file to the list of files, after converiting a relative to canonical path
    * @param sFilePath the path to add to the vector 
    */
   private void addInvFileEntry(String sFilePath, String sChildFile)
   {
      OiiiOneoffFile oFile = null;
      // Stored paths are relative to the home. An empty child name is treated as no child.
      sFilePath = getRelativePathFromHome(sFilePath);
      if(sChildFile != null && !sChildFile.equals(""))
      {
         oFile = new OiiiOneoffFile(sFilePath,  sChildFile);
      }
      else
      {
         oFile = new OiiiOneoffFile(sFilePath);
      }
      // Duplicates are detected by OiiiOneoffFile equality, so repeated registrations add one
      // entry.
      if(!m_invFileEntries.contains(oFile))
      {
         m_invFileEntries.addElement(oFile);
      }
   }




   /**
    * Adds the entry to the invFileEntries from the OiiiFileMapFileEntry
    * @param  oEntry  The ofm file entry
    */
   private void addInvFileEntry(OiiiFileMapFileEntry oEntry)
   {
      // Children of a composite file are recorded under their owner, so the inventory names the
      // containing file, not the child.
      OiiiFileMapFileEntry oOwner = oEntry.getOwnerFileEntry();
      if(oOwner != null)
      {
         addInvFileEntry(oOwner.getDirPath(), oOwner.getFileName());
      }
      else
      {
         addInvFileEntry(oEntry.getDirPath(), null);
      }
   }




   /**
    * Adds a new OiiiFileEntry to the oneoff if it hasnt already been added.
    * @param   oEntry the file entry to add
    */
   void addPatchedFileEntry(OiiiFileMapFileEntry oEntry)
   {
      if(!m_filesPatched.contains(oEntry))
      {
         m_filesPatched.addElement(oEntry);
         // Once an installer version has been set, only m_filesPatched grows; the inventory file
         // list is left as it was read.
         if(m_installerVersion == null)
            addInvFileEntry(oEntry);
      }
   }



   /**
    * Gets the list of OiiiFileMapFileEntries patched by this oneoff
    */
   public Vector getFilesPatched()
   {
      // Loads once from the recorded inventory file entries; the flag is set even if loading adds
      // nothing.
      if(!m_bFilesLoaded)
      {
         loadPatchedFileList();
         m_bFilesLoaded = true;
      }
      // If the list is still empty, fall back to the patch actions for this home. Any failure
      // there is ignored, and the list is returned as it stands.
      if(m_filesPatched == null || m_filesPatched.size() == 0)
      {
         try
         {
            OiiiOneoffPatchActions oneoffActions;
            oneoffActions = new OiiiOneoffPatchActions(m_iac.getInstallInventory().getHomeInfo(m_nHomeIndex), getHomeLocation(), getID().getID());
            m_filesPatched = oneoffActions.getFilesPatched();
         }
         catch(Exception e)
         {}
      }

      return m_filesPatched;
   }


   /**
    * Returns the installer version that this oneoff was actually installed with
    */
   public OiiiVersion      getInstallerVersion()
   {
      return m_installerVersion;
   }



   /**
    * Sets the installer version that this oneoff was actually installed with
    */
   public void      setInstallerVersion(OiiiVersion oVersion)
   {
      m_installerVersion = oVersion;
   }



    /**
   * converts the Relative Path to complete path in case relative to home
   * @param   sPath   the path to convert
   */
   private String getCompletePath(String sPath)
   {
      // Inverse of getRelativePathFromHome. Paths that start from the root are kept; others are
      // joined to the home location.
      if(!OiiiFileMapEntry.pathStartsFromRoot(sPath))
      {
         return OiixPathOps.concatPath(getHomeLocation(), sPath);
      }
      return sPath;
   }



   /**
   * converts the complete path to relative path in case relative to the Home
   * @param  sPath   path to convert
   * @return String relative path from home
   */
   private String getRelativePathFromHome(String sPath)
   {
      // Both sides are put in canonical form, and on a case-insensitive file system both are
      // lower-cased first, so the stored path is lower case too. For home /u01/oh,
      // /u01/oh/lib/a.so gives lib/a.so and the home itself gives ./. A path outside the home
      // comes back in canonical form.
      String sHomePath = OiixPathOps.getStandardCanonicalPath(getHomeLocation());
      if(!OiipgFileSystem.isCaseSensitive())
      {
         sPath = sPath.toLowerCase();
         sHomePath = sHomePath.toLowerCase();
      }
       sPath = OiixPathOps.getStandardCanonicalPath(sPath);
       if(sPath.startsWith(sHomePath))
       {
          sPath = sPath.substring(sHomePath.length());
          if((sPath.length() > 0) && (sPath.charAt(0) == '/'))
          {
             sPath = sPath.substring(1);
          }
          if(sPath.length() == 0)
          {
             sPath = "./";
          }
       }

       return sPath;
   }



}
