/*
 * Builds and runs the install-phase wizard sequence for an install or deinstall session.
 * initialize reads the session plan, reloading it from the saved context when it is empty. It then
 * decides which phases apply, sizes the progress bar and queues the matching wizard elements, in
 * order, into an OiifbCondIterator. doOperation configures the shared progress listener and walks
 * that iterator. Several queued elements receive this object and share state through it: the
 * static addition and removal lists, the deinstall log, the interrupted and cancelled flags, the
 * current phase and the lazily created synch object; initialize must run before doOperation, which
 * uses the iterator it creates.
 */
package oracle.sysman.oii.oiif.oiifw;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicAdditionalUtilityWCDE;
import oracle.sysman.oii.oiic.OiicConfigInitializeWCCE;
import oracle.sysman.oii.oiic.OiicDeinstallSession;
import oracle.sysman.oii.oiic.OiicDelSession;
import oracle.sysman.oii.oiic.OiicInstSaveInvWCCE;
import oracle.sysman.oii.oiic.OiicInstallSession;
import oracle.sysman.oii.oiic.OiicInstallTimeSession;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiic.OiicSessionInterfaceManager;
import oracle.sysman.oii.oiic.OiicSessionPlan;
import oracle.sysman.oii.oiic.OiicUpdatesForInstallWCCE;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbCondIterator;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbProgressControl;
import oracle.sysman.oii.oiif.oiifb.OiifbWizOperation;
import oracle.sysman.oii.oiif.oiifr.OiifrProgressActionListener;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiio.oiiol.OiiolActionLogEntry;
import oracle.sysman.oii.oiio.oiiol.OiiolLogManipulator;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;

public class OiifwActionsPhaseWCDE implements OiifbWizOperation {
	/**
	 * Batch size passed to the plan when fetching additions and removals; s_iActionSize starts at
	 * this value but is changed separately through setActionSize.
	 */
	public static final int DEFAULT_ACTION_SIZE = 10;
	private static int s_iActionSize = DEFAULT_ACTION_SIZE;

	// valid phases and their corresponding phase numbers
	public static final int DEINSTALL = 0x00;
	/**
	 * Phase values are distinct bits so they can be OR-ed into m_phases; DEINSTALL is zero and so
	 * cannot be tested as a bit.
	 */
	public static final int PHASE_1 = 0x01; // Phase1 - File Removals
	public static final int PHASE_LINK = 0x02; // Link files
	public static final int PHASE_POSTLINK = 0x04;
	public static final int PHASE_2 = 0x08; // Phase2 - File Install
	public static final int PHASE_LANGADDON = 0x10;
	public static final int FASTCOPY_DEINSTALLS = 0x20;

	/**
	 * Static, so each initialize call overwrites them for every instance; s_vDeinstallCompList is
	 * not reassigned in lang add-on mode.
	 */
	public static Vector s_installList = null;
	public static Vector s_vDeinstallCompList = null;

	/**
	 * Bit set of phases handed to the progress setup in doOperation, with m_iLastPhase holding the
	 * last phase selected; removals plus additions on a cluster give
	 * PHASE_1|PHASE_2|PHASE_LINK|FASTCOPY_DEINSTALLS|PHASE_LANGADDON (0x3B, plus PHASE_POSTLINK
	 * when linking) and a last phase of PHASE_LANGADDON.
	 */
	private int m_phases = 0;
	private int m_iLastPhase = 0;
	private boolean m_bNeedLinkPhase = true;
	private OiicInstallTimeSession m_instSession;
	private OiicSessionPlan m_sessionPlan;
	/**
	 * Stays -1 until a queued element calls setCurrentPhase.
	 */
	private int m_currentPhase = -1;
	private long m_lStartTime = 0;
	private boolean m_bInstallInterrupted = false;
	private OiifbEndIterateException m_interruptedException = null;
	private boolean m_bSessionCancelled = false;

	private OiifbProgressControl m_progressControl;
	private OiifbCondIterator m_actionsPhaseIterator;
	private Object m_synchObject;
	private OiiolLogManipulator m_deinstLog;

	/**
	 * Sum of the install bytes and the weighted deinstall bytes, sent to the listener as its total
	 * in doOperation.
	 */
	private long m_lTotalProgressBytes; /* for progress bar */

	/**
	 * The link decision is made once here from the platform and the oracle.installer.link
	 * property, so later changes to that property do not affect this instance.
	 */
	public OiifwActionsPhaseWCDE(OiicInstallTimeSession instSession) {
		m_instSession = instSession;
		m_sessionPlan = m_instSession.getSessionPlan();
		m_bNeedLinkPhase = isLinkPhaseNeeded();
		m_progressControl = new OiifbProgressControl();
	}

	public OiicInstallTimeSession getInstallSession() {
		return m_instSession;
	}

	public boolean isInstallInterrupted() {
		return m_bInstallInterrupted;
	}

	public void setInstallInterrupted(boolean bInterrupted) {
		m_bInstallInterrupted = bInterrupted;
	}

	public boolean isSessionCancelled() {
		return m_bSessionCancelled;
	}

	public void setSessionCancelled(boolean bSessionCancelled) {
		m_bSessionCancelled = bSessionCancelled;
	}

	public OiifbEndIterateException getInterruptedException() {
		return m_interruptedException;
	}

	public void setInterruptedException(OiifbEndIterateException ex) {
		m_interruptedException = ex;
	}

	public OiifbProgressControl getProgressControl() {
		return m_progressControl;
	}

	public void setDeinstallLog(OiiolLogManipulator oDeinstLog) {
		m_deinstLog = oDeinstLog;
	}

	public OiiolLogManipulator getDeinstallLog() {
		return m_deinstLog;
	}

	/**
	 * Requires setDeinstallLog to have been called first, otherwise m_deinstLog is null.
	 */
	public void addLogEntry(OiiiCompInstallID cid, OiiolActionLogEntry ale)
			throws IOException {
		m_deinstLog.addEntry(ale);
	}

	public void initialize() throws OiifbEndIterateException {
		// for install save inventory
		try {
			// An empty plan is reloaded from the saved session context; the cast means a session
			// that is not an OiicPullSession fails here, and any such exception is rethrown as an
			// OiifbEndIterateException.
			if (m_sessionPlan.isEmpty()) {
				m_instSession.getSessionContext().readContext();
				m_sessionPlan = OiicSessionPlan
						.readPlan((OiicPullSession) m_instSession);
				m_instSession.setSessionPlan(m_sessionPlan);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new OiifbEndIterateException(e.getMessage());
		}

		// Dispose unused UI objects
		if (m_instSession instanceof OiicInstallSession) {
			((OiicInstallSession) m_instSession).disposeUnusedUIObjects();
		}

		// what is the next element to show after this
		int next = 0;

		// Elements run in the order they are added here; next counts them and is handed to the
		// cluster copy element as its index.
		Vector vInstallPhaseElements = new Vector(5, 2);

		s_installList = m_sessionPlan
				.getSuccessfulAdditions(DEFAULT_ACTION_SIZE);

		if (s_installList.size() > 0) {
			// set the library update wiz screen
			OiifwUpdateLibrariesWCCE libsWCCE = new OiifwUpdateLibrariesWCCE(
					this);
			next++;
			vInstallPhaseElements.addElement(libsWCCE);

		}

		long lDeinstallBytes = 0;
		OiifwDeinstallPhaseWCCE deinstallWCCE = null;

		Vector vDeinstallOneOffList = null;

		// THis is media cleanup for langaddon session so homes related actions
		// wont be processed for this.
		List homesToRemove = null;

		boolean isLangAddOn = OiicPullSession.isLangAddonMode();
		boolean bClusterPhaseNeeded = isClusterPhaseNeeded();

		long lInstallBytes = 0;

		// Lang add-on sessions skip all removal work, so no deinstall element is queued and
		// homesToRemove stays null.
		if (!isLangAddOn) {
			//
			// Instantiate the DeinstallPhase Progress Element
			//
			s_vDeinstallCompList = m_sessionPlan
					.getRemoves(DEFAULT_ACTION_SIZE);
			vDeinstallOneOffList = m_sessionPlan.getOneoffRemoves();
			homesToRemove = m_sessionPlan.getHomesToRemove();

			// Starts as the plain removal count; it is replaced by a weighted share below when
			// additions also exist.
			lDeinstallBytes = s_vDeinstallCompList.size();

			// A deinstall element is queued if there is any component removal, one-off removal or
			// home to remove.
			if ((s_vDeinstallCompList != null && s_vDeinstallCompList.size() > 0)
					|| (vDeinstallOneOffList != null && vDeinstallOneOffList
							.size() > 0)
					|| (homesToRemove != null && homesToRemove.size() > 0)) {
				next++;
				deinstallWCCE = new OiifwDeinstallPhaseWCCE(this);
				vInstallPhaseElements.addElement(deinstallWCCE);
				m_phases |= PHASE_1;
				m_iLastPhase = PHASE_1;
			}
		}

		OiifwInstallPhaseWCCE installWCCE = null;

		if (s_installList.size() > 0) {
			// next wizard element is the current element action progress bar
			next++;
			// display actions with additions/updates
			installWCCE = new OiifwInstallPhaseWCCE(this);
			vInstallPhaseElements.addElement(installWCCE);

			// Any addition enables the install, link and fast-copy-deinstall phases; post-link is
			// added only when the link phase is needed.
			m_phases |= PHASE_2 | PHASE_LINK | FASTCOPY_DEINSTALLS;

			if (m_bNeedLinkPhase)
				m_phases |= PHASE_POSTLINK;

			m_iLastPhase = PHASE_2;

			installWCCE.computeInstallProgressBytes(s_installList,
					bClusterPhaseNeeded);
			lInstallBytes = installWCCE.getInstallProgressBytes();
			m_lTotalProgressBytes += lInstallBytes;

			// A non-empty REMOTE_NODES list adds the PHASE_LANGADDON bit and makes it the last
			// phase.
			if (bClusterPhaseNeeded) {
				m_phases |= PHASE_LANGADDON;
				m_iLastPhase = PHASE_LANGADDON;
			}

			//
			// Share the progress bytes between deinstall and install,
			// weighting each removal at 30% of an install.
			if (!isLangAddOn) {
				if ((m_phases & PHASE_1) > 0) // take the phase 1 deinstall
												// adjustment only if phase 1 is
												// specified
				{
					// Example: 10 removals and 20 additions give deinstallCount max(1, 3.0) = 3
					// and nInstallPercent max(1, 2000/23) = 86, so with 8600 install bytes
					// lDeinstallBytes = (8600/86)*14 = 1400; integer division truncates each step,
					// and installCount is non-zero inside this branch.
					int deinstallCount = (int) Math.max(1, s_vDeinstallCompList
							.size() * 0.3);
					int installCount = s_installList.size();

					int nInstallPercent = Math.max(1, (installCount * 100)
							/ (deinstallCount + installCount));

					lDeinstallBytes = (lInstallBytes / nInstallPercent)
							* (100 - nInstallPercent);
				}
			}
		}

		// Without additions, the deinstall element keeps the raw removal count as its byte total.
		if (!isLangAddOn && deinstallWCCE != null) {
			deinstallWCCE.setDeinstallProgressBytes(lDeinstallBytes);
			m_lTotalProgressBytes += lDeinstallBytes;
		}

		// Add the RemoteHomeSetup too if needed
		if (m_instSession instanceof OiicPullSession && !isLangAddOn) {

			// Pull sessions outside lang add-on mode get remote home setup right after the install
			// element.
			vInstallPhaseElements
					.addElement(new OiifwRemoteHomeSetupWCCE(m_instSession
							.getSessionContext()));
			next++;

		}

		OiicSessionContext sessionContext = m_instSession.getSessionContext();

		int platGroup = OiixPlatform.getPlatGroup(OiixPlatform
				.getCurrentPlatform());

		// Pull sessions take this branch; other sessions take the else branch, whose casts expect
		// an OiicDeinstallSession or an OiicDelSession.
		if (m_instSession instanceof OiicPullSession) {
			// Add save inventory
			next++;
			vInstallPhaseElements.addElement(new OiicInstSaveInvWCCE(
					sessionContext, this));

			// Add additional Utility UI
			next++;
			vInstallPhaseElements.addElement(new OiicAdditionalUtilityWCDE(
					(OiicPullSession) m_instSession));

			// Add Updates for install UI
			next++;
			vInstallPhaseElements.addElement(new OiicUpdatesForInstallWCCE(
					(OiicPullSession) m_instSession));

			// Add configinitialize UI
			next++;
			vInstallPhaseElements.addElement(new OiicConfigInitializeWCCE(
					(OiicPullSession) m_instSession));

			// Boolean.getBoolean is true only when the system property oracle.installer.copy
			// equals true, ignoring case.
			if (Boolean.getBoolean("oracle.installer.copy")) {
				next++;
				OiifwClusterCopyWCCE oClusterCopyWCCE = new OiifwClusterCopyWCCE(
						sessionContext, next, false);
				// The copy element reuses the cluster progress range computed by the install
				// element, when one was created.
				if (installWCCE != null) {
					oClusterCopyWCCE.setProgressRange(installWCCE
							.getClusterRange());
				}
				oClusterCopyWCCE.setLocalInstallStartTime(System
						.currentTimeMillis());

				vInstallPhaseElements.addElement(oClusterCopyWCCE);
			}

			// Remote cluster operations are queued on Windows, except in lang add-on mode.
			if (platGroup == OiixPlatform.WINDOWS_GROUP
					&& !isLangAddOn) {

				next++;
				OiifwClusterRemoteOpsWCCE oClusterRemotOps = new OiifwClusterRemoteOpsWCCE(
						this);
				vInstallPhaseElements.addElement(oClusterRemotOps);
			}

			//
			// Instantiate the SaveInventory Element corresponding to the
			// clusteriterator
			//
			next++;
			vInstallPhaseElements.addElement(new OiifwClusterSaveInventoryWCCE(
					(OiicPullSession) m_instSession,
					-1));
		} else {
			// In this branch, Windows remote cluster operations come first, then an optional
			// cluster copy, then the inventory save.
			if (platGroup == OiixPlatform.WINDOWS_GROUP) {
				next++;
				vInstallPhaseElements.addElement(new OiifwClusterRemoteOpsWCCE(
						this));

			}
			if (Boolean.getBoolean("oracle.installer.copy")) {
				next++;
				vInstallPhaseElements.addElement(new OiifwClusterCopyWCCE(
						sessionContext, next, true,
						(OiicDeinstallSession) m_instSession));
			}

			next++;
			vInstallPhaseElements.addElement(new OiicInstSaveInvWCCE(
					sessionContext, this));

			next++;
			// Skip it for Langaddon action
			if (homesToRemove != null && homesToRemove.size() > 0) {
				vInstallPhaseElements
						.addElement(new OiifwRemoveHomesWCCE(
								(OiicDelSession) m_instSession,
								-1));
			}
		}

		// Start traversing the wizard sequence from this level.
		m_actionsPhaseIterator = new OiifbCondIterator(vInstallPhaseElements);
	}

	/**
	 * Clears the interrupted flag, configures the shared progress listener with the phase bits and
	 * total bytes, and records the start time for elapsed-time reporting before walking the queued
	 * elements; onDoneProgress is skipped if iterate throws.
	 */
	public int doOperation(boolean isBack) throws OiifbEndIterateException {
		m_bInstallInterrupted = false;

		OiicSessionInterfaceManager interfaceManager = OiicSessionInterfaceManager
				.getInterfaceManager();
		interfaceManager.setupInstallProgress(this, m_phases, m_iLastPhase);

		interfaceManager.getProgressListener().setTotalBytes(
				m_lTotalProgressBytes);
		m_lStartTime = System.currentTimeMillis(); /*
													 * for the elapsed time
													 * calculation
													 */

		int retVal;

		retVal = m_actionsPhaseIterator.iterate(isBack);

		interfaceManager.getProgressListener().onDoneProgress();

		return retVal;
	}

	long getInstallStartTime() {
		return m_lStartTime;
	}

	public int getCurrentPhase() {
		return m_currentPhase;
	}

	public void setCurrentPhase(int phase) {
		m_currentPhase = phase;
	}

	/**
	 * Returns the sum without changing s_iActionSize; with the default of 10, addActionSize(5)
	 * returns 15.
	 */
	public static int addActionSize(int sz) {
		return s_iActionSize + sz;
	}

	public static int getActionSize() {
		return s_iActionSize;
	}

	public static void setActionSize(int actionSize) {
		s_iActionSize = actionSize;
	}

	public boolean needLinkPhase() {
		return m_bNeedLinkPhase;
	}

	/**
	 * REMOTE_NODES is read as a String array; null or empty means no cluster phase.
	 */
	private boolean isClusterPhaseNeeded() {
		String asRemoteNodes[] = (String[]) m_instSession.getSessionContext()
				.getVarValue("REMOTE_NODES");
		return (asRemoteNodes != null && asRemoteNodes.length > 0);
	}

	/**
	 * Returns false only when oracle.installer.noSetup is true, ignoring case; an unset property
	 * counts as false.
	 */
	public boolean isSetupPhaseNeeded() {
		boolean bRetVal = true;
		if (System.getProperty("oracle.installer.noSetup", "false")
				.equalsIgnoreCase("true")) {
			bRetVal = false;
		}
		return bRetVal;
	}

	/**
	 * Linking is needed only in the UNIX platform group, and setting oracle.installer.link to
	 * false, ignoring case, turns it off.
	 */
	private boolean isLinkPhaseNeeded() {

		boolean retVal = false;

		if (System.getProperty("oracle.installer.link", "true")
				.equalsIgnoreCase("false"))
			return retVal;

		int curPlatId = OiixPlatform.getCurrentPlatform();
		int curPlatGroup = OiixPlatform.getPlatGroup(curPlatId);

		switch (curPlatGroup) {
		case OiixPlatform.UNIX_GROUP:
			retVal = true;
			break;
		default:
			break;
		}
		return retVal;
	}

	public void dispose() {
		if (m_actionsPhaseIterator != null) {
			m_actionsPhaseIterator.dispose();
		}

	}

	/**
	 * Shows a wait status while the inventory is synchronized; I/O and cancel failures become
	 * OiifbEndIterateException, and the status is cleared only after success.
	 */
	public void synchInstallInventory(OiifrProgressActionListener progressListener)
			throws OiifbEndIterateException {
		try {
			progressListener.setStatus(OiixResourceBundle.getString("S_SYNCH_INVENTORY_WAIT"));

			OiiiInstallAreaControl iac = OiiiInstallAreaControl
					.getInstallAreaControl();
			iac.synchInstallInventory();
		} catch (IOException ioe) {
			throw new OiifbEndIterateException(ioe.getMessage());
		} catch (OiifbCancelException e) {
			throw new OiifbEndIterateException(e.getMessage());
		}

		progressListener.setStatus("");

	}

	/**
	 * Synchronized so that concurrent callers all receive the same lazily created lock object.
	 */
	synchronized public Object getSynchObject() {
		if (m_synchObject == null) {
			m_synchObject = new Object();
		}

		return m_synchObject;
	}

}
