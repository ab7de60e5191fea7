/*
 * Sets up and runs the add-node wizard sequence. initialize picks the UNIX or Windows phase names
 * and queues, in order, instantiation, remote home setup, config initialization, an optional
 * cluster copy, Windows remote operations, cluster inventory save, UNIX root.sh and post actions.
 * It records a progress bit for each tracked step. doOperation hands these bits to the progress
 * setup with a fixed total of 100 and walks the queue. The phase names and count are static, so
 * getPhaseNames and getNumPhases report the values set by the most recent initialize.
 */
package oracle.sysman.oii.oiif.oiifw;

import java.util.Vector;

import oracle.sysman.oii.oiic.OiicConfigInitializeWCCE;
import oracle.sysman.oii.oiic.OiicInstPostActionsPhase;
import oracle.sysman.oii.oiic.OiicSessionInterfaceManager;
import oracle.sysman.oii.oiif.oiifb.OiifbCondIterator;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizOperation;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiifwAddNodePhaseWCDE implements OiifbWizOperation {
	private static final boolean s_debug = false;
	private static final int s_debugCategory = 1024;
	private int m_nextInd;
	private String[] m_nodeList = null;
	private OiisVariableOwner m_vo;
	private OiifbCondIterator iter;
	
	/**
	 * Static, shared by all instances and overwritten by each initialize; null before the first.
	 */
	private static String [] m_saPhases = null;
	private int m_iProgressPhases=0;
	private int m_iLastPhase=0;
	
	private static int NUM_PHASES = 0;
	//for UNIX
	private static String[] m_saUNIXPhases = {"S_INSTANTIATE_SCRIPTS","S_HOME_COPY",
											  "S_RUN_ROOTSH",
											  "S_CLUSTER_SAVE_INV"};
	private static int NUM_UNIX_PHASES= 5;
	//for Windows
	private static String[] m_saWINDOWSPhases = {OiixResourceBundle.getString(
			"oracle.sysman.oii.oiir.OiirRuntimeRes", 
			"S_INSTANTIATE_SCRIPTS"),"S_HOME_COPY",
			"S_ADDNODE_SETUP",
			"S_CLUSTER_SAVE_INV"};
	private static int NUM_WINDOWS_PHASES = 4;
	private OiicSessionInterfaceManager m_interfaceManager;
		
	public OiifwAddNodePhaseWCDE(OiisVariableOwner vo) {
		m_vo = vo;
	}

	public void initialize() throws OiifbEndIterateException {
		m_interfaceManager = OiicSessionInterfaceManager.getInterfaceManager();
		int next = 0;
		
		int platGroup = OiixPlatform.getPlatGroup(OiixPlatform
				.getCurrentPlatform());

		OiisVariableOwner vo = m_vo.getSession().getSessionContext();
		
		// The field ends up referring to the platform's static array itself, so callers of
		// getPhaseNames see that same array.
		if(platGroup == OiixPlatform.UNIX_GROUP) {
			
			m_saPhases = new String[m_saUNIXPhases.length];
			m_saPhases = m_saUNIXPhases;
			
			NUM_PHASES = NUM_UNIX_PHASES;
		}
		else{
			m_saPhases = new String[m_saWINDOWSPhases.length];
			m_saPhases = m_saWINDOWSPhases;
			NUM_PHASES = NUM_WINDOWS_PHASES;
		}
		// NUM_PHASES is only the initial capacity; the vector grows as elements are added.
		Vector iterEls = new Vector(NUM_PHASES);
		
		// Instantiate each '*Op' Wizard Element
		{			
			//Add instatiate Element
			next++;
			OiifwAddNodeInstantiateWCCE inst = new OiifwAddNodeInstantiateWCCE(vo,next);
			iterEls.addElement(inst);
			// Progress bits are 0x40 instantiation, 0x80 cluster copy, 0x100 remote operations,
			// 0x200 inventory save and 0x400 root.sh; the optional ones are set only when their
			// element is queued.
			m_iProgressPhases |= 0x40;
			
			//
			// Add Remote Home Set up
			//
			next++;
			iterEls.addElement(new OiifwRemoteHomeSetupWCCE(vo));
			
			//
			// Add configinitialize UI
			//
			next++;
			iterEls.addElement(new OiicConfigInitializeWCCE(
					m_vo.getSession()));
		
			if (Boolean.getBoolean("oracle.installer.copy")) {
				next++;

				OiifwClusterCopyWCCE hCopy = new OiifwClusterCopyWCCE(
						m_vo.getSession().getSessionContext(),
						next,false,true);
				// The copy is given 100 minus the phase count out of the fixed total of 100 set in
				// doOperation: 95 on UNIX and 96 on Windows.
				hCopy.setProgressRange(100-NUM_PHASES);
				hCopy.setLocalInstallStartTime(System.currentTimeMillis());
				
				iterEls.addElement(hCopy);
				m_iProgressPhases |= 0x80;
			}

			if (platGroup == OiixPlatform.WINDOWS_GROUP) {
				next++;
				OiifwClusterRemoteOpsWCCE clsInstallPhase = new OiifwClusterRemoteOpsWCCE(
						next);

				iterEls.addElement(clsInstallPhase);
				m_iProgressPhases |= 0x100;
			}
			next++;

			iterEls.addElement(new OiifwClusterSaveInventoryWCCE(
					m_vo.getSession(), next));
			m_iProgressPhases |= 0x200;
			// The inventory save is passed as the last phase; on UNIX the root.sh step is queued
			// after it.
			m_iLastPhase = 0x200;
			
			if(platGroup == OiixPlatform.UNIX_GROUP)	{
				next++;
				OiifwAddNodeRootShWCCE rootsh = new OiifwAddNodeRootShWCCE(
						m_vo.getSession(), next);
				iterEls.addElement(rootsh);
				m_iProgressPhases |= 0x400;
			}

			//
			// Record the Post actions.
			//
			
			
			OiicInstPostActionsPhase instPostActionsPhase = new OiicInstPostActionsPhase(m_vo.getSession());
			iterEls.addElement(instPostActionsPhase);
			
		}

		// Start traversing the wizard sequence from this level.
		iter = new OiifbCondIterator(iterEls);
	}

	/**
	 * Returns -1 rather than an element index.
	 */
	public int getNext() {
		return -1;
	}

	/**
	 * Moving back returns 1 without iterating; moving forward registers copy log info, sets up
	 * progress, walks the queued elements and returns 0 whatever the iterator yields.
	 */
	public int doOperation(boolean bBack) throws OiifbEndIterateException {
		if (bBack)
			return 1;
		int m_phases = 0x3;
		OiicSessionInterfaceManager interfaceManager = OiicSessionInterfaceManager
				.getInterfaceManager();
		m_vo.getSession().registerCopyLogInfo();
		interfaceManager.setupAddNodeProgress(this, m_iProgressPhases, m_iLastPhase);
		interfaceManager.getProgressListener().setTotalBytes(100);

		String obj[] = new String[1];
		String clusterListStr = OiixFunctionOps.implodeList(m_nodeList, ",");
		obj[0] = clusterListStr;
		iter.iterate(bBack);
		return 0;

	}

	public String[] getAllClusterNodes() {
		return m_nodeList;
	}

	public void dispose() {
	}
	/**
	 * One less than the phase count from the latest initialize: 4 on UNIX, 3 on Windows, and -1
	 * before any initialize.
	 */
	public static int getNumPhases(){
		return NUM_PHASES-1;
	}
	public static String [] getPhaseNames(){
		return m_saPhases;
	}
}
