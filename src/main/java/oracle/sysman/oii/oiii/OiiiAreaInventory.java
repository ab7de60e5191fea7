/*
 * Holds an installation inventory in memory: one OiiiInvHomeInfo slot per home index, each
 * carrying that home's component entries, plus three vectors of library entries. An instance is
 * built either empty, with home slot 0 already present, or from a version-independent
 * representation whose "compOHsList" and "libsInfo" values are turned back into entry objects.
 * getVerIndRep produces that form again, and mergeVerIndRep folds the current entries into a
 * stored one. Lookups search one home's vector by exact id, platform, name, version range,
 * compatibility or replaceability. Many of them redirect an id flagged isNOHComp to home 0.
 */
package oracle.sysman.oii.oiii;

import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiiv.OiivVerIndMergeCapable;
import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;

public abstract class OiiiAreaInventory
   implements Serializable, OiivVerIndMergeCapable
{
   /**
    * Fixing the serial version keeps Java serialization from rejecting streams written by builds
    * whose computed class hash would differ.
    */
   static final long serialVersionUID = 6791025927501753035L;

   private final static boolean s_debug = false;
   private final static int s_debugCategory = 4096;

   /**
    * Positions match home indexes, and slot 0 exists after either constructor. The setters grow
    * the list with setSize, so skipped positions can hold null until filled.
    */
   private Vector m_compOHsList;
   /**
    * Exactly three vectors, indexed by library type; toString labels them 0 action, 1 query and 2
    * dialog libraries.
    */
   private Vector[] m_libsInfo;
   /**
    * Set only by the constructor that reads a stored representation. Being transient, it reads
    * false after Java deserialization, so wasCreatedInThisSession then returns true.
    */
   private transient boolean m_storedInInv = false;

   /**
    * Transient, so it is not serialized with the inventory and must be set again through
    * setAreaControl.
    */
   protected transient OiiiTargetAreaControl m_areaControl = null;

   /**
    * Afterwards no home slot exists, so per-home lookups throw an index exception from elementAt
    * until slots are added again; library lookups fail because the array is gone.
    */
   public void dispose()
   {
      m_compOHsList.removeAllElements();
      m_libsInfo    = null;
   }

   /**
    * Creates the empty layout the rest of the class relies on: home 0 with an empty component
    * vector and three empty library vectors.
    */
   public OiiiAreaInventory()
   {
      m_compOHsList = new Vector();
      m_compOHsList.addElement(new OiiiInvHomeInfo(0, new Vector()));

      m_libsInfo = new Vector[3];

      for ( int i = 0; i < 3; i++ )
      {
         m_libsInfo[i] = new Vector();
      }
   }

   /**
    * Rebuilds the inventory from a stored representation: creates slots to match the stored home
    * count, converts and corrects each home's components, then converts the three library vectors.
    * Both names must be present in viObj, and "libsInfo" must hold at least three vectors.
    */
   public OiiiAreaInventory(OiivVerIndObjectRep viObj)
   {
      this();

      // Logged only at detailed level, because this path makes the inventory count as not created
      // in this session.
      if ( OiiolTextLogger.getLogLevel() >= OiiolTextLogger.LOG_DETAILED )
         OiiolTextLogger.appendText("OiiiInstallInventory.wasCreatedInThisSession() will return false",
                                    OiiolTextLogger.LOG_DETAILED);

      m_storedInInv = true;

      Vector compOHsList = (Vector)viObj.getObjectForName("compOHsList");

      int numOHLists = compOHsList.size();

      // Starts at 1 because the default constructor already made slot 0; for example, three stored
      // lists lead to two addNewCompsList calls, creating slots 1 and 2.
      for ( int ohInd = 1; ohInd < numOHLists; ohInd++ )
         addNewCompsList();

      for ( int ohInd = 0; ohInd < numOHLists; ohInd++ )
      {
         Vector compsInfo = (Vector)compOHsList.elementAt(ohInd);

	 // Turns the stored, version-independent elements back into entry objects before they are
	 // corrected and stored.
	 Vector verDepCompsInfo = OiivVerIndObjectRep.getVerDepFormOfVect(compsInfo);

	 // Should be done here in every case .. no matter, what the home is
	 verDepCompsInfo = getCorrectedInvList(verDepCompsInfo, null);

         // Slot ohInd already exists here, so only its component vector is replaced, and the
         // home's other data is kept.
         setAllCompsVect(ohInd, verDepCompsInfo);
      }

      // Only the first three stored vectors are read, matching the fixed size of m_libsInfo.
      Vector[] libsInfo = (Vector[])viObj.getObjectForName("libsInfo");

      for ( int libType = 0; libType < 3; libType++ )
      {
         Vector libsInfoForType = libsInfo[libType];

         Vector verDepLibsInfoForType = OiivVerIndObjectRep.getVerDepFormOfVect(libsInfoForType);

         setAllLibsInfoForType(libType, verDepLibsInfoForType);
      }
   }

   protected Vector getCompOHsList()
   {
      return m_compOHsList;
   }

   /**
    * An index past the end throws from elementAt. A null slot left by setSize yields null, which
    * callers such as addCompInvEntry then dereference.
    */
   protected Vector getCompOHListElement(int ohIndex)
   {
   	OiiiInvHomeInfo oihi = (OiiiInvHomeInfo)m_compOHsList.elementAt(ohIndex);
   	if (oihi != null)
   		return oihi.getCompsVect();
   	return null;
   }

   /**
    * Unlike getCompOHListElement, an out-of-range index is caught and gives null instead of an
    * exception.
    */
   protected OiiiInvHomeInfo getCompOHListInfo(int ohIndex)
   {
   	OiiiInvHomeInfo oihi = null;

   	try {
   		oihi = (OiiiInvHomeInfo)(m_compOHsList.elementAt(ohIndex));
   	} catch(Exception e) {
                oihi = null;
            }

   	return oihi;
   }

   /**
    * Returns null both for an out-of-range index and for an empty slot.
    */
   protected Hashtable getCompOHUnknownElementsTable(int ohIndex)
   {
   	OiiiInvHomeInfo oihi = null;

   	try {
   		oihi = (OiiiInvHomeInfo)(m_compOHsList.elementAt(ohIndex));
   	} catch(Exception e) {}

   	if (oihi != null) {
   		return oihi.getUnknownCompElementsTable();
   	}

   	return null;
   }

   /**
    * Same lookup as the unknown-elements table above, but returns the library-side table of the
    * slot.
    */
   protected Hashtable getCompOHUnknownLibElementsTable(int ohIndex)
   {
   	OiiiInvHomeInfo oihi = null;

   	try {
   		oihi = (OiiiInvHomeInfo)(m_compOHsList.elementAt(ohIndex));
   	} catch(Exception e) {}

   	if (oihi != null) {
   		return oihi.getUnknownLibElementsTable();
   	}

   	return null;
   }

   /**
    * Disposes every home whose own getHomeIndex is not listed in idx. Matching uses the stored
    * home index, not the list position, and the slots stay in the list. For example, with homes 0
    * to 3 and idx {0, 2}, homes 1 and 3 are disposed; an empty idx disposes all of them.
    */
   public void disposeHomeInvInfo(int[] idx)
   {
   	int iSize = m_compOHsList.size();

   	OiiiInvHomeInfo oihi = null;

   	for(int i = 0; i < iSize; i++) {
		try {
	   		oihi = (OiiiInvHomeInfo)(m_compOHsList.elementAt(i));
		} catch(Exception e) {}

	   	if (oihi != null) {
	   		int homeIndex = oihi.getHomeIndex();
	   		boolean bDispose = true;
	   		for(int j = 0; j < idx.length; j++) {
	   			if (homeIndex == idx[j]) {
	   				bDispose = false;
	   				break;
	   			}
	   		}

	   		if (bDispose) {
	   			oihi.dispose();
	   		}
	   	}
   	}
   }

   /**
    * Empty here; nothing in this class calls it.
    */
   protected void setupRefsForVect(int ohIndex)
   {
   }

   public void setAreaControl(OiiiTargetAreaControl tac) { m_areaControl = tac; }
   public OiiiTargetAreaControl getAreaControl() { return m_areaControl; }

   /**
    * Grows the list with null slots when ohInd is past the end. For example, with size 2 and ohInd
    * 4, the list becomes size 5, slots 2 and 3 stay null, and slot 4 gets a new home info. An
    * existing slot only has its component vector swapped.
    */
   public void setAllCompsVect(int ohInd, Vector compsVect)
   {
      if ( m_compOHsList.size() <= ohInd )
         m_compOHsList.setSize(ohInd + 1);
      OiiiInvHomeInfo oihi = (OiiiInvHomeInfo)(m_compOHsList.elementAt(ohInd));
      if (oihi == null)
      {
      	oihi = new OiiiInvHomeInfo(ohInd, compsVect);
      	m_compOHsList.setElementAt(oihi, ohInd);
      } else {
      	oihi.setCompsVect(compsVect);
      }
   }

   /**
    * Replaces the whole slot, so the previous component vector, library info and unknown-element
    * tables of that home are dropped.
    */
   protected void setInvHomeInfo(int ohInd, OiiiInvHomeInfo oihi)
   {
      if ( m_compOHsList.size() <= ohInd )
         m_compOHsList.setSize(ohInd + 1);
      m_compOHsList.setElementAt(oihi, ohInd);
   }

   /**
    * Package-private. Creates the slot from its index alone when it is empty, then attaches the
    * library info either way.
    */
   void setAllCompsLibsInfo(int ohInd, OiiiLibrariesInfo libsInfo)
   {
      if ( m_compOHsList.size() <= ohInd )
         m_compOHsList.setSize(ohInd + 1);
      OiiiInvHomeInfo oihi = (OiiiInvHomeInfo)(m_compOHsList.elementAt(ohInd));
      if (oihi == null)
      {
	 oihi = new OiiiInvHomeInfo(ohInd);
	 oihi.setLibsInfo(libsInfo);
	 m_compOHsList.setElementAt(oihi, ohInd);
      } else {
      	oihi.setLibsInfo(libsInfo);
      }
   }

   /**
    * An empty slot is created through the constructor that takes the table directly; an existing
    * one has only its component table replaced.
    */
   protected void setAllCompsUnknownElementsTable(int ohInd, Hashtable tagstable)
   {
      if ( m_compOHsList.size() <= ohInd )
         m_compOHsList.setSize(ohInd + 1);
      OiiiInvHomeInfo oihi = (OiiiInvHomeInfo)(m_compOHsList.elementAt(ohInd));
      if (oihi == null)
      {
	    oihi = new OiiiInvHomeInfo(ohInd, tagstable);
	    m_compOHsList.setElementAt(oihi, ohInd);
      } else {
      	oihi.setUnknownCompElementsTable(tagstable);
      }
   }

   protected void setAllCompsUnknownLibElementsTable(int ohInd, Hashtable tagstable)
   {
      if ( m_compOHsList.size() <= ohInd )
         m_compOHsList.setSize(ohInd + 1);
      OiiiInvHomeInfo oihi = (OiiiInvHomeInfo)(m_compOHsList.elementAt(ohInd));
      if (oihi == null)
      {
	 oihi = new OiiiInvHomeInfo(ohInd);
	 oihi.setUnknownLibElementsTable(tagstable);
	 m_compOHsList.setElementAt(oihi, ohInd);
      } else {
      	oihi.setUnknownLibElementsTable(tagstable);
      }
   }

   /**
    * Stores the caller's vector by reference; libType must be 0, 1 or 2 or the array access
    * throws.
    */
   protected void setAllLibsInfoForType(int libType, Vector libsVect)
   {
      m_libsInfo[libType] = libsVect;
   }

   /**
    * Writes components in list order so that position i in "compOHsList" is read back as home i by
    * the stored-representation constructor. The concrete class name is recorded alongside.
    */
   public OiivVerIndObjectRep getVerIndRep()
   {
      OiivVerIndObjectRep retRep = new OiivVerIndObjectRep();

      retRep.setClassName(getClass().getName());

      Vector compOHsList = new Vector();

      int numOHsList = m_compOHsList.size();

      for ( int ohInd = 0; ohInd < numOHsList; ohInd++ )
      {
	 Vector verDepCompsList = getCompOHListElement(ohInd);

	 Vector verIndCompsList = OiivVerIndObjectRep.getVerIndepFormOfVect(verDepCompsList);

	 compOHsList.addElement(verIndCompsList);
      }

      retRep.addNVPair("compOHsList", compOHsList);

      Vector[] libsInfo = new Vector[3];

      for ( int i = 0; i < 3; i++ )
      {
         libsInfo[i] = OiivVerIndObjectRep.getVerIndepFormOfVect(m_libsInfo[i]);
      }

      retRep.addNVPair("libsInfo", libsInfo);

      return retRep;
   }


   /**
    * True for an inventory built empty, false for one read from a stored representation in this
    * run.
    */
   public boolean wasCreatedInThisSession()
   {
      return !m_storedInInv;
   }

   // OiivVerIndMergeCapable
   public boolean compareKeyValue(String key, Object value)
   {
      // Accepts exactly the two names this class writes, whatever the value.
      if ( !key.equals("compOHsList") &&
           !key.equals("libsInfo") )
      {
         return false;
      }

      return true;
   }

   // OiivVerIndMergeCapable
   public OiivVerIndObjectRep mergeVerIndRep(OiivVerIndObjectRep vIndObj)
   {
      // With an empty homes list, the merge loop covers only home 0.
      return mergeVerIndRep(vIndObj, new Vector(0));
   }

   /**
    * Updates vIndObj in place and returns that same object. Home 0 is always merged; another home
    * is merged only when its OiiiOracleHomeInfo in oracleHomes is non-null and isDirty, using its
    * getIndex as the slot. All three library types are merged keyed on "lid".
    */
   public OiivVerIndObjectRep mergeVerIndRep(OiivVerIndObjectRep vIndObj, Vector oracleHomes)
   {
      OiivVerIndObjectRep retRep = vIndObj;

      Vector compOHsList = (Vector)vIndObj.getObjectForName("compOHsList");

      Vector[] libsInfo = (Vector[])vIndObj.getObjectForName("libsInfo");

      // A stored representation without libraries is given three empty vectors, so the library
      // merge below has targets.
      if ( libsInfo == null )
      {
         libsInfo = new Vector[3];

         for ( int i = 0; i < 3; i++ )
         {
            libsInfo[i] = new Vector();
         }
      }

      int numAreaOHs = getNumOHs();
      int numOHLists = compOHsList.size();
      // Pads the stored list so every current home has a target; for example, 2 stored and 4
      // current homes append 2 empty vectors. If more are stored than current, the count is
      // negative and nothing is added.
      for ( int i = 0; i < numAreaOHs - numOHLists; i++ )
      {
         compOHsList.addElement(new Vector());
      }

      // Iterate over old homes and update
      for ( int idx = -1; idx < oracleHomes.size(); idx++ )
      {
          // Index -1 stands for home 0, which is merged unconditionally before the dirty homes.
          int ohInd = -1;
          if(idx == -1)
              ohInd = 0;
          else
          {
              OiiiOracleHomeInfo oracleHomeInfo = (OiiiOracleHomeInfo)oracleHomes.elementAt(idx);

              if(oracleHomeInfo != null && oracleHomeInfo.isDirty())
                  ohInd = oracleHomeInfo.getIndex();
              else
                  continue;
          }

          // A dirty home whose index is beyond the padded stored list is skipped.
          if(ohInd < compOHsList.size())
          {
              Vector storedCompsInfo = (Vector)compOHsList.elementAt(ohInd);
              Vector currentCompsInfo = getCompOHListElement(ohInd);

              // "cid" is the merge key only when the home has no current entries; otherwise the
              // first entry supplies its primary-key parts for the whole vector.
              String[] keys = {"cid"};
              if ( !currentCompsInfo.isEmpty() )
              {
                 OiiiCompInvEntry cie = (OiiiCompInvEntry)currentCompsInfo.firstElement();

                 keys = cie.getPrimaryKeyParts();
              }

              OiivVerIndObjectRep.mergeVDVectIntoVIVect(currentCompsInfo, storedCompsInfo, keys);
          }
      }

      for ( int libType = 0; libType < 3; libType++ )
      {
         Vector storedLibsInfo = libsInfo[libType];
         Vector currentLibsInfo = getAllLibsVect(libType);

         OiivVerIndObjectRep.mergeVDVectIntoVIVect(currentLibsInfo, storedLibsInfo, "lid");
      }
      retRep.setNVPair("compOHsList", compOHsList);

      retRep.setNVPair("libsInfo", libsInfo);

      return retRep;
   }

   /**
    * Empty here: nothing is written.
    */
   public void saveInventory(OiivVerIndObjectRep inv, Vector vdOracleHomes, Vector dirtyHomesIndexes) throws IOException, OiifbCancelException
   {
      // do nothing here
   }

   /**
    * Returns a new vector with one entry per input entry, in order; null input gives an empty
    * vector. An install entry of PATCH or PATCHSET type found in vPatchesInfo is rebuilt as the
    * matching patch type from that patch entry's version-independent object. A non-install PATCH
    * entry is rebuilt as a stage patch from its own object.
    */
   public Vector getCorrectedInvList(Vector vCompsList, Vector vPatchesInfo)
   {
   	Vector vCorrected = new Vector();
   	if (vCompsList != null) {
	   	int nSize = vCompsList.size();
	   	for(int i = 0; i < nSize; i++) {
	   		OiiiCompInvEntry oEntry = (OiiiCompInvEntry)vCompsList.elementAt(i);
	   		OiiiCompInvEntry newEntry = oEntry;

	   		OiiiCompInstallID id = oEntry.getCompInstallID();
	   		if (oEntry instanceof OiiiInstallCompInvEntry) {
	   			if (id.getCompType() == OiiiCompInstallID.PATCH || id.getCompType() == OiiiCompInstallID.PATCHSET) {
	   				// replace the entry with one of the matching patch or patch set type
	   				int nIndex = OiixVectorOps.vectIndexOf(vPatchesInfo, id);
	   				if (nIndex != -1) {
	   					OiiiCompInvEntry oPatchEntry = (OiiiCompInvEntry)vPatchesInfo.elementAt(nIndex);
	   					switch(id.getCompType()) {
	   					case OiiiCompInstallID.PATCH:
	   						newEntry = new OiiiInstallPatchInvEntry(oPatchEntry.getVerIndObject());
	   						break;
	   					case OiiiCompInstallID.PATCHSET:
	   						newEntry = new OiiiInstallPatchSetInvEntry(oPatchEntry.getVerIndObject());
	   						break;
	   					}
	   				}
	   			}
	   		}
	        else {
	       		if (id.getCompType() == OiiiCompInstallID.PATCH) {
	       			newEntry = new OiiiStagePatchInvEntry(oEntry.getVerIndObject());
	       		}
	        }

	   		// Cleared only after the replacements above were built from these objects; clearing
	   		// first would hand null to the stage-patch constructor. The original entry is cleared
	   		// as well as the result.
	   		newEntry.setVerIndObject(null);
	   		oEntry.setVerIndObject(null);
	   		vCorrected.addElement(newEntry);
	   	}

	   	// A second pass over the corrected entries: platform lists are optimized only for install
	   	// entries, language lists for every entry.
	   	nSize = vCorrected.size();
	   	for(int i = 0; i < nSize; i++) {
	   		OiiiCompInvEntry oEntry = (OiiiCompInvEntry)vCorrected.elementAt(i);
	   		if (oEntry instanceof OiiiInstallCompInvEntry) {
	   			oEntry.optimizePlatList();
	   		}
	   		oEntry.optimizeLangList();
	   	}
   	}
   	return vCorrected;
   }

   /**
    * Returns the index of the new slot, equal to the previous size; with only home 0 present it
    * returns 1.
    */
   public int addNewCompsList()
   {
      int numLists = m_compOHsList.size();
      m_compOHsList.addElement(new OiiiInvHomeInfo(numLists, new Vector()));

      return numLists;
   }

   int getNumOHs()
   {
      return m_compOHsList.size();
   }

   /**
    * An isNOHComp id always goes to home 0, whatever ohIndex says. An equal entry, by equals, is
    * replaced at its position, so the vector never gains a duplicate and keeps its order.
    */
   public void addCompInvEntry(OiiiCompInvEntry cie, int ohIndex)
   {
      OiiiCompInstallID cid = cie.getCompInstallID();

      if ( cid.isNOHComp() )
         ohIndex = 0;

      Vector compsInfo = getCompOHListElement(ohIndex);

      int nIndex = compsInfo.indexOf(cie);
      if (nIndex == -1) {
          compsInfo.addElement(cie);
      }
      else {
          compsInfo.setElementAt(cie, nIndex);
      }
   }

   public Vector getAllCompsVect(int ohIndex)
   {
      return getCompOHListElement(ohIndex);
   }

   public Enumeration getAllComps(int ohIndex)
   {
      Vector compsInfo = getAllCompsVect(ohIndex);

      return compsInfo.elements();
   }

   /**
    * Builds a new vector of the entries whose isSupportedOnPlat accepts plat, keeping their order;
    * the home's own vector is not changed.
    */
   public Vector getAllCompsVect(int ohIndex, int plat)
   {
      Vector compsInfo = getAllCompsVect(ohIndex);
      Vector selComps = new Vector();

      int numComps = compsInfo.size();

      for ( int i = 0; i < numComps; i++ )
      {
	 OiiiCompInvEntry cie = (OiiiCompInvEntry)compsInfo.elementAt(i);

	 if ( cie.isSupportedOnPlat(plat) )
	    selComps.addElement(cie);
      }
      return selComps;
   }

   /**
     *  This method finds whether the given component name is presently installed in the
     *  given start and end version interval(both endpoints are inclusive) in an installer session.
     */
   public OiiiInstallCompInvEntry findCompInRange(int ohIndex, String name, String startVersion, String endVersion) {
       // Searches the given home first and then home 0; when ohIndex is already 0, the same home
       // is searched twice.
       OiiiInstallCompInvEntry invEntry = findCompInRangeImpl(ohIndex, name, startVersion, endVersion);
       if(invEntry == null) {
           return findCompInRangeImpl(0, name, startVersion, endVersion);
       }
       return invEntry;
   }

   /**
     *  This method finds whether a given component name is present in an installed Oracle Home or not
     *  Also performs compatibility checks for comps with patchset and patch replace versions.
     */
   private OiiiInstallCompInvEntry findCompInRangeImpl(int ohIndex, String name, String startVersion, String endVersion)
   {
       Enumeration e = getAllComps(ohIndex);
       while ( e.hasMoreElements() )
       {
           OiiiInstallCompInvEntry comp = (OiiiInstallCompInvEntry)e.nextElement();
           OiiiCompInstallID compID = comp.getCompInstallID();

           if(compID.getName().equals(name)) {
               if(startVersion == null) {
                   return comp;
               }
               else {
                   OiiiVersion version = compID.getVersion();
                   OiiiVersion lowestVal = new OiiiVersion(startVersion);
                   OiiiVersion greatestVal = new OiiiVersion(endVersion);

                   if(version.equals(lowestVal) || version.equals(greatestVal)) {
                       return comp;
                   }
                   if(version.laterThan(lowestVal) && greatestVal.laterThan(version)) {
                       return comp;
                   }
               }
           }
       }
       e = getAllComps(ohIndex);
       while ( e.hasMoreElements() )
       {
           OiiiInstallCompInvEntry comp = (OiiiInstallCompInvEntry)e.nextElement();
           OiiiCompInstallID compID = comp.getCompInstallID();

           if(compID.getName().equals(name)) {
               if(startVersion == null) {
                   return comp;
               }
               else {
                   OiiiVersion version = compID.getVersion();
                   OiiiVersion lowestVal = new OiiiVersion(startVersion);
                   OiiiVersion greatestVal = new OiiiVersion(endVersion);

                   if( (greatestVal.laterThan(compID.getReplaceVersion()) || greatestVal.equals(compID.getReplaceVersion())) && version.laterThan(greatestVal) ) {
                       return comp;
                   }
               }
           }
       }
       return null;
   }

   public Enumeration getAllComps(int ohIndex, int plat)
   {
      Vector selComps = getAllCompsVect(ohIndex, plat);
      return selComps.elements();
   }

   /**
    * Looks only for entries whose platforms fit the current platform, through the shared vector
    * from getCurPlatVect.
    */
   public OiiiCompInvEntry getCompInvEntry(OiiiCompInstallID cid, int ohIndex)
   {
      return getCompInvEntry(cid, ohIndex, getCurPlatVect());
   }

   public OiiiCompInvEntry getCompInvEntry(OiiiCompInstallID cid, int ohIndex, Vector plats)
   {
        return getCompInvEntry(cid, ohIndex, plats, true);
   }

   /**
    * Collects every entry that OiixVectorOps.vectIndexOf matches against cid, then returns the
    * first patch set, or the first whose platforms fit plats; null if none.
    */
   public OiiiCompInvEntry getCompInvEntry(OiiiCompInstallID cid, int ohIndex, Vector plats, boolean bIgnoreBuild)
   {
      if ( cid.isNOHComp() )
         ohIndex = 0;

      Vector compsInfo = getAllCompsVect(ohIndex);

      Vector invObjs = getVectElements(compsInfo, cid);

      return findEntryWithPlats(invObjs, plats);
   }
   
   /**
    * Walks homes in index order. In each home, replaceable entries are tried before compatible
    * ones, and the first hit's id and the current home index are returned; null if none. For an
    * isNOHComp id every iteration searches home 0, so a hit is always reported with index 0.
    */
   public OiiiCompIdOhPair getCompatCompInvEntryInAnyHome(OiiiCompInstallID cid, int nPlatform)
   {
       int nSize = m_compOHsList.size();
       OiiiCompIdOhPair oOhId = null;
       for(int ohIndex = 0; ohIndex < nSize; ohIndex++) {
           Vector vComps = getReplaceCompEntries(cid, ohIndex, nPlatform);
           if(vComps.size() > 0) {
               OiiiCompInvEntry inv = (OiiiCompInvEntry)vComps.elementAt(0);
               oOhId = new OiiiCompIdOhPair(inv.getCompInstallID(), ohIndex);
               break;
           }
           
           vComps = getCompatCompEntries2(cid, ohIndex);
           if(vComps.size() > 0) {
               OiiiCompInvEntry inv = (OiiiCompInvEntry)vComps.elementAt(0);
               oOhId = new OiiiCompIdOhPair(inv.getCompInstallID(), ohIndex);
               break;
           }
       }
       return oOhId;
   }

   public OiiiCompInvEntry getCompatCompEntry(OiiiCompInstallID cid, int ohIndex, int nPlatform)
   {
       return getCompatCompEntry(cid, ohIndex, nPlatform, true);
   }

   /**
    * A platform of 0 means no platform filter. An entry that equalsNoPlat matches wins outright.
    * Otherwise the compatible entry with the latest version is returned, and equal versions keep
    * the earlier one. For example, compatible 1.0, 2.0 and 1.5 give 2.0; none compatible gives
    * null.
    */
   public OiiiCompInvEntry getCompatCompEntry(OiiiCompInstallID cid, int ohIndex, int nPlatform, boolean bIgnoreBuild)
   {
      if ( cid.isNOHComp() )
         ohIndex = 0;

      Vector compsInfo = null;

      if ( nPlatform == 0 )
      {
         compsInfo = getAllCompsVect(ohIndex);
      }
      else
      {
         compsInfo = getAllCompsVect(ohIndex, nPlatform);
      }
      OiiiCompInvEntry oEntry = null;

      // First check for a direct match in terms of version ..
      int nSize = compsInfo.size();
      for(int i = 0; i < nSize; i++) {
          OiiiCompInvEntry curEntry = (OiiiCompInvEntry)compsInfo.elementAt(i);
          OiiiCompInstallID curID = curEntry.getCompInstallID();
          if(curID.equalsNoPlat(cid, nPlatform, bIgnoreBuild)) {
              oEntry = curEntry;
              break;
          }
      }

      // If we cant find a direct match .. we should look for highest compatible version
      if(oEntry == null) {
          OiiiVersion maxVer = null;

          OiiiCompInvEntry maxVerEntry = null;
          for(int i = 0; i < nSize; i++) {
              OiiiCompInvEntry curEntry = (OiiiCompInvEntry)compsInfo.elementAt(i);
              OiiiCompInstallID curID = curEntry.getCompInstallID();

              if(curID.isCompatible(cid, bIgnoreBuild)) {
                  OiiiVersion curVer = curID.getVersion();
                  if(maxVer == null || curVer.laterThan(maxVer, bIgnoreBuild)) {
                      maxVer = curVer;
                      maxVerEntry = curEntry;
                  }
              }
          }
          oEntry = maxVerEntry;
      }

      return oEntry;
   }

   /**
    * Same two-step search as the four-argument form, except a PATCH entry is tested with the patch
    * id's own three-argument isCompatible, passing true.
    */
   public OiiiCompInvEntry getCompatCompEntry(OiiiCompInstallID cid, int ohIndex, int nPlatform, boolean bIgnoreBuild, boolean bCompatPatch)
   {
      if ( cid.isNOHComp() )
         ohIndex = 0;

      Vector compsInfo = null;

      if ( nPlatform == 0 )
      {
         compsInfo = getAllCompsVect(ohIndex);
      }
      else
      {
         compsInfo = getAllCompsVect(ohIndex, nPlatform);
      }
      OiiiCompInvEntry oEntry = null;

      // First check for a direct match in terms of version ..
      int nSize = compsInfo.size();
      for(int i = 0; i < nSize; i++) {
          OiiiCompInvEntry curEntry = (OiiiCompInvEntry)compsInfo.elementAt(i);
          OiiiCompInstallID curID = curEntry.getCompInstallID();
          if(curID.equalsNoPlat(cid, nPlatform, bIgnoreBuild)) {
              oEntry = curEntry;
              break;
          }
      }

      // If we cant find a direct match .. we should look for highest compatible version
      if(oEntry == null) {
          OiiiVersion maxVer = null;

          OiiiCompInvEntry maxVerEntry = null;
          for(int i = 0; i < nSize; i++) {
              OiiiCompInvEntry curEntry = (OiiiCompInvEntry)compsInfo.elementAt(i);
              OiiiCompInstallID curID = curEntry.getCompInstallID();

              boolean bCompat = false;
              if(curID.getCompType() == OiiiCompInstallID.PATCH)
                  bCompat = ((OiiiPatchInstallID)curID).isCompatible(cid, bIgnoreBuild, true);
              else
                  bCompat = curID.isCompatible(cid, bIgnoreBuild);

              if(bCompat) {
                  OiiiVersion curVer = curID.getVersion();
                  if(maxVer == null || curVer.laterThan(maxVer, bIgnoreBuild)) {
                      maxVer = curVer;
                      maxVerEntry = curEntry;
                  }
              }
          }
          oEntry = maxVerEntry;
      }

      return oEntry;
   }

   /**
    * Filters by the current platform; the platform-less lookup needs the nPlatform 0 overload.
    */
   public OiiiCompInvEntry getCompatCompEntry(OiiiCompInstallID cid, int ohIndex)
   {
      return getCompatCompEntry(cid, ohIndex, OiixPlatform.getCurrentPlatform());
   }

   /**
    * Searches home 0 only.
    */
   public Vector getCompatCompEntries(OiiiCompInstallID cid)
   {
      return getCompatCompEntries(cid, 0);
   }

   /**
    * Returns every entry whose id equalsWithPlatInt the requested id, in stored order; an empty
    * vector when none do.
    */
   public Vector getCompatCompEntries(OiiiCompInstallID cid, int ohIndex)
   {
      if ( cid.isNOHComp() )
         ohIndex = 0;

      Vector compsInfo = getAllCompsVect(ohIndex);
      Vector oEntries = new Vector();

      for ( Enumeration enumeration = compsInfo.elements();
            enumeration.hasMoreElements(); )
      {
         OiiiCompInvEntry curEntry = (OiiiCompInvEntry)enumeration.nextElement();
         OiiiCompInstallID curID = curEntry.getCompInstallID();

         if ( curID.equalsWithPlatInt(cid) )
         {
            oEntries.addElement(curEntry);
         }
      }
      return oEntries;
   }

   /**
    * Here the stored entry's id is asked whether it is compatible with cid; getReplaceCompEntry
    * asks in the opposite direction.
    */
   public Vector getCompatCompEntries2(OiiiCompInstallID cid, int ohIndex)
   {
      if ( cid.isNOHComp() )
         ohIndex = 0;

      Vector compsInfo = getAllCompsVect(ohIndex);
      Vector oEntries = new Vector();

      for ( Enumeration enumeration = compsInfo.elements();
            enumeration.hasMoreElements(); )
      {
         OiiiCompInvEntry curEntry = (OiiiCompInvEntry)enumeration.nextElement();
         OiiiCompInstallID curID = curEntry.getCompInstallID();

         if ( curID.isCompatible(cid) )
         {
            oEntries.addElement(curEntry);
         }
      }

      return oEntries;
   }

   /**
    * Returns the entry with the latest version among those whose id cid reports compatible;
    * earlier entries win ties, and null means no candidate.
    */
   public OiiiCompInvEntry getReplaceCompEntry(OiiiCompInstallID cid, int ohIndex)
   {
      if ( cid.isNOHComp() )
         ohIndex = 0;

      Vector compsInfo = getAllCompsVect(ohIndex);
      OiiiVersion maxVer = null;

      OiiiCompInvEntry maxVerEntry = null;
      int nSize = compsInfo.size();
      for ( int i = 0; i < nSize; i++ )
      {
         OiiiCompInvEntry curEntry = (OiiiCompInvEntry)compsInfo.elementAt(i);
         OiiiCompInstallID curID = curEntry.getCompInstallID();

         if ( cid.isCompatible(curID) )
         {
            OiiiVersion curVer = curID.getVersion();
            if ( maxVer == null || curVer.laterThan(maxVer) )
            {
               maxVer = curVer;
               maxVerEntry = curEntry;
            }
         }
      }
      return maxVerEntry;
   }

   /**
    * Returns all entries, in stored order, that cid canReplace on the given platform.
    */
   public Vector getReplaceCompEntries(OiiiCompInstallID cid, int ohIndex, int nPlatform)
   {
      Vector vComps = new Vector();
      if ( cid.isNOHComp() )
         ohIndex = 0;

      Vector compsInfo = getAllCompsVect(ohIndex);
      int nSize = compsInfo.size();

      for ( int i = 0; i < nSize; i++ )
      {
         OiiiCompInvEntry curEntry = (OiiiCompInvEntry)compsInfo.elementAt(i);
         OiiiCompInstallID curID = curEntry.getCompInstallID();

         if ( cid.canReplace(curID, nPlatform) )
            vComps.addElement(curEntry);
      }
      return vComps;
   }

   public Vector getReplaceCompEntries(OiiiCompInstallID cid, int ohIndex)
   {
       return getReplaceCompEntries(cid, ohIndex, OiixPlatform.getCurrentPlatform());
   }

   public void removeCompInvEntry(OiiiCompInstallID cid, int ohIndex)
   {
      removeCompInvEntry(cid, ohIndex, getCurPlatVect());
   }

   /**
    * Removes at most one entry, the one findEntryWithPlats picks for these platforms; nothing
    * happens when none matches.
    */
   public void removeCompInvEntry(OiiiCompInstallID cid, int ohIndex, Vector plats)
   {
      if ( cid.isNOHComp() )
         ohIndex = 0;

      Vector compsInfo = getAllCompsVect(ohIndex);

      Vector invObjs = getVectElements(compsInfo, cid);

      OiiiCompInvEntry cie = findEntryWithPlats(invObjs, plats);
      if ( cie != null )
         compsInfo.removeElement(cie);
   }

   /**
    * Matches by name through OiixVectorOps.vectIndexOf, returning every match in order.
    */
   public Vector getCompInvEntries(String compName, int ohIndex)
   {
      Vector compsInfo = getAllCompsVect(ohIndex);
      return getInvEntries(compsInfo, compName);
   }

   public Vector getCompInvEntries(String compName, OiiiVersion version, int ohIndex)
   {
      Vector compsInfo = getAllCompsVect(ohIndex);
      return getInvEntries(compsInfo, compName, version);
   }

   /**
    * Returns the install ids of the top-level entries, not the entries themselves.
    */
   public Vector getTopLevelComps(int ohIndex)
   {
      Vector compsInfo = getAllCompsVect(ohIndex);
      Vector retVect   = new Vector();

      Enumeration allComps = getAllComps(ohIndex);

      while ( allComps.hasMoreElements() )
      {
	 OiiiCompInvEntry cie = (OiiiCompInvEntry)allComps.nextElement();

	 if ( cie.isTopLevel() )
	    retVect.addElement(cie.getCompInstallID());
      }

      return retVect;
   }

   /**
    * Same as the single-argument form, but only entries supported on plat are considered.
    */
   public Vector getTopLevelComps(int ohIndex, int plat)
   {
      Vector compsInfo = getAllCompsVect(ohIndex);
      Vector retVect   = new Vector();

      Enumeration allComps = getAllComps(ohIndex, plat);

      while ( allComps.hasMoreElements() )
      {
	 OiiiCompInvEntry cie = (OiiiCompInvEntry)allComps.nextElement();

	 if ( cie.isTopLevel() )
	    retVect.addElement(cie.getCompInstallID());
      }

      return retVect;
   }

   /**
    * Finds the entry for cid by exact match, then by home 0 for an isNOHComp id, then by
    * compatibility. Each stored dependee is resolved to the compatible entry now present in its
    * recorded home, or in home 0 for an isNOHComp dependee when ohIndex isn't 0. The result pairs
    * that entry's id with the recorded home index. Dependees with no current entry are dropped,
    * and an unknown cid gives an empty vector.
    */
   public Vector getCurrentEntryDeps(OiiiCompInstallID cid, int ohIndex)
   {
      OiiiCompInvEntry cie = getCompInvEntry(cid, ohIndex);
      if(cie == null && ohIndex != 0 && cid.isNOHComp()) {
          cie = getCompInvEntry(cid, 0);
      }
      if ( cie == null)
      	  cie = getCompatCompEntry(cid, ohIndex);

      Vector curDeps        = new Vector();

      if ( cie == null)
	 return curDeps;

      Vector storedDeps = cie.getDependees();

      for ( Enumeration deps = storedDeps.elements(); deps.hasMoreElements(); )
      {
	 OiiiCompIdOhPair depIdOh = (OiiiCompIdOhPair)deps.nextElement();

	 OiiiCompInstallID depID = depIdOh.getCompID();
	 int depOhIndex  = depIdOh.getOHIndex();

	 OiiiCompInvEntry dcie = getCompatCompEntry(depID, depOhIndex);
	 if(dcie == null && ohIndex != 0 && depID.isNOHComp()) {
	     dcie = getCompatCompEntry(depID, 0);
	 }
	 if ( dcie != null)
	 {
	    curDeps.addElement( new OiiiCompIdOhPair(
	       dcie.getCompInstallID(), depOhIndex ) );
	 }
      }
      return curDeps;
   }

   // Convenience methods
   public void addCompInvEntry(OiiiCompInvEntry cie)
   {
      addCompInvEntry(cie, 0);
   }

   public Enumeration getAllComps()
   {
      return getAllComps(0);
   }

   public OiiiCompInvEntry getCompInvEntry(OiiiCompInstallID cid)
   {
      return getCompInvEntry(cid, 0);
   }

   public OiiiCompInvEntry getCompatCompEntry(OiiiCompInstallID cid)
   {
      return getCompatCompEntry(cid, 0);
   }

   public OiiiCompInvEntry getReplaceCompEntry(OiiiCompInstallID cid)
   {
      return getReplaceCompEntry(cid, 0);
   }

   public void removeCompInvEntry(OiiiCompInstallID cid)
   {
      removeCompInvEntry(cid, 0);
   }

   public Vector getCompInvEntries(String compName)
   {
      return getCompInvEntries(compName, 0);
   }

   public Vector getCompInvEntries(String compName, OiiiVersion version)
   {
      return getCompInvEntries(compName, version, 0);
   }

   public Vector getTopLevelComps()
   {
      return getTopLevelComps(0);
   }

   public Vector getCurrentEntryDeps(OiiiCompInstallID cid)
   {
      return getCurrentEntryDeps(cid, 0);
   }

   // Library related methods
   public void addLibInvEntry(OiiiLibInvEntry lie, int libType)
   {
      if ( m_libsInfo[libType].indexOf(lie) == -1 )
      {
         m_libsInfo[libType].addElement(lie);
      }
   }

   /**
    * Returns the live vector, so callers' changes alter the inventory directly.
    */
   public Vector getAllLibsVect(int libType)
   {
      return m_libsInfo[libType];
   }

   public Enumeration getAllLibs(int libType)
   {
      return getAllLibsVect(libType).elements();
   }

   /**
    * Returns the first entry that OiixVectorOps.vectIndexOf matches against lid, or null.
    */
   public OiiiLibInvEntry getLibInvEntry(OiiiLibraryID lid, int libType)
   {
      return (OiiiLibInvEntry)getVectElement(m_libsInfo[libType], lid);
   }

   /**
    * Removes only the first match; later duplicates stay.
    */
   public void removeLibInvEntry(OiiiLibraryID lid, int libType)
   {
      Vector libVect = m_libsInfo[libType];
      int pos;
      if ( (pos = OiixVectorOps.vectIndexOf(libVect, lid)) != -1 )
      {
         libVect.removeElementAt(pos);
      }
   }

   public Vector getLibInvEntries(String name, int libType)
   {
      return getInvEntries(m_libsInfo[libType], name);
   }

   public Vector getLibInvEntries(String name, OiiiVersion version, int libType)
   {
      return getInvEntries(m_libsInfo[libType], name, version);
   }
   /**
    * With no running installer version, entries are not filtered by installer version.
    */
   public OiiiLibInvEntry getCompatLibEntry(OiiiLibraryID lid, int libType)
   {
      return getCompatLibEntry(lid, libType, null);
   }

   public OiiiLibInvEntry getCompatLibEntry(OiiiLibraryID lid, int libType, OiiiVersion runningInstVer)
   {
      return getCompatibleLibEntry(m_libsInfo[libType], lid, runningInstVer);
   }

   // Helper methods
   protected OiiiLibInvEntry getCompatibleLibEntry(Vector entries, OiiiLibraryID lid, OiiiVersion runningInstVer)
   {
      OiiiVersion maxVer = null;

      OiiiLibInvEntry maxVerEntry = null;

      for ( Enumeration enumeration = entries.elements();
            enumeration.hasMoreElements(); )
      {
         OiiiLibInvEntry curEntry = (OiiiLibInvEntry)enumeration.nextElement();

         if ( curEntry.isCompatible(lid) )
         {
            OiiiVersion curVer = curEntry.getVersion();
            if ( runningInstVer != null && !isInstVerCompatible(curEntry.getLibraryID().getInstVer(), runningInstVer))
                continue;
            if ( maxVer == null || curVer.laterThan(maxVer) )
            {
               maxVer = curVer;
               maxVerEntry = curEntry;
            }
         }
      }
      return maxVerEntry;
   }

   /**
    * True unless the library's installer version is later than the running one, so equal or
    * earlier versions pass.
    */
   private boolean isInstVerCompatible(OiiiVersion libInstVer, OiiiVersion runningInstVer)
   {
   	if( libInstVer.equals(runningInstVer))
   		return true;
   	else {
   		if( libInstVer.laterThan(runningInstVer))
   			return false;
   		else
   			return true;
   	}
   }

   /**
    * Each search resumes one past the previous hit, so every match is collected once, in order,
    * and the loop ends when vectIndexOf returns -1.
    */
   private Vector getInvEntries(Vector invSet, String name)
   {
      int pos = -1;
      Vector retEntries = new Vector();
      while ( (pos = OiixVectorOps.vectIndexOf(invSet, name, pos + 1)) != -1 )
      {
         retEntries.addElement(invSet.elementAt(pos));
      }

      return retEntries;
   }

   /**
    * Same scan as above, keeping only elements whose version equals the given one; every match
    * must implement OiiiVersioned or the cast throws.
    */
   private Vector getInvEntries(Vector invSet, String name, OiiiVersion version)
   {
      int pos = -1;
      Vector retEntries = new Vector();
      while ( (pos = OiixVectorOps.vectIndexOf(invSet, name, pos + 1)) != -1 )
      {
         Object vectObj = invSet.elementAt(pos);
         OiiiVersioned vEl = (OiiiVersioned)vectObj;
         if ( vEl.getVersion().equals(version) )
             retEntries.addElement(vEl);
      }

      return retEntries;
   }

   /**
    * Prints the home list followed by the three library types in index order.
    */
   public String toString()
   {
      return new StringBuffer().append("Comps :: [").
	 append(OiixVectorOps.objToString(m_compOHsList)).
	 append("], ActionLibs :: [").
         append(OiixVectorOps.objToString(m_libsInfo[0])).
	 append("], QueryLibs :: [").
         append(OiixVectorOps.objToString(m_libsInfo[1])).
	 append("], DialogLibs :: [").
         append(OiixVectorOps.objToString(m_libsInfo[2])).
	 append("]").toString();

   }

   /**
    * Returns the first element that OiixVectorOps.vectIndexOf matches, or null.
    */
   private Object getVectElement(Vector vect, Object obj)
   {
      Object retObj = null;
      int pos;
      if ( (pos = OiixVectorOps.vectIndexOf(vect, obj)) != -1 )
         retObj = vect.elementAt(pos);

      return retObj;
   }

   /**
    * Uses the same resume-after-last-hit scan as getInvEntries, matching on an arbitrary object.
    */
   private Vector getVectElements(Vector vect, Object obj)
   {
      Vector retVect = new Vector();
      int    pos     = -1;

      while ( (pos = OiixVectorOps.vectIndexOf(vect, obj, pos + 1)) != -1 )
         retVect.addElement(vect.elementAt(pos));

      return retVect;
   }

   /**
    * Checks entries in order. A patch set is taken without a platform check; any other entry is
    * taken when OiixVectorOps.vectorSubset accepts the requested platforms against the entry's
    * platform list. Null means no entry qualifies.
    */
   private OiiiCompInvEntry findEntryWithPlats(Vector invObjs, Vector plats)
   {
      OiiiCompInvEntry retEntry = null;
      int numObjs = invObjs.size();
       for ( int i = 0; i < numObjs; i++ ) {
          OiiiCompInvEntry cie = (OiiiCompInvEntry)invObjs.elementAt(i);
          if(cie.getCompInstallID().getCompType() == OiiiCompInstallID.PATCHSET) {
              retEntry = cie;
              break;
          }
          if(OiixVectorOps.vectorSubset(plats, cie.getPlatforms())) {
              retEntry = cie;
              break;
          }
      }
      return retEntry;
   }

   /**
    * Built on first use and shared by all instances, holding only the current platform code.
    */
   private static Vector s_curPlats = null;

   /**
    * Every caller gets the same vector object, so changing it changes the platform filter used by
    * all later default lookups and removals.
    */
   public static Vector getCurPlatVect()
   {
      if ( s_curPlats == null )
      {
         s_curPlats = new Vector();
         s_curPlats.addElement(new Integer(OiixPlatform.getCurrentPlatform()));
      }

      return s_curPlats;
   }
}
