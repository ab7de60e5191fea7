/*
 * Wizard step in the add-node flow that runs instantiation when the session's ORACLE_HOME is
 * registered in the inventory as a CRS home. It logs the step and, when a progress listener
 * exists, brackets the work with start and done calls for progress phase 64. That is the 0x40 bit
 * OiifwAddNodePhaseWCDE sets for this element, and one percent is added on completion. initialize
 * must run first to obtain the interface manager.
 */
package oracle.sysman.oii.oiif.oiifw;

import oracle.sysman.oii.oiic.OiicSessionInterfaceManager;
import oracle.sysman.oii.oiif.oiifb.OiifbCondWizOperation;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgAddNodeInstantiate;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiis.OiisVariableOwner;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiifwAddNodeInstantiateWCCE implements OiifbCondWizOperation {

	private static final boolean s_debug = false;

	private OiisVariableOwner m_vo;
	private int m_nextInd;
	private OiicSessionInterfaceManager m_interfaceManager;

	public OiifwAddNodeInstantiateWCCE(OiisVariableOwner vo, int nextInd) {
		m_vo = vo;
		m_nextInd = nextInd;

	}
	public void initialize() {
		m_interfaceManager = OiicSessionInterfaceManager.getInterfaceManager();
	}

	public int doOperation(boolean isBack) throws OiifbEndIterateException {
		// The iterator receives 1 when moving back and 0 when moving forward; the instantiation
		// runs in both cases.
		int retVal = isBack ? 1 : 0;

		OiiolTextLogger.appendText(OiixResourceBundle.getString(
				"oracle.sysman.oii.oiir.OiirRuntimeRes", "S_ADDNODE_INSTANTIATE"));

		OiifrProgressActionListener oProgressListnr = (OiifrProgressActionListener) m_interfaceManager.getProgressListener();

		if (oProgressListnr != null) {
			oProgressListnr.onStartPhase(64);
			oProgressListnr.setStatus(OiixResourceBundle.getString(
					"oracle.sysman.oii.oiir.OiirRuntimeRes", "S_ADDNODE_INSTANTIATE"));
		}

		OiiiInstallAreaControl oAreaControl = OiiiInstallAreaControl.getInstallAreaControl();
		OiiiInstallInventory oInventory = oAreaControl.getInstallInventory();
		// The home path comes from the variable owner passed in; a path with no inventory entry,
		// or a home that is not CRS, skips instantiation but still reports progress.
		OiisVariable oOhPath = m_vo.getVariable("ORACLE_HOME");
		String sOhPath = (String) oOhPath.getValue();
		OiiiOracleHomeInfo oInfo = oInventory.getHomeWithLocation(sOhPath);
		if (oInfo != null && oInfo.isCRSHome())
		{
			OiipgAddNodeInstantiate addnodeInst = new OiipgAddNodeInstantiate();
			addnodeInst.instantiate(m_vo.getSession());
		}
		
		if (oProgressListnr != null) {
			oProgressListnr.addPercentage(1);
			oProgressListnr.onDonePhase(64);
		}

		return retVal;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.sysman.oii.oiif.oiifb.OiifbCondWizOperation#dispose()
	 */

	public void dispose() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see oracle.sysman.oii.oiif.oiifb.OiifbCondWizOperation#getNext()
	 */

	public int getNext() {
		// Index given by the caller; OiifwAddNodePhaseWCDE passes 1, the count of elements queued
		// so far.
		return m_nextInd;
	}

	public String getName() {
		return this.getClass().getName();
	}
}
