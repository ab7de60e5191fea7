/*
 * Reads a stage inventory XML document through a tree of SAX element handlers and turns each
 * component, patch and patch set element into a stage inventory entry that is added to an
 * OiiiStageInventory. createElementHandlers returns the PRD_LIST root, and child handlers hang
 * beneath it, registered by element name; each handler reacts to an element's attributes in
 * onStart and to its close in onEnd. A COMP, PATCH or PATCHSET handler creates the current entry
 * (the inherited m_curEntry) in onStart. The handlers nested under it fill that entry with sizes,
 * dependencies, offsets, library dependencies and stage data, and its onEnd finishes the entry and
 * adds it to the inventory. Outer fields such as m_bInTopLevelList, m_bInLibList and m_iLibType
 * carry context from list elements down to the handlers inside them, and every platform attribute
 * is resolved through getSessionPlats.
 */
package oracle.sysman.oii.oiii;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilXMLHelper;
import oracle.sysman.oii.oiis.OiisCompProperties;
import oracle.sysman.oii.oiis.OiisDepMode;
import oracle.sysman.oii.oiis.OiisDepRule;
import oracle.sysman.oii.oiis.OiisDepRuleComp;
import oracle.sysman.oii.oiis.OiisDepRuleProperty;
import oracle.sysman.oii.oiis.OiisDeps;
import oracle.sysman.oii.oiis.OiisDestinationIndexMapping;
import oracle.sysman.oii.oiis.OiisFileSizeInfo;
import oracle.sysman.oii.oiis.OiisInvalidValueException;
import oracle.sysman.oii.oiis.OiisLangIndexMapping;
import oracle.sysman.oii.oiis.OiisLibDeps;
import oracle.sysman.oii.oiis.OiisPatchDepObj;
import oracle.sysman.oii.oiis.OiisPatchDeps;
import oracle.sysman.oii.oiis.OiisPlatIndexMapping;
import oracle.sysman.oii.oiis.OiisSingleSize;
import oracle.sysman.oii.oiis.OiisSize;
import oracle.sysman.oii.oiix.OiixJarResourceBundle;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oix.oixs.OixsElementHandler;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 * Stage-session form of the inventory handler: it fills an OiiiStageInventory with
 * OiiiStageCompInvEntry objects instead of installed-home entries, and its inner handlers all
 * write into the single current entry held by the superclass.
 */
class OiiiStageXMLHandler extends OiiiInventoryXMLHandler41 {
    /**
     * The list handlers are kept as fields so createElementHandlers can wire them to each other;
     * only the PRD_LIST one is returned, as the root of the tree.
     */
    private OixsElementHandler m_handlerPrdList;

    private OixsElementHandler m_handlerTLList;

    private OixsElementHandler m_handlerCompList;

    private OixsElementHandler m_handlerOneoffList;

    /**
     * True only between the start and end of TL_LIST. The COMP handler object is registered under
     * both TL_LIST and COMP_LIST, so this flag is the only thing that tells setupProperties
     * whether a new entry is top level.
     */
    private boolean            m_bInTopLevelList = false;

    /**
     * Index into the array returned by OiisCompProperties.getLibDeps, set by OiiiLibListHandler
     * from the enclosing list name and read by OiiiLibDepHandler for each LIB_DEP inside it.
     */
    private int                m_iLibType;

    /**
     * LIB_DEP elements are recorded only while this is true, that is, between the start and end of
     * an ACTION_LIST, QUERY_LIST or DIALOG_LIST.
     */
    private boolean            m_bInLibList      = false;

    private String             m_sXMLVer;

    /**
     * Attached to every entry built here through setupProperties, so each entry keeps a reference
     * to the same area control object that was passed to the constructor.
     */
    private OiiiTargetAreaControl m_areaControl;

    /**
     * Stays false unless the area control is an OiiiStageInvLoader reporting home stage mode. When
     * true, missing platform attributes resolve to the current platform, and DEP_ID elements are
     * accepted without a PLAT attribute.
     */
    private boolean            m_bHomeStageMode; 

    /**
     * Sets the superclass fields to a fresh stage inventory, the stage location and the
     * stage-session flag before any element is parsed. The home stage mode is copied once here, so
     * a later change in the loader does not affect this handler.
     */
    OiiiStageXMLHandler(String stageLoc, OiiiTargetAreaControl areaCtrl)
            throws SAXException {
        m_inventory = new OiiiStageInventory();
        m_invLoc = stageLoc;
        m_bStageSession = true;
        m_areaControl = areaCtrl;
        if (areaCtrl instanceof OiiiStageInvLoader) {
            m_bHomeStageMode = ((OiiiStageInvLoader) areaCtrl).isHomeStageMode();
        }
    }

    /**
     * The cast assumes that every entry handled here is a stage entry; any other entry type throws
     * ClassCastException.
     */
    OiisCompProperties getCompProperties(OiiiCompInvEntry invEntry) {
        return ((OiiiStageCompInvEntry) invEntry).getCompProperties();
    }

    /**
     * Builds the handler tree once and returns the PRD_LIST root. A single OiiiCompElementHandler
     * instance serves COMP under both TL_LIST and COMP_LIST, so its per-element fields are reset
     * on each onStart rather than kept per list.
     */
    protected OixsElementHandler createElementHandlers() {
        m_handlerPrdList = new OixsElementHandler("PRD_LIST") {
            public void onStart(String name, AttributeList atts) {
                // Only the exact, case-sensitive value "T" marks the components as ordered; an
                // absent or any other ORDERED value stores false, and the value is written on
                // every PRD_LIST start.
                boolean bCompsOrdered = false;
                String sCompsOrdered = atts.getValue("ORDERED");
                if (sCompsOrdered != null) {
                    if (sCompsOrdered.equals("T")) {
                        bCompsOrdered = true;
                    }
                }

                ((OiiiStageInventory) m_inventory).setCompsOrdered(bCompsOrdered);
            }
        };
        m_handlerTLList = new OixsElementHandler("TL_LIST") {
            public void onStart(String name, AttributeList atts) {
                m_bInTopLevelList = true;
            }
            public void onEnd(String name) {
                m_bInTopLevelList = false;
            }
        };
        // COMP_LIST has no behaviour of its own; it only routes COMP and PATCH children to their
        // handlers.
        m_handlerCompList = new OixsElementHandler("COMP_LIST");
        OiiiCompElementHandler handlerComp = new OiiiCompElementHandler(
                "COMP");
        OiiiPatchSetElementHandler handlerPatchSet = new OiiiPatchSetElementHandler();
        OiiiPatchElementHandler handlerPatch = new OiiiPatchElementHandler();
        m_handlerOneoffList = new OixsElementHandler(
                "ONEOFF_LIST");

        // Inside TL_LIST only COMP and PATCHSET children are routed, while PATCH is routed only
        // inside COMP_LIST, so patch entries are never marked top level by the TL_LIST flag.
        m_handlerTLList.addChildHandler("COMP", handlerComp);
        m_handlerTLList.addChildHandler("PATCHSET",
                handlerPatchSet);
        m_handlerCompList.addChildHandler("COMP", handlerComp);
        m_handlerCompList.addChildHandler("PATCH", handlerPatch);
        // PRD_LIST is the parent of all three lists; the elements each list accepts are decided by
        // the registrations above.
        m_handlerPrdList.addChildHandler("TL_LIST",
                m_handlerTLList);
        m_handlerPrdList.addChildHandler("COMP_LIST",
                m_handlerCompList);
        m_handlerPrdList.addChildHandler("ONEOFF_LIST",
                m_handlerOneoffList);

        return m_handlerPrdList;
    }
    
    boolean isHomeStageMode() {
        return m_bHomeStageMode;
    }
    
    /**
     * A non-blank string goes to OiilXMLHelper.platCommonNames2IntVector with a single space as
     * the separator. Null, empty or blank input such as "  " gives the current platform vector in
     * home stage mode and null otherwise, so callers must accept a null platform vector outside
     * home stage mode.
     */
    private Vector<Integer> getSessionPlats(String sPlats) {
        Vector<Integer> vPlats = null;
        if (sPlats != null && !sPlats.trim().equals("")) 
            vPlats = OiilXMLHelper.platCommonNames2IntVector(sPlats, " ", null);
        else if (isHomeStageMode()) {
            // no platforms given: in home stage mode use the current platform
            vPlats = OiixPlatform.getCurrentPlatformVector();
        }
        return vPlats;
    }
    
    /**
     * Handles one COMP element and is also the base of the PATCH and PATCHSET handlers. It owns
     * the whole child handler subtree for a component and keeps the attribute values of the
     * element in progress, which onStart overwrites for each new element.
     */
    private class OiiiCompElementHandler extends OiiiCompBaseElementHandler {
        /**
         * Each child handler below writes into the outer m_curEntry, so all of them depend on
         * onStart having created the entry before any child element arrives.
         */
        private OixsElementHandler m_handlerStageInfo;

        private OixsElementHandler m_handlerDefaultifyInfo;

        private OixsElementHandler m_handlerLocationsInfo;

        private OixsElementHandler m_handlerCompJarInfo;

        private OixsElementHandler m_handlerInfo;

        private OixsElementHandler m_handlerSizes;

        private OixsElementHandler m_handlerSingleSize;

        private OixsElementHandler m_handlerDepGrpList;

        private OixsElementHandler m_handlerDepGrp;
        
        private OixsElementHandler m_handlerInstallTypeList;

        private OixsElementHandler m_handlerInstallType;

        private OixsElementHandler m_handlerFileSizeInfo;

        private OixsElementHandler m_handlerDestLangPlatMap;

        private OixsElementHandler m_handlerDestLangPlat;

        private OixsElementHandler m_handlerOffsets;

        private OixsElementHandler m_handletDestOffset;

        private OixsElementHandler m_handlerNonInstallOffset;

        private OixsElementHandler m_handlerTempOffset;

        private OixsElementHandler m_handlerPlatIndexMap;

        private OixsElementHandler m_handlerPlat;

        private OixsElementHandler m_handlerPlatSet;

        private OixsElementHandler m_handlerLangIndexMap;

        private OixsElementHandler m_handlerLang;

        private OixsElementHandler m_handlerLangSet;

        private OixsElementHandler m_handlerDestIndexMap;

        private OixsElementHandler m_handlerDest;

        private OixsElementHandler m_handlerLibDepList;

        private OixsElementHandler m_handlerActionList;

        private OixsElementHandler m_handlerQueryList;

        private OixsElementHandler m_handlerDialogList;

        private OixsElementHandler m_handlerLibDep;

        private OixsElementHandler m_handlerBook;

        private OixsElementHandler m_handlerPreReq;

        private OixsElementHandler m_handlerProdHome;

        private OixsElementHandler m_handlerLargestJar;

        private OixsElementHandler m_handlerJarSize;

        /**
         * Staged platforms from the STG_PLAT attribute, passed to the entry constructor; null when
         * the attribute is missing outside home stage mode.
         */
        private Vector<Integer>    m_stagedPlats;

        /**
         * Component platforms from the PLAT attribute; they become part of the install ID built in
         * createInvEntry.
         */
        private Vector<Integer>    m_compPlats;

        /**
         * 0 for TYPE="NOH", 2 when TYPE is absent and 1 for any other TYPE value; the value is
         * passed unchanged into the install ID.
         */
        private int                m_homeType;

        /**
         * Set from MERGED on each element; setupProperties copies it and m_mergedVers to the entry
         * only when it is true.
         */
        private boolean            m_bMerged;

        private OiiiVersion        m_mergedVers;

        /**
         * Defaults to true when CLONABLE is absent, unlike the merged flag, which defaults to
         * false.
         */
        private boolean            m_bClonable;

        /**
         * Because the subtree is built in this constructor, the PATCH and PATCHSET subclasses each
         * receive their own full copy of it, separate from the one used for COMP.
         */
        public OiiiCompElementHandler(String sName) {
            super(sName);

            // set up STG_INFO handlers
            m_handlerStageInfo = new OiiiStageInfoHandler();
            this.addChildHandler("STG_INFO", m_handlerStageInfo);

            // set up DEFAULTIFY handler
            m_handlerDefaultifyInfo = new OiiiDefaultifyInfoHandler();
            this.addChildHandler("DEFAULTIFY",
                    m_handlerDefaultifyInfo);

            // create LOC_INFO handler
            m_handlerLocationsInfo = new OiiiLocationsInfoHandler();
            this.addChildHandler("LOC_INFO",
                    m_handlerLocationsInfo);

            // create CMP_JAR_INFO and INFO nodes
            m_handlerCompJarInfo = new OixsElementHandler(
                    "CMP_JAR_INFO");
            m_handlerInfo = new OiiiCompJarInfoHandler();
            m_handlerCompJarInfo.addChildHandler("INFO",
                    m_handlerInfo);
            this.addChildHandler("CMP_JAR_INFO",
                    m_handlerCompJarInfo);

            // create SIZES nodes and all sub nodes
            m_handlerSizes = new OixsElementHandler("SIZES");
            m_handlerSingleSize = new OiiiSingleSizeHandler();
            m_handlerSizes.addChildHandler("SZ",
                    m_handlerSingleSize);
            this.addChildHandler("SIZES", m_handlerSizes);

            // create DEP_GRP_LIST
            m_handlerDepGrpList = new OixsElementHandler(
                    "DEP_GRP_LIST");
            m_handlerDepGrp = new OiiiDepGrpElementHandler();
            m_handlerDepGrpList.addChildHandler("DEP_GRP",
                    m_handlerDepGrp);
            this.addChildHandler("DEP_GRP_LIST",
                    m_handlerDepGrpList);

            // create INST_TYPE_LIST
            m_handlerInstallTypeList = new OixsElementHandler(
                    "INST_TYPE_LIST");
            m_handlerInstallType = new OiiiInstallTypeElementHandler();
            m_handlerInstallTypeList.addChildHandler(
                    "INST_TYPE", m_handlerInstallType);
            this.addChildHandler("INST_TYPE_LIST",
                    m_handlerInstallTypeList);

            // create STG_FSI
            m_handlerFileSizeInfo = new OixsElementHandler(
                    "STG_FSI");
            // STG_FSI groups the file-size data: the largest jar per platform, sizes per
            // destination, language and platform index, and the offsets; all three kinds update
            // the entry's extended OiisFileSizeInfo.
            m_handlerJarSize = new OixsElementHandler("JAR_SZ");
            m_handlerLargestJar = new OiiiLargestJarHandler();
            m_handlerJarSize.addChildHandler("LRG_JAR",
                    m_handlerLargestJar);
            m_handlerFileSizeInfo.addChildHandler("JAR_SZ",
                    m_handlerJarSize);
            m_handlerDestLangPlatMap = new OixsElementHandler(
                    "DST_LNG_PLT_MAP");
            m_handlerDestLangPlat = new OiiiDestLangPlatHandler();
            m_handlerDestLangPlatMap.addChildHandler("ID",
                    m_handlerDestLangPlat);
            m_handlerFileSizeInfo.addChildHandler(
                    "DST_LNG_PLT_MAP", m_handlerDestLangPlatMap);
            this.addChildHandler("STG_FSI",
                    m_handlerFileSizeInfo);
            // One handler class serves all three offset kinds; the element name it receives in
            // onStart picks the type code, so the names registered here must match the ones tested
            // there.
            m_handlerOffsets = new OixsElementHandler("OFFSETS");
            m_handletDestOffset = new OiiiOffsetHandler("DST");
            m_handlerNonInstallOffset = new OiiiOffsetHandler(
                    "NONINST");
            m_handlerTempOffset = new OiiiOffsetHandler("TMP");
            m_handlerOffsets.addChildHandler("DST",
                    m_handletDestOffset);
            m_handlerOffsets.addChildHandler("NONINST",
                    m_handlerNonInstallOffset);
            m_handlerOffsets.addChildHandler("TMP",
                    m_handlerTempOffset);
            m_handlerFileSizeInfo.addChildHandler("OFFSETS",
                    m_handlerOffsets);
            // create PLAT_IDX_MAP
            m_handlerPlatIndexMap = new OixsElementHandler(
                    "PLAT_IDX_MAP");
            m_handlerPlat = new OiiiPlatHandler();
            m_handlerPlatSet = new OiiiPlatSetHandler();
            m_handlerPlatIndexMap.addChildHandler("PLAT",
                    m_handlerPlat);
            m_handlerPlatIndexMap.addChildHandler("PLATSET",
                    m_handlerPlatSet);
            this.addChildHandler("PLAT_IDX_MAP",
                    m_handlerPlatIndexMap);

            // create LANG_IDX_MAP
            m_handlerLangIndexMap = new OixsElementHandler(
                    "LANG_IDX_MAP");
            m_handlerLang = new OiiiLangHandler();
            m_handlerLangSet = new OiiiLangSetHandler();
            m_handlerLangIndexMap.addChildHandler("LANG",
                    m_handlerLang);
            m_handlerLangIndexMap.addChildHandler("LANGSET",
                    m_handlerLangSet);
            this.addChildHandler("LANG_IDX_MAP",
                    m_handlerLangIndexMap);

            // create DST_IDX_MAP
            m_handlerDestIndexMap = new OixsElementHandler(
                    "DST_IDX_MAP");
            m_handlerDest = new OiiiDestHandler();
            m_handlerDestIndexMap.addChildHandler("DST",
                    m_handlerDest);
            this.addChildHandler("DST_IDX_MAP",
                    m_handlerDestIndexMap);

            // create LIB_DEP_LST
            m_handlerLibDepList = new OixsElementHandler(
                    "LIB_DEP_LST");
            // The three list handlers share one LIB_DEP handler; the list handler records which
            // list is open in m_iLibType, and that tells the shared handler which library
            // dependency vector to add to.
            m_handlerActionList = new OiiiLibListHandler(
                    "ACTION_LIST");
            m_handlerQueryList = new OiiiLibListHandler(
                    "QUERY_LIST");
            m_handlerDialogList = new OiiiLibListHandler(
                    "DIALOG_LIST");
            m_handlerLibDep = new OiiiLibDepHandler();
            m_handlerActionList.addChildHandler("LIB_DEP",
                    m_handlerLibDep);
            m_handlerQueryList.addChildHandler("LIB_DEP",
                    m_handlerLibDep);
            m_handlerDialogList.addChildHandler("LIB_DEP",
                    m_handlerLibDep);
            m_handlerLibDepList.addChildHandler("ACTION_LIST",
                    m_handlerActionList);
            m_handlerLibDepList.addChildHandler("QUERY_LIST",
                    m_handlerQueryList);
            m_handlerLibDepList.addChildHandler("DIALOG_LIST",
                    m_handlerDialogList);
            this.addChildHandler("LIB_DEP_LST",
                    m_handlerLibDepList);
            // create BOOK handler
            m_handlerBook = new OiiiBookHandler();
            this.addChildHandler("BOOK", m_handlerBook);
            // create PRE_REQ
            m_handlerPreReq = new OiiiPreReqHandler();
            this.addChildHandler("PRE_REQ", m_handlerPreReq);
            // create PROD_HOME handler
            m_handlerProdHome = new OiiiProdHomeHandler();
            this.addChildHandler("PROD_HOME", m_handlerProdHome);
        }

        /**
         * super.onStart runs first and createInvEntry runs last, because the new entry is built
         * from the values read here and by the superclass: the platforms, home type, merged and
         * clonable flags, and the name and version getters.
         */
        public void onStart(String name, AttributeList atts) {
            super.onStart(name, atts);
            // STG_PLAT and PLAT are resolved separately, so a component can be staged for a
            // different platform set than its install ID names.
            String plats = atts.getValue("STG_PLAT");
            m_stagedPlats = OiiiStageXMLHandler.this.getSessionPlats(plats);
            plats = atts.getValue("PLAT");
            m_compPlats = OiiiStageXMLHandler.this.getSessionPlats(plats);
            String strOH = atts.getValue("TYPE");
            // Example: TYPE="NOH" gives 0, no TYPE gives 2, and TYPE="OH" or any other string
            // leaves the default 1.
            m_homeType = 1;
            if (strOH == null) {
                // TYPE attribute not specified
                m_homeType = 2;
            } else if (strOH.equals("NOH")) {
                // TYPE=NOH, use no OH
                m_homeType = 0;
            }
            // Only the exact, case-sensitive value "T" sets merged; VER_MER is read only in that
            // case. m_mergedVers is not cleared for an element that is not merged, but
            // setupProperties ignores it then.
            String strMerged = atts.getValue("MERGED");
            if (strMerged != null) {
                if (strMerged.equals("T")) {
                    m_bMerged = true;
                    String sVerMerged = atts
                            .getValue("VER_MER");
                    if (sVerMerged != null) {
                        m_mergedVers = new OiiiVersion(sVerMerged);
                    }
                } else {
                    m_bMerged = false;
                }
            } else {
                m_bMerged = false;
            }
            // The test is case-insensitive, so "t" and "T" both give true; any other present value
            // gives false.
            String strClonable = atts.getValue("CLONABLE");
            if (strClonable != null) {
            	if(strClonable.equalsIgnoreCase("T"))
                    m_bClonable = true;
                else
                    m_bClonable = false;
            }
            else
                m_bClonable = true;
            // Virtual call: for PATCH and PATCHSET this reaches the subclass override, and each
            // subclass then calls it again after reading its own attributes, replacing the entry
            // made here.
            m_curEntry = createInvEntry();
        }

        /**
         * The name and description ID are applied at element end, after all child elements have
         * been processed, rather than when the entry is created.
         */
        public void onEnd(String name) {
            m_curEntry.setName(getExternalName());
            m_curEntry.setDescResourceId(getDescriptionID());

            OiiiStageCompInvEntry stgEntry = (OiiiStageCompInvEntry) m_curEntry;
            OiisFileSizeInfo fileSizeInfo = stgEntry.getFileSizeInfoEx();
            // If no child handler has already created the extended file size info, it is built
            // here only when the platform, language and destination mappings are all present;
            // otherwise it stays null.
            if (fileSizeInfo == null) {
                // create extended FileSizeInfo object
                OiisPlatIndexMapping pim = stgEntry.getPlatIndexMapping();
                OiisLangIndexMapping lim = stgEntry.getLangIndexMapping();
                OiisDestinationIndexMapping dim = stgEntry
                        .getDestIndexMapping();
                if (pim != null && lim != null && dim != null) {
                    fileSizeInfo = new OiisFileSizeInfo(pim, lim, dim);
                    stgEntry.setFileSizeInfoEx(fileSizeInfo);
                }
            }

            // An empty rule and mode list is attached when no DEP_GRP or INST_TYPE produced
            // dependencies, so every entry added to the inventory carries a non-null OiisDeps.
            OiisDeps deps = stgEntry.getDeps();
            if (deps == null) {
                deps = new OiisDeps(new Vector(), new Vector());
                stgEntry.setDeps(deps);
            }

            // The entry is added only after all completion steps, so the inventory never receives
            // a half-built entry from this handler.
            m_inventory.addCompInvEntry(m_curEntry);
        }

        protected boolean isClonable() {
        	return m_bClonable;
        }
        
        protected void setClonable(boolean bClonable) {
        	m_bClonable = bClonable;
        }
        
        /**
         * May be null when STG_PLAT is missing and the session is not in home stage mode.
         */
        protected Vector<Integer> getStagedPlats() {
            return m_stagedPlats;
        }

        protected void setStagePlats(Vector<Integer> vPlats) {
            m_stagedPlats = vPlats;
        }

        protected Vector<Integer> getPlats() {
            return m_compPlats;
        }

        protected void setCompPlats(Vector<Integer> vPlats) {
            m_compPlats = vPlats;
        }
        

        protected int getHomeType() {
            return m_homeType;
        }

        protected void setHomeType(int nOH) {
            m_homeType = nOH;
        }

        protected boolean isMerged() {
            return m_bMerged;
        }

        protected void setMerged(boolean bMerged) {
            m_bMerged = bMerged;
        }

        protected OiiiVersion getMergedVersion() {
            return m_mergedVers;
        }

        protected void setMergedVersion(boolean bMerged) {
            m_bMerged = bMerged;
        }

        /**
         * The install ID combines name, version, component platforms, replace version, the
         * COMPONENT kind, home type and release level. The local ID is replaced by the result of
         * OiiiCompIDPool.get, so the entry holds whatever instance the pool returns.
         */
        OiiiStageCompInvEntry createInvEntry() {
            OiiiCompInstallID cid = new OiiiCompInstallID(getCompName(),
                    getVersion(), getPlats(), getReplaceVersion(),
                    OiiiCompInstallID.COMPONENT, getHomeType(), getReleaseLevel());
            cid = OiiiCompIDPool.getInstance().get(cid);
            OiiiStageCompInvEntry stgEntry = new OiiiStageCompInvEntry(cid,
                    m_invLoc, null, getLanguages(), getStagedPlats(), null);
            this.setupProperties(stgEntry);
            return stgEntry;
        }

        /**
         * Reads the outer top-level flag at creation time, so a COMP created inside TL_LIST is
         * marked top level and one created inside COMP_LIST is not.
         */
        protected void setupProperties(OiiiStageCompInvEntry stgEntry) {
            stgEntry.setTopLevel(m_bInTopLevelList);

            // The properties are keyed by the entry's pooled install ID and list the same
            // languages as the entry.
            OiisCompProperties props = new OiisCompProperties(stgEntry
                    .getCompInstallID());
            props.setSupportedLangs(getLanguages());
            stgEntry.setCompProperties(props);
            stgEntry.setAreaControl(m_areaControl);
            // The merged state is copied only when true; otherwise the entry keeps its own
            // default. Clonable is copied in every case.
            if (isMerged()) {
                stgEntry.setMerged(true);
                stgEntry.setMergedVersion(getMergedVersion());
            }
            stgEntry.setClonable(m_bClonable);
        }
    }
    
    /**
     * Handles PATCH elements under COMP_LIST. It builds a patch entry whose ID wraps a base
     * component ID made from BASE_VER and BASE_PLAT, and it adds a PAT_DEP_LIST subtree for patch
     * dependencies.
     */
    private class OiiiPatchElementHandler extends OiiiCompElementHandler {
        private OixsElementHandler m_handlerPatchDepList;

        private OixsElementHandler m_handlerPatchDep;

        private OixsElementHandler m_handlerDepID;

        private OixsElementHandler m_handlerUpgradedDepID;

        private OiiiVersion        m_baseVersion;

        private Vector<Integer>    m_basePlats;

        /**
         * Set true at the first PATCH onStart and never reset. Before that, createInvEntry returns
         * null, so the call made from super.onStart during the first PATCH produces no entry until
         * this handler's own call.
         */
        private boolean            m_bPatchAttsLoaded   = false;

        OiiiPatchElementHandler() {
            super("PATCH");
            m_handlerPatchDepList = new OixsElementHandler(
                    "PAT_DEP_LIST");
            m_handlerPatchDep = new OixsElementHandler(
                    "PAT_DEP");
            m_handlerDepID = new OiiiPatchDepHandler();
            m_handlerUpgradedDepID = new OiiiPatchUpgradeHandler();
            m_handlerPatchDep.addChildHandler("DEP_ID",
                    m_handlerDepID);
            m_handlerPatchDep.addChildHandler("UPGRD_DEP_ID",
                    m_handlerUpgradedDepID);
            m_handlerPatchDepList.addChildHandler("PAT_DEP",
                    m_handlerPatchDep);
            this.addChildHandler("PAT_DEP_LIST",
                    m_handlerPatchDepList);
        }

        /**
         * BASE_VER overwrites the base version only when present; without it the value read for an
         * earlier PATCH remains. BASE_PLAT is always re-resolved and may become null.
         */
        public void onStart(String name, AttributeList atts) {
            super.onStart(name, atts);
            String baseVer = atts.getValue("BASE_VER");
            if (baseVer != null) {
                m_baseVersion = new OiiiVersion(baseVer);
            }
            String sPlats = atts.getValue("BASE_PLAT");
            m_basePlats = OiiiStageXMLHandler.this.getSessionPlats(sPlats);
            m_bPatchAttsLoaded = true;
            // This second call replaces the entry made during super.onStart, now using this
            // element's base version and platforms.
            m_curEntry = createInvEntry();
        }

        public void onEnd(String name) {
            super.onEnd(name);
        }

        /**
         * Two pooled IDs are made: a base component ID from the base version and base platforms,
         * then a patch ID that wraps it with the patch's own version and platforms. The pool
         * result is cast back to OiiiPatchInstallID.
         */
        OiiiStageCompInvEntry createInvEntry() {
            if (m_bPatchAttsLoaded) {
                OiiiCompInstallID baseCompID = new OiiiCompInstallID(
                        getCompName(), getBaseVersion(), getBasePlats(), 
                        getReplaceVersion(), OiiiCompInstallID.COMPONENT,
                        getHomeType(), getReleaseLevel());
                baseCompID = OiiiCompIDPool.getInstance().get(baseCompID);
                OiiiPatchInstallID pid = new OiiiPatchInstallID(baseCompID,
                        getVersion(), getPlats());
                pid = (OiiiPatchInstallID) OiiiCompIDPool.getInstance().get(
                        pid);
                OiiiStagePatchInvEntry patEntry = new OiiiStagePatchInvEntry(
                        pid, m_invLoc, null, getLanguages(), getStagedPlats(),
                        null, null);
                this.setupProperties(patEntry);
                return patEntry;
            }
            return null;
        }

        private OiiiVersion getBaseVersion() {
            return m_baseVersion;
        }

        private void setBaseVersion(OiiiVersion ver) {
            m_baseVersion = ver;
        }
        
        private Vector<Integer> getBasePlats() {
            return m_basePlats;
        }
        
        private void setBasePlatforms(Vector<Integer> plats) {
            m_basePlats = plats;
        }
    }
    
    /**
     * Handles PATCHSET elements under TL_LIST and routes their PS_PAT children; entries made here
     * are marked top level, like COMP in the same list.
     */
    class OiiiPatchSetElementHandler extends OiiiCompElementHandler {
        private OixsElementHandler m_handlerPatchsetPatch;

        OiiiPatchSetElementHandler() {
            super("PATCHSET");
            m_handlerPatchsetPatch = new OiiiPatchsetPatchHandler();
            this.addChildHandler("PS_PAT",
                    m_handlerPatchsetPatch);
        }

        public void onStart(String name, AttributeList atts) {
            super.onStart(name, atts);
            m_curEntry = createInvEntry();
        }

        public void onEnd(String name) {
            super.onEnd(name);
        }

        /**
         * The patch set ID uses only name and version, and the entry gets an empty language vector
         * and no platform data.
         */
        OiiiStageCompInvEntry createInvEntry() {
            OiiiPatchSetInstallID pid = new OiiiPatchSetInstallID(
                    getCompName(), getVersion());
            String jarContentsLoc = null;
            OiiiStageCompInvEntry stgEntry = new OiiiStageCompInvEntry(pid,
                    m_invLoc, null, new Vector(), jarContentsLoc, null);
            this.setupProperties(stgEntry);
            return stgEntry;
        }
    }
    
    /**
     * Only ENABLED="F", case-sensitive, turns defaultify off; any other value, or no attribute,
     * leaves the entry's default unchanged.
     */
    private class OiiiDefaultifyInfoHandler extends OixsElementHandler {
        public void onStart(String name, AttributeList atts) {
            String sDefaultifyEnabled = atts
                    .getValue("ENABLED");
            if (sDefaultifyEnabled != null) {
                OiiiStageCompInvEntry stgInv = (OiiiStageCompInvEntry) m_curEntry;
                if (sDefaultifyEnabled.equals("F")) {
                    stgInv.setCanDefaultify(false);
                }
            }
        }

        public void onEnd(String name) {

        }
    }
    
    /**
     * Handles STG_INFO: OSP_VER becomes the entry's stage version, and each INST_VER child records
     * an installer version per platform.
     */
    private class OiiiStageInfoHandler extends OixsElementHandler {
        OixsElementHandler   m_handlerInstVer;

        public OiiiStageInfoHandler() {
            super("STG_INFO");
            m_handlerInstVer = new OixsElementHandler() {
                public void onStart(String name, AttributeList atts) {
                    String platID = atts.getValue("PLAT");
                    String sVer = atts.getValue("VER");
                    int iPlatID = 0;
                    // PLAT is required here. "ALL_PLATS" stores the same version for every
                    // platform returned by OiixPlatform.getPlatforms; any other value is parsed as
                    // one integer platform ID, for example PLAT="3" stores VER only for ID 3.
                    if (!platID.equals("ALL_PLATS")) {
                        iPlatID = Integer.parseInt(platID);
                        ((OiiiStageCompInvEntry)m_curEntry).setInstallerVersion(sVer, iPlatID);
                    } else {
                        // platform independent comp: store the version for every known platform
                        int[] iaPlats = OiixPlatform.getPlatforms();
                        for (int i = 0; i < iaPlats.length; i++) {
                            ((OiiiStageCompInvEntry)m_curEntry).setInstallerVersion(sVer, iaPlats[i]);
                        }
                    }
                }

                public void onEnd(String name) {

                }
            };
            addChildHandler("INST_VER", m_handlerInstVer);
        }

        public void onStart(String name, AttributeList atts) {
            // Without OSP_VER the entry's stage version is left as it was.
            String sVer = atts.getValue("OSP_VER");
            if (sVer != null) {
                OiiiVersion version = new OiiiVersion(sVer);
                OiiiStageCompInvEntry stgInv = (OiiiStageCompInvEntry) m_curEntry;
                stgInv.setStageVersion(version);
            }
        }

        public void onEnd(String name) {

        }
    }

    /**
     * Handles one SZ element. It builds an OiisSingleSize for a platform and install type,
     * collects per-language sizes from its LANG_SZ children, and appends the result to the entry's
     * OiisSize when the element ends.
     */
    private class OiiiSingleSizeHandler extends OixsElementHandler {
        OiisSingleSize     m_singleSize;

        OixsElementHandler m_handlerSizePerLang;

        Vector<Integer>    m_vLangIndex      = new Vector<Integer>();

        /**
         * One slot per language set plus one trailing slot, reset by each SZ onStart and filled by
         * LANG_SZ children.
         */
        Vector<Long>       m_vSizePerLang    = new Vector<Long>();

        public OiiiSingleSizeHandler() {
            super("SZ");

            // size for each language element
            m_handlerSizePerLang = new OixsElementHandler() {
                // An element without SIZE is ignored. A missing or non-numeric IDX or SIZE throws
                // NumberFormatException, which is caught, so that LANG_SZ is dropped silently.
                public void onStart(String name, AttributeList atts) {
                    String sIdx = atts.getValue("IDX");
                    String sSize = atts.getValue("SIZE");
                    if (sSize != null) {
                        try {
                            int nIdx = Integer.parseInt(sIdx);
                            // Grows the vector with zero slots up to the index. Example: with 3
                            // slots and IDX=5, slots 3, 4 and 5 are added as 0 and then slot 5 is
                            // set.
                            if (nIdx >= m_vSizePerLang.size()) {
                                // increase capacity
                                int prevSize = m_vSizePerLang.size();
                                m_vSizePerLang.ensureCapacity(nIdx + 1);
                                for (int i = prevSize; i < nIdx + 1; i++) {
                                    m_vSizePerLang.add(Long.valueOf("0"));
                                }
                            }
                            m_vSizePerLang.setElementAt(Long.valueOf(sSize),
                                    nIdx);
                        } catch (NumberFormatException e) {
                        }
                    }
                }

                public void onEnd(String name) {

                }
            };
            this.addChildHandler("LANG_SZ",
                    m_handlerSizePerLang);
        }

        /**
         * Each SZ replaces the current OiisSingleSize and its language vector, so one handler
         * instance can process several SZ elements in turn.
         */
        public void onStart(String name, AttributeList atts) {
            String sInstallType = atts.getValue("INST_TYPE");
            String sPlatID = atts.getValue("PLAT");
            atts.getValue("LRG_JAR");
            String sSize = atts.getValue("SIZE");
            m_singleSize = new OiisSingleSize(new Integer(sPlatID),
                    sInstallType, null);
            // A missing or non-numeric SIZE leaves the single size without a total; the
            // per-language sizes are still applied in onEnd.
            if (sSize != null) {
                try {
                    m_singleSize.setSize(new Long(sSize));
                } catch (NumberFormatException e) {
                }
            }

            // there is always empty language added last
            int nLangSetSize = m_curEntry.getLangIndexMapping().getLangSets().size() + 1;
            m_vSizePerLang = new Vector<Long>(nLangSetSize);
            for (int i = 0; i < nLangSetSize; i++) {
                m_vSizePerLang.addElement(Long.valueOf("0"));
            }										
        }

        /**
         * Moves the last positive language size into the trailing slot when that slot is still 0.
         * Example: [10, 25, 0] becomes [10, 0, 25]; [10, 25, 30] is unchanged; all zeros stay all
         * zeros.
         */
        public void onEnd(String name) {

            int nLangSetSize = m_vSizePerLang.size();
            if (nLangSetSize > 0) {
                // re-adjust size for last entry (empty language should have
                // largest size)
                long[] lSizePerLang = new long[nLangSetSize];
                long lastSize = 0;
                int lastIdxSz = 0;
                for (int i = 0; i < nLangSetSize; i++) {
                    lSizePerLang[i] = m_vSizePerLang.elementAt(i)
                            .longValue();
                    if (lSizePerLang[i] > 0) {
                        lastSize = lSizePerLang[i];
                        lastIdxSz = i;
                    }
                }
                if (lSizePerLang[nLangSetSize - 1] == 0) {
                    lSizePerLang[nLangSetSize - 1] = lastSize;
                    lSizePerLang[lastIdxSz] = 0;
                }
                m_singleSize.updateSize(lSizePerLang);

                OiisSize oSize = ((OiiiStageCompInvEntry) m_curEntry)
                        .getSizeInfo();
                // The OiisSize is created lazily by the first SZ of the component and takes the
                // entry's language mapping; later SZ elements only append to its list of single
                // sizes.
                if (oSize == null) {
                    oSize = new OiisSize();
                    ((OiiiStageCompInvEntry) m_curEntry).setSizeInfo(oSize);
                    oSize.setLangIndexMapping(m_curEntry.getLangIndexMapping());
                }
                Vector<OiisSingleSize> vSizes = oSize.getSingleSizes();
                vSizes.add(m_singleSize);
            }
        }
    }

    /**
     * Handles DEP_GRP: DEP children are collected into m_vDeps, and at the end they become one
     * OiisDepRule appended to the entry's dependency rules.
     */
    private class OiiiDepGrpElementHandler extends OixsElementHandler {
        OixsElementHandler     m_handlerDepList;

        OixsElementHandler     m_handlerDep;

        String                 m_sName;

        int                    m_type;

        Vector<OiiiCompInstallID> m_vDeps = new Vector<OiiiCompInstallID>();

        public OiiiDepGrpElementHandler() {
            super("DEP_GRP");

            // DEP_LIST element
            m_handlerDepList = new OixsElementHandler(
                    "DEP_LIST");
            // DEP element
            m_handlerDep = new OixsElementHandler("DEP") {
                // A DEP needs NAME, VER and PLAT; an element missing any of them adds nothing.
                // HOME_IDX is read but not used.
                public void onStart(String name, AttributeList atts) {
                    String sName = atts.getValue("NAME");
                    String sVer = atts.getValue("VER");
                    String sPlat = atts.getValue("PLAT");
                    atts.getValue("HOME_IDX");
                    String sExtDep = atts
                            .getValue("EXTERNAL_DEPENDEE");
                    String sDepHomeLoc = atts.getValue("DEPENDENT_HOME");
                    if (sVer != null && sName != null && sPlat != null) {
                        OiiiVersion oVer = new OiiiVersion(sVer);
                        Vector<Integer> vPlats = OiiiStageXMLHandler.this.getSessionPlats(sPlat);
                        OiiiCompInstallID cid = new OiiiCompInstallID(sName,
                                oVer, vPlats);
                        // comp may depend on another comp's external home
                        if (sExtDep != null
                                && sExtDep.equalsIgnoreCase("T")) {
                            cid.setExtDep(true);
                            if (sDepHomeLoc != null)
                                cid.setDepHome(sDepHomeLoc);
                        }

                        cid = OiiiCompIDPool.getInstance().get(cid);
                        m_vDeps.addElement(cid);
                    }

                }

                public void onEnd(String name) {

                }
            };

            m_handlerDepList.addChildHandler("DEP", m_handlerDep);
            this.addChildHandler("DEP_LIST", m_handlerDepList);
        }

        /**
         * NAME is always overwritten, possibly with null, but m_type is overwritten only when TYPE
         * is present, so a group without TYPE keeps the type of the previous group.
         */
        public void onStart(String name, AttributeList atts) {
            m_sName = atts.getValue("NAME");
            String sType = atts.getValue("TYPE");
            if (sType != null) {
                m_type = OiisDepRule.getTypeFromString(sType);
            }
        }

        /**
         * Creates the dependency container if the entry has none yet, otherwise appends to its
         * existing rule vector. The group name is used for both name arguments of the rule.
         */
        public void onEnd(String name) {
            OiiiStageCompInvEntry stgEntry = (OiiiStageCompInvEntry) m_curEntry;
            OiisDeps deps = stgEntry.getDeps();
            Vector<OiisDepRule> vDepRules;
            if (deps == null) {
                vDepRules = new Vector<OiisDepRule>();
                Vector<OiisDepMode> vDepModes = new Vector<OiisDepMode>();
                deps = new OiisDeps(vDepRules, vDepModes);
                stgEntry.setDeps(deps);
            } else {
                vDepRules = deps.getDepRules();
            }
            OiisDepRule depRule = new OiisDepRule(m_sName, m_type, m_sName,
                    m_vDeps);
            depRule.setResourceBundle(new OiixJarResourceBundle(m_curEntry
                    .getResourceBundle()));
            vDepRules.add(depRule);
            // A new vector is assigned instead of clearing the old one, so the next group starts
            // empty and the vector given to this rule is not touched again.
            m_vDeps = new Vector<OiiiCompInstallID>();
        }
    }

    /**
     * Handles INST_TYPE: each DEP_GRP_PRPS child becomes an OiisDepRuleProperty with its
     * DEP_GRP_CMP components, and at the end they are wrapped into one OiisDepMode added to the
     * entry's dependency modes.
     */
    private class OiiiInstallTypeElementHandler extends OixsElementHandler {
        OiisDepMode                m_depMode;

        OixsElementHandler         handlerDepGrpProps;

        OixsElementHandler         handlerDepGroupComps;

        String                     m_sInstallTypeName;

        String                     m_sInstallTypeNameId;

        String                     m_sDescID;

        Vector<OiisDepRuleProperty> m_vDepGrpProps = new Vector<OiisDepRuleProperty>();

        Vector<OiisDepRuleComp>    m_vDepGrpComps = new Vector<OiisDepRuleComp>();

        public OiiiInstallTypeElementHandler() {
            super("INST_TYPE");

            // DEP_GRP_PRPS handler
            handlerDepGrpProps = new OiiiDepGrpPropsHandler();

            this.addChildHandler("DEP_GRP_PRPS",
                    handlerDepGrpProps);
        }

        /**
         * NAME, NAME_ID and DESC_ID are overwritten for every INST_TYPE; NAME is also passed by
         * the inner component handler as the mode name of each rule component.
         */
        public void onStart(String name, AttributeList atts) {
            m_sInstallTypeName = atts.getValue("NAME");
            m_sInstallTypeNameId = atts.getValue("NAME_ID");
            m_sDescID = atts.getValue("DESC_ID");
        }

        /**
         * Creates the dependency container, or just its mode vector, when missing, and leaves
         * existing rules untouched. The mode's resource bundle wraps the entry's resource bundle.
         */
        public void onEnd(String name) {
            OiisDepMode depMode = new OiisDepMode(m_sInstallTypeName, m_sInstallTypeNameId, m_vDepGrpProps);

            depMode.setDescription(m_sDescID); 
            OiiiStageCompInvEntry stgEntry = (OiiiStageCompInvEntry) m_curEntry;
            OiisDeps deps = stgEntry.getDeps();
            Vector<OiisDepMode> vDepModes;
            if (deps == null) {
                vDepModes = new Vector<OiisDepMode>();
                Vector<OiisDepRule> vDepRules = new Vector<OiisDepRule>();
                deps = new OiisDeps(vDepRules, vDepModes);
                stgEntry.setDeps(deps);
            } else {
                vDepModes = deps.getDepModes();
                if (vDepModes == null) {
                    vDepModes = new Vector<OiisDepMode>();
                    deps.setDepModes(vDepModes);
                }
            }
            depMode.setResourceBundle(new OiixJarResourceBundle(m_curEntry
                    .getResourceBundle()));
            vDepModes.add(depMode);
            // A fresh property vector is assigned so the next INST_TYPE starts empty, without
            // touching the vector given to this mode.
            m_vDepGrpProps = new Vector<OiisDepRuleProperty>();
        }

        /**
         * Handles DEP_GRP_PRPS inside an INST_TYPE; the inner class shares the outer
         * m_vDepGrpComps and m_vDepGrpProps, so components and properties collect in the enclosing
         * install type handler.
         */
        private class OiiiDepGrpPropsHandler extends OixsElementHandler {
            private String             m_sRuleName;

            private boolean            m_bOpen;

            private boolean            m_bAsk;

            private OixsElementHandler m_handlerDepGrpComps;

            public OiiiDepGrpPropsHandler() {
                super("DEP_GRP_PRPS");
                m_handlerDepGrpComps = new OiiiDepGrpCompsHandler();
                this.addChildHandler("DEP_GRP_CMP",
                        m_handlerDepGrpComps);
            }

            /**
             * OPEN and ASK are case-insensitive "T" tests, and each flag keeps its previous value
             * when its attribute is absent, because nothing resets them between elements.
             */
            public void onStart(String name, AttributeList atts) {
                m_sRuleName = atts.getValue("NAME");
                String sOpen = atts.getValue("OPEN");
                String sAsk = atts.getValue("ASK");
                if (sOpen != null) {
                    if (sOpen.equalsIgnoreCase("T")) {
                        m_bOpen = true;
                    } else {
                        m_bOpen = false;
                    }
                }
                if (sAsk != null) {
                    if (sAsk.equalsIgnoreCase("T")) {
                        m_bAsk = true;
                    } else {
                        m_bAsk = false;
                    }
                }
            }

            /**
             * The property takes the components collected since the last DEP_GRP_PRPS; the null
             * guard restores the property vector if it was ever left null.
             */
            public void onEnd(String name) {
                OiisDepRuleProperty prop = new OiisDepRuleProperty(m_sRuleName, m_bAsk, m_vDepGrpComps);
                if (m_vDepGrpProps == null) {
                     m_vDepGrpProps = new Vector<OiisDepRuleProperty>();
                }
                m_vDepGrpProps.add(prop);
                // Fresh vector so the next property group does not share this one's components.
                m_vDepGrpComps = new Vector<OiisDepRuleComp>();
            }
        }

        /**
         * Handles DEP_GRP_CMP: a named, versioned component with a selection flag, added to the
         * enclosing property group.
         */
        private class OiiiDepGrpCompsHandler extends OixsElementHandler {
            OiiiDepGrpCompsHandler() {
                super("DEP_GRP_CMP");
            }

            public void onStart(String name, AttributeList atts) {
                String sName = atts.getValue("NAME");
                String sVer = atts.getValue("VER");
                String sPlats = atts.getValue("PLAT");
                String sInstType = atts.getValue("INST_TYPE");
                String sSel = atts.getValue("SEL");
                // NAME and VER are required; PLAT is optional and resolves to null outside home
                // stage mode when missing.
                if (sName != null && sVer != null) {
                    OiiiVersion oVer = new OiiiVersion(sVer);
                    Vector<Integer> vPlats = OiiiStageXMLHandler.this.getSessionPlats(sPlats);
                    OiiiCompInstallID cid = new OiiiCompInstallID(sName, oVer,
                            vPlats);
                    cid = OiiiCompIDPool.getInstance().get(cid);
                    boolean bSel = false;
                    // SEL is a case-insensitive "T" test; absent means not selected.
                    if (sSel != null && sSel.equalsIgnoreCase("T")) {
                        bSel = true;
                    }
                    // The rule component takes the enclosing install type name by default; an
                    // INST_TYPE attribute on this element replaces it as the mode name.
                    OiisDepRuleComp ruleComp = new OiisDepRuleComp(cid, bSel, m_sInstallTypeName);
                    if (sInstType != null) {
                        ruleComp.setDepModeName(sInstType);
                    }
                    if (m_vDepGrpComps == null) {
                        m_vDepGrpComps = new Vector<OiisDepRuleComp>();
                    }
                    m_vDepGrpComps.add(ruleComp);
                }
            }

            public void onEnd(String name) {
            }
        }
    }

    /**
     * Handles an ID element inside DST_LNG_PLT_MAP: one size for a language, platform and
     * destination index triple, stored in the entry's extended file size info.
     */
    private class OiiiDestLangPlatHandler extends OixsElementHandler {
        public OiiiDestLangPlatHandler() {
            super("ID");

        }

        public void onStart(String name, AttributeList atts) {
            String sLang = atts.getValue("LANG");
            String sPlat = atts.getValue("PLAT");
            String sDest = atts.getValue("DST");
            String sSize = atts.getValue("SIZE");
            if (sLang != null && sPlat != null && sDest != null
                    && sSize != null) {
                int iLangPos = 0, iPlatPos = 0, iDestPos = 0;
                long lSize = 0;
                // Parsing stops at the first bad number, and the values not yet parsed stay 0, but
                // updateSize still runs with them. Example: LANG="1" and PLAT="x" give language 1,
                // platform 0, destination 0 and size 0.
                try {
                    iLangPos = Integer.valueOf(sLang).intValue();
                    iPlatPos = Integer.valueOf(sPlat).intValue();
                    iDestPos = Integer.valueOf(sDest).intValue();
                    lSize = Long.valueOf(sSize).longValue();
                } catch (NumberFormatException ne) {

                }
                OiiiStageCompInvEntry stgEntry = (OiiiStageCompInvEntry) m_curEntry;
                OiisFileSizeInfo fileSizeInfo = stgEntry
                        .getFileSizeInfoEx();
                // Same lazy creation as in the component onEnd; whichever file size handler runs
                // first for the component creates the object, and the rest reuse it.
                if (fileSizeInfo == null) {
                    // create extended FileSizeInfo object
                    OiisPlatIndexMapping pim = stgEntry
                            .getPlatIndexMapping();
                    OiisLangIndexMapping lim = stgEntry
                            .getLangIndexMapping();
                    OiisDestinationIndexMapping dim = stgEntry
                            .getDestIndexMapping();
                    if (pim != null && lim != null && dim != null) {
                        fileSizeInfo = new OiisFileSizeInfo(pim, lim, dim);
                        stgEntry.setFileSizeInfoEx(fileSizeInfo);
                    }
                }
                fileSizeInfo.updateSize(iLangPos, iPlatPos, iDestPos, lSize);
            }
        }

        public void onEnd(String name) {

        }
    }

    /**
     * Handles LRG_JAR inside JAR_SZ: the largest file group jar size for one platform. Parsing and
     * the update share one try block, so a bad number skips the whole update.
     */
    private class OiiiLargestJarHandler extends OixsElementHandler {

        public OiiiLargestJarHandler() {
            super();
        }

        public void onStart(String name, AttributeList atts) {
            String sPlat = atts.getValue("PLAT");
            String sSize = atts.getValue("SIZE");
            if (sPlat != null && sSize != null) {
                try {
                    int iPlat = Integer.valueOf(sPlat).intValue();
                    long lSize = Long.valueOf(sSize).longValue();
                    OiiiStageCompInvEntry stgEntry = (OiiiStageCompInvEntry) m_curEntry;
                    OiisFileSizeInfo fileSizeInfo = stgEntry
                            .getFileSizeInfoEx();
                    if (fileSizeInfo == null) {
                        // create extended FileSizeInfo object
                        OiisPlatIndexMapping pim = stgEntry
                                .getPlatIndexMapping();
                        OiisLangIndexMapping lim = stgEntry
                                .getLangIndexMapping();
                        OiisDestinationIndexMapping dim = stgEntry
                                .getDestIndexMapping();
                        if (pim != null && lim != null && dim != null) {
                            fileSizeInfo = new OiisFileSizeInfo(pim, lim, dim);
                            stgEntry.setFileSizeInfoEx(fileSizeInfo);
                        }
                    }
                    fileSizeInfo.setLargestFileGroupJar(iPlat, lSize);
                } catch (NumberFormatException e) {

                }
            }
        }
    }

    /**
     * Handles the DST, NONINST and TMP offset elements under OFFSETS, storing one offset for a
     * destination in the entry's extended file size info.
     */
    private class OiiiOffsetHandler extends OixsElementHandler {
        public OiiiOffsetHandler(String name) {
            super(name);
        }

        public void onStart(String name, AttributeList atts) {
            int iType;
            // The element name picks the type code: DST gives 1, NONINST gives 4, and any other
            // name, here TMP, gives 2.
            if (name.equals("DST")) {
                iType = 1;
            } else if (name.equals("NONINST")) {
                iType = 4;
            } else {
                iType = 2;
            }

            String sDest = atts.getValue("DST");
            String sType = atts.getValue("TYPE");
            String sOffset = atts.getValue("VAL");
            OiiiStageCompInvEntry stgEntry = (OiiiStageCompInvEntry) m_curEntry;
            OiisFileSizeInfo fileSizeInfo = stgEntry.getFileSizeInfoEx();
            if (fileSizeInfo == null) {
                // create extended FileSizeInfo object
                OiisPlatIndexMapping pim = stgEntry.getPlatIndexMapping();
                OiisLangIndexMapping lim = stgEntry.getLangIndexMapping();
                OiisDestinationIndexMapping dim = stgEntry
                        .getDestIndexMapping();
                if (pim != null && lim != null && dim != null) {
                    fileSizeInfo = new OiisFileSizeInfo(pim, lim, dim);
                    stgEntry.setFileSizeInfoEx(fileSizeInfo);

                }
            }
            // TYPE="NO" stores VAL as an integer offset; any other TYPE stores VAL as a string
            // with a variable type, 2 for "CONST" and 6 otherwise. OiisInvalidValueException from
            // setOffset is ignored, so a rejected offset is dropped.
            if (sType.equals("NO")) {
                int iOffset = Integer.valueOf(sOffset).intValue();
                try {
                    fileSizeInfo.setOffset(sDest, iType, iOffset);
                } catch (OiisInvalidValueException e) {

                }
            } else {
                int varType;
                if (sType.equals("CONST")) {
                    varType = 2;
                } else {
                    varType = 6;
                }
                try {
                    fileSizeInfo.setOffset(sDest, iType, sOffset, varType);
                } catch (OiisInvalidValueException e) {

                }
            }
        }

        public void onEnd(String name) {

        }
    }

    /**
     * Opens the library list context for its LIB_DEP children: ACTION_LIST gives index 0,
     * QUERY_LIST 1 and any other name, here DIALOG_LIST, 2.
     */
    private class OiiiLibListHandler extends OixsElementHandler {
        public OiiiLibListHandler(String name) {
            super(name);
        }

        public void onStart(String name, AttributeList atts) {
            m_bInLibList = true;
            if (name.equals("ACTION_LIST"))
                m_iLibType = 0;
            else if (name.equals("QUERY_LIST"))
                m_iLibType = 1;
            else
                m_iLibType = 2;
        }

        /**
         * Closing any list clears the flag, so a LIB_DEP outside the three lists is ignored.
         */
        public void onEnd(String name) {
            m_bInLibList = false;
        }
    }

    /**
     * Handles LIB_DEP: one library dependency added to the list selected by m_iLibType in the
     * entry's component properties.
     */
    private class OiiiLibDepHandler extends OixsElementHandler {
        public OiiiLibDepHandler() {
            super("LIB_DEP");
        }

        public void onStart(String name, AttributeList atts) {
            if (m_bInLibList) {
                String sName = atts.getValue("NAME");
                String sVer = atts.getValue("VER");
                String sPlats = atts.getValue("PLAT");
                String sReplVer = atts.getValue("REP_VER");
                String sMinInstVer = atts
                        .getValue("MIN_INST_VER");
                String sDepMap = atts.getValue("DEP_MAP");
                OiiiStageCompInvEntry stgEntry = (OiiiStageCompInvEntry) m_curEntry;
                OiisCompProperties compProps = stgEntry.getCompProperties();
                Vector<OiisLibDeps>[] libs = compProps.getLibDeps();
                // The vector for the current list type is created and registered before the
                // attributes are checked, so an empty vector can be registered even when this
                // LIB_DEP is rejected.
                Vector<OiisLibDeps> vLibs = libs[m_iLibType];
                if (vLibs == null) {
                    vLibs = new Vector<OiisLibDeps>();
                    compProps.setLibraryDeps(vLibs, m_iLibType);
                }

                // NAME, VER and REP_VER are required. DEP_MAP must also be a valid integer, since
                // the dependency is added only inside that branch; a missing or non-numeric
                // DEP_MAP drops it.
                if (sVer != null && sReplVer != null && sName != null) {
                    OiiiVersion oVer = new OiiiVersion(sVer);
                    OiiiVersion oReplVer = new OiiiVersion(sReplVer);
                    Vector<Integer> vPlats = OiiiStageXMLHandler.this.getSessionPlats(sPlats);
                    OiiiLibraryID lid = new OiiiLibraryID(sName, oVer, vPlats, oReplVer);
                    if (sMinInstVer != null) {
                        lid.setInstVer(sMinInstVer);
                    }
                    if (sDepMap != null) {
                        try {
                            int depMap = Integer.valueOf(sDepMap).intValue();
                            OiisLibDeps libDep = new OiisLibDeps(lid, depMap);
                            vLibs.addElement(libDep);
                        } catch (NumberFormatException ne) {

                        }
                    }
                }
            }
        }

        public void onEnd(String name) {

        }
    }

    /**
     * Handles DEP_ID inside PAT_DEP: one dependency object added to the current patch entry's
     * patch dependencies.
     */
    private class OiiiPatchDepHandler extends OixsElementHandler {
        public OiiiPatchDepHandler() {
            super("DEP_ID");
        }

        public void onStart(String name, AttributeList atts) {
            // only patch entries carry patch deps
            if (!(m_curEntry instanceof OiiiStagePatchInvEntry))
                return;
            String sName = atts.getValue("NAME");
            String sVer = atts.getValue("VER");
            String sPlats = atts.getValue("PLAT");
            // NAME and VER are required; PLAT may be missing only in home stage mode, where
            // getSessionPlats supplies the current platform.
            if (sName != null && sVer != null && 
                (sPlats != null || isHomeStageMode())) {
                OiiiVersion oVer = new OiiiVersion(sVer);
                Vector<Integer> vPlats = OiiiStageXMLHandler.this.getSessionPlats(sPlats);
                OiiiCompInstallID cid = new OiiiCompInstallID(sName, oVer,
                        vPlats);
                cid = OiiiCompIDPool.getInstance().get(cid);
                OiisPatchDepObj pdo = new OiisPatchDepObj(cid);
                OiiiStagePatchInvEntry patEntry = (OiiiStagePatchInvEntry) m_curEntry;
                OiisPatchDeps patchDeps = patEntry.getPatchDeps();
                // Adds to the OiisPatchDeps already held by the patch entry; later UPGRD_DEP_ID
                // elements look these objects up by name.
                patchDeps.addDepObj(pdo);
            }
        }

        public void onEnd(String name) {

        }
    }

    /**
     * Handles UPGRD_DEP_ID inside PAT_DEP: it attaches an upgraded ID to a dependency object
     * already added by DEP_ID.
     */
    private class OiiiPatchUpgradeHandler extends OixsElementHandler {
        public OiiiPatchUpgradeHandler() {
            super("UPGRD_DEP_ID");
        }

        public void onStart(String name, AttributeList atts) {
            // only patch entries carry patch deps
            if (!(m_curEntry instanceof OiiiStagePatchInvEntry))
                return;
            String sName = atts.getValue("NAME");
            String sVer = atts.getValue("VER");
            String sPlats = atts.getValue("PLAT");
            // Unlike DEP_ID, PLAT is required here even in home stage mode.
            if (sName != null && sVer != null && sPlats != null) {
                OiiiVersion oVer = new OiiiVersion(sVer);
                Vector<Integer> vPlats = OiiiStageXMLHandler.this.getSessionPlats(sPlats);
                OiiiCompInstallID curId = new OiiiCompInstallID(sName,
                        oVer, vPlats);
                curId = OiiiCompIDPool.getInstance().get(curId);
                OiiiStagePatchInvEntry patEntry = (OiiiStagePatchInvEntry) m_curEntry;
                OiisPatchDeps patchDeps = patEntry.getPatchDeps();
                // The lookup is by NAME only, so a DEP_ID with the same NAME must have been
                // processed earlier for this patch entry.
                OiisPatchDepObj pdo = patchDeps.getDepObj(sName);
                pdo.setCurDepId(curId);
            }
        }

        public void onEnd(String name) {

        }
    }

}
