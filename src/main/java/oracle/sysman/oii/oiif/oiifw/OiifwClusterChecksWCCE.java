/*
 * Runs a cluster availability step in an installer wizard and writes back which remote nodes can
 * be used. When a node list is set, doOperation first looks for an inventory path shared across
 * the nodes. If it finds one, it shows an alert and returns early. Otherwise it checks that the
 * local and remote node settings agree, keeps only the nodes that are alive and pass user
 * equivalence, and then tests private node names and virtual host names. Results go into the
 * shared OiicClusterInstallInfo, which getNodeStatus and processFailures later read. Surviving
 * nodes are written back into EXISTING_REMOTE_NODES and REMOTE_CLEAN_MACHINES, and progress is
 * reported through the session's listener.
 */
package oracle.sysman.oii.oiif.oiifw;

import java.io.IOException;
import java.util.List;

import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.InvalidNodeListException;
import oracle.ops.mgmt.cluster.SharedDeviceException;
import oracle.sysman.oii.oiic.OiicClusterInstallInfo;
import oracle.sysman.oii.oiic.OiicIClusterNode;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiic.OiicSessionContext;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiif.oiifb.OiifbCondWizOperation;
import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterChecks;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterException;
import oracle.sysman.oii.oiip.oiipg.OiipgClusterInvSetup;
import oracle.sysman.oii.oiip.oiipg.OiipgOracleHomes;
import oracle.sysman.oii.oiip.oiipg.OiipgPropertyLoader;
import oracle.sysman.oii.oiip.oiipg.OiipgRemoteOpsException;
import oracle.sysman.oii.oiis.OiisAdvisedValue;
import oracle.sysman.oii.oiis.OiisVarSettingException;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixFunctionOps;
import oracle.sysman.oii.oiix.OiixOraparam;
import oracle.sysman.oii.oiix.OiixProgressListener;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Client of Cluster Availability checks package oracle.ops.mgmt.cluster
 * 
 * 
 * DESCRIPTION This is a concrete iterate object plugged into wizard's CCE and
 * is run for makeing EXISTING_REMOTE_NODES and REMOTE_CLEAN_MACHINES variables'
 * value be set internally.
 */

public class OiifwClusterChecksWCCE implements OiifbCondWizOperation
{

    private final static boolean s_debug = false;

    private final static int s_debugCategory = 4;

    /**
     * 
     * Number of test performed in cluster
     */

    private static final int NUM_VARIABLE_TESTS = 3;

    /**
     * Used to join the status and failure messages. It falls back to "\n" when the line.separator
     * property is absent.
     */
    private final String m_sLineSeparator = System.getProperty("line.separator", "\n");

    /**
     * 
     * Number of test performed to validate existing nodes.
     */

    private static final int NUM_EXISTING_NODES_TESTS = 3;

    /**
     * 
     * Number of test performed to validate remote nodes.
     */

    private static final int NUM_REMOTE_NODES_TESTS = 5;

    /**
     * Time out for testing connectivity for the public node list
     */
    private final int m_iPublicNodeTimeOut = Integer.getInteger("oracle.installer.timeout.publicnode", 30)
            .intValue();

    /**
     * Time out for testing connectivity for the private node list
     */
    private final int m_iPrivateNodeTimeOut = Integer.getInteger("oracle.installer.timeout.privatenode", 30)
            .intValue();

    /**
     * Time out for testing checking reachability for the Virtual HostNames
     */
    private final int m_iVirtualHostTimeOut = Integer.getInteger("oracle.installer.timeout.virtualhostname", 3)
            .intValue();

    /**
     * index of the next step in wizard
     */
    private int m_nextInd;

    /**
     * instance of the valuen object passed into CCE
     */
    private OiicSessionContext m_vo;

    /**
     * Taken from the context at construction. It is used only to get the progress listener that
     * doOperation updates.
     */
    private OiicPullSession m_instSession;

    /**
     * Calls vo.getSession() right away, so a null context fails here rather than later in
     * doOperation. nextInd is kept unchanged and returned by getNext whatever the checks find.
     */
    public OiifwClusterChecksWCCE(OiicSessionContext vo, int nextInd)
    {
        this.m_vo = vo;
        m_instSession = m_vo.getSession();
        this.m_nextInd = nextInd;
    }

    public void initialize()

    throws OiifbEndIterateException
    {
        // There is nothing to do here
    }

    public void dispose()

    {
        // There is nothing to do here
    }

    /**
     * Reads ORACLE_HOME and ORACLE_HOME_NAME from the context and casts them to String. It creates
     * a home entry only when is10gRegistrySetupRequired returns false for the home name; otherwise
     * it does nothing.
     */
    private void setupOldStyleRegEntries()
    {
        OiisVariable oOhPath = m_vo.getVariable("ORACLE_HOME");
        String sOhPath = (String) oOhPath.getValue();
        OiisVariable oOhName = m_vo.getVariable("ORACLE_HOME_NAME");

        String sOhName = (String) oOhName.getValue();
        if (!OiipgOracleHomes.is10gRegistrySetupRequired(sOhName))
        {
            OiipgOracleHomes.createOracleHomeEntry(sOhPath, sOhName);
        }

    } // setupOldStyleRegEntries

    /**
     * Checks the availability of the cluster nodes, the private node names and
     * the virtual host names.
     * 
     * @param bBack
     *        boolean flag indicating whether to do backward movement
     * @return
     *         <ul>
     *         <li>0- no errors
     *         <li>1- errors, stop
     *         </ul>
     * @exception OiifbEndIterateException
     *            throws exception when there is no more iteration
     */
    public int doOperation(boolean bBack)

    throws OiifbEndIterateException
    {

        // Stays 0 unless the shared inventory alert, a caught cluster exception or processFailures
        // sets it to 1. The wizard reads 1 as stop.
        int retVal = 0;

        boolean ignoreSharedInventory = false;

        String boolVal = null;

        // Only the exact text "true", in any letter case, turns the shared inventory check off.
        // Any other value, or no property at all, leaves it on.
        if (System.getProperty("oracle.installer.ignoreSharedInventory") != null)
        {

            boolVal = System.getProperty("oracle.installer.ignoreSharedInventory");

            if ((boolVal.equalsIgnoreCase("true")))
                ignoreSharedInventory = true;

        }

        /*
         * location for the metalink_note_loc
         */
        String metalink_loc = null;

        // Optional note location from oraparam. It is appended to the shared inventory message
        // only when present.
        if ((OiixOraparam.getOraparamProfileString("METALINK_NOTE_FOR_SHARED_INVENTORY", null)) != null)
            metalink_loc = OiixOraparam.getOraparamProfileString("METALINK_NOTE_FOR_SHARED_INVENTORY", null);

        // Going back skips every check and returns 1. The properties above are read first but are
        // not used on this path.
        if (bBack)
        {
            return 1;
        }

        // With no cluster nodes there is nothing to check, so it returns 0. This happens before
        // the registry entries are set up and before any variable is changed.
        String[] allNodes = (String[]) m_vo.getVarValue("CLUSTER_NODES");

        if ((allNodes == null) || (allNodes.length == 0))
        {
            return retVal;
        }

        // Setup the old style register entries
        setupOldStyleRegEntries();

        String[] asMessageArgs = new String[1];
        String sLocalNode = (String) m_vo.getVarValue("LOCAL_NODE");

        // Get Remote nodes (allNodes - local_node) to display to the user

        String sNodes = OiixFunctionOps.implodeList(allNodes, ",");
        // The remote list shown to the user is CLUSTER_NODES minus LOCAL_NODE, not the
        // REMOTE_NODES variable read below.
        String[] asRemoteNodeList = OiixFunctionOps.subtractStr(allNodes, sLocalNode);
        String sRemoteNodes = OiixFunctionOps.implodeList(asRemoteNodeList, ",");

        asMessageArgs[0] = sRemoteNodes;

        OiiolTextLogger.appendText(OiixResourceBundle.getString("S_PERFORMING_AVAILABILITY_CHECKS", asMessageArgs));

        String[] asRemoteNodes = (String[]) m_vo.getVarValue("REMOTE_NODES");
        String[] asExistingNodes = (String[]) m_vo.getVarValue("EXISTING_REMOTE_NODES");
        // Null node variables count as zero nodes, so the progress total below stays defined.
        int nRemoteNodes = asRemoteNodes == null ? 0 : asRemoteNodes.length;
        int nExistingNodes = asExistingNodes == null ? 0 : asExistingNodes.length;
        OiisVariable oPrivateNodeNames = m_vo.getVariable("CLUSTER_NEW_PRIVATE_NODE_NAMES");
        String[] asPrivateNodeNames = (String[]) oPrivateNodeNames.getValue();
        String[] asVirtualHostNames = (String[]) m_vo.getVarValue("CLUSTER_NEW_VIRTUAL_HOSTNAMES");
        /*
         * If the inventory location is not set in the session, read it from
         * the file given by oracle.installer.invPtrLoc.
         */

        String sInvLoc = (String) m_vo.getVarValue("INVENTORY_LOCATION");
        // Falls back to the pointer file only when INVENTORY_LOCATION is null or empty. If reading
        // it throws IOException, the message goes to stderr and sInvLoc keeps its old value. That
        // value is null or empty, so the shared check below is skipped.
        if ((sInvLoc == null || sInvLoc.equalsIgnoreCase("")) && (System.getProperty("oracle.installer.invPtrLoc") != null))
        {
            String sInvPtrLoc = System.getProperty("oracle.installer.invPtrLoc");
            OiipgPropertyLoader iPropLoad = new OiipgPropertyLoader();
            try
            {
                sInvLoc = iPropLoad.getLocationFileLoc(sInvPtrLoc);
            }
            catch (IOException e)
            {

                System.err.println(e.getMessage());
            }
        }

        /*
         * check to see if the inventory location is a shared device
         */

        if (!ignoreSharedInventory && allNodes.length > 1 && (sInvLoc != null && !sInvLoc.equalsIgnoreCase("")))
        {

            try
            {
                // The shared check runs only with more than one node, a non-empty location and no
                // ignore flag. If isSharedPath throws SharedDeviceException or
                // InvalidNodeListException, the exception is logged and the availability checks go
                // ahead as if the path were not shared.
                if (Cluster.isSharedPath(sInvLoc, allNodes, sLocalNode))
                {
                    // Construct the title
                    String sTitle = OiixResourceBundle.getString("OIIFW1002");

                    String[] args1 = new String[1];

                    String[] args2 = new String[1];

                    args1[0] = sInvLoc;

                    // args2 is filled only when a note location exists, and it is read only under
                    // the same condition.
                    if (metalink_loc != null)
                        args2[0] = metalink_loc;

                    StringBuffer sb = (new StringBuffer(""));

                    sb.append(OiixResourceBundle.getString("S_INVENTORY_SHARED_ERROR_DESCRIPTION", args1));

                    if (metalink_loc != null)
                        sb.append(OiixResourceBundle.getString("S_INVENTORY_SHARED_ERROR_DESCRIPTION2", args2));

                    // add message to continues
                    if (!OiicPullSession.isSilentMode())
                        sb.append(OiixResourceBundle.getString("S_CONTINUE"));

                    // Whatever the choice, the method returns right after this alert. No
                    // availability check runs and no variable is updated. A result of 2 makes the
                    // step stop with 1; any other result returns 0.
                    int result = OiifmAlert.displayAlert(sTitle, sb.toString(), 30, 3, 2,
                            10);
                    if (result == 2)
                        retVal = 1;

                    OiiolTextLogger.appendText(sb.toString());

                    return retVal;

                }
            }
            catch (SharedDeviceException e)
            {
                OiiolTextLogger.appendException(e);
            }
            catch (InvalidNodeListException e)
            {
                OiiolTextLogger.appendException(e);
            }
        }

        // Clears earlier availability results in the shared install info, so repeated runs do not
        // mix old node errors with new ones.
        OiicClusterInstallInfo clusterInfo = OiicClusterInstallInfo.getClusterInstallInfo();
        clusterInfo.resetAvailability();
        OiixProgressListener progressListener = m_instSession.getProgressListener();
        progressListener.setStatus(OiixResourceBundle.getString("S_PERFORMING_AVAILABILITY_CHECKS", asMessageArgs));
        progressListener.setTitle(OiixResourceBundle.getString("S_PERFORMING_AVAILABILITY_CHECKS", asMessageArgs));

        // Total progress units. For example, 2 existing and 3 remote nodes give 3 + 3*2 + 5*3 =
        // 24.
        progressListener.setTotalBytes(NUM_VARIABLE_TESTS + (NUM_EXISTING_NODES_TESTS * nExistingNodes) + (NUM_REMOTE_NODES_TESTS * nRemoteNodes));

        // Defaults to the unchecked lists, so a null or empty input passes through unchanged.
        String[] asActualExistingNodes = asExistingNodes;
        String[] asActualRemoteNodes = asRemoteNodes;

        String[] asExistingDownNodes = null;
        String[] asRemoteDownNodes = null;
        String[] asCleanMachines = null;

        try
        {
            // Throws OiipgClusterException on the first inconsistency, which jumps to the catch
            // below and stops the step. The boolean result is not used here.
            validateClusterVariables(sLocalNode, asRemoteNodes, allNodes);
            progressListener.addBytes(NUM_VARIABLE_TESTS);

            if (asExistingNodes != null && asExistingNodes.length > 0)
            {
                asActualExistingNodes = validateNodes(sLocalNode, asExistingNodes, sInvLoc, clusterInfo, progressListener);
                // Down existing nodes are found by subtraction, because validateNodes returns only
                // the nodes that passed. For example, {b,c} with only c passing gives {b}.
                if (asActualExistingNodes.length < asExistingNodes.length)
                {
                    asExistingDownNodes = OiixFunctionOps.subtract(asExistingNodes, asActualExistingNodes);
                }
            }

            if (asRemoteNodes != null && asRemoteNodes.length > 0)
            {
                asActualRemoteNodes = validateNodes(sLocalNode, asRemoteNodes, sInvLoc, clusterInfo, progressListener);
            }

            // Only remote nodes that passed validateNodes are checked for a clean inventory. If
            // none passed, asCleanMachines stays null and REMOTE_CLEAN_MACHINES is left alone.
            if ((asActualRemoteNodes != null) && (asActualRemoteNodes.length > 0))
            {
                // Determine which remote nodes have a clean oraInventory.

                String sLogMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "OIIFW1009");
                OiiolTextLogger.appendText(sLogMsg);
                progressListener.setStatus(sLogMsg);

                asCleanMachines = OiipgClusterInvSetup.getCleanMachines(asActualRemoteNodes);
            }
            progressListener.addBytes(nRemoteNodes);
            if (asPrivateNodeNames != null && asPrivateNodeNames.length > 0)
            {
                String sLogMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "OIIFW1003");
                OiiolTextLogger.appendText(sLogMsg);
                progressListener.setStatus(sLogMsg);
                // The private name and virtual host tests below receive the full REMOTE_NODES
                // list, not the filtered one. Their outcomes are recorded in clusterInfo rather
                // than returned.
                OiipgClusterChecks.performPrivateNodeNameTests(asPrivateNodeNames, asRemoteNodes, m_iPrivateNodeTimeOut,
                        clusterInfo, null);
            }
            progressListener.addBytes(nRemoteNodes);
            if (asVirtualHostNames != null && asVirtualHostNames.length > 0)
            {
                String sLogMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "OIIFW1004");
                OiiolTextLogger.appendText(sLogMsg);
                progressListener.setStatus(sLogMsg);
                OiipgClusterChecks.performVirtualHostNameTests(asVirtualHostNames, asRemoteNodes, m_iVirtualHostTimeOut,
                        clusterInfo, null);
            }
            progressListener.addBytes(nRemoteNodes);

            // The per-node status report is logged only for multi-node clusters. Existing nodes
            // are listed only when the EXISTING_REMOTE_NODES count is non-zero.
            if (allNodes.length > 1)
            {
                StringBuffer sb = new StringBuffer(OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes",
                        "OIIFW1014"));
                sb.append(m_sLineSeparator);
                if (nExistingNodes > 0)
                {
                    sb.append(getNodeStatus(clusterInfo, asExistingNodes));
                    sb.append(m_sLineSeparator);
                }
                sb.append(getNodeStatus(clusterInfo, asRemoteNodes));
                sb.append(m_sLineSeparator);
                sb.append(OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "OIIFW1013"));
                sb.append(m_sLineSeparator);
                OiiolTextLogger.appendText(sb.toString());
            }
            // Down remote nodes are taken from the errors recorded in clusterInfo during all the
            // tests above, not from the survivors of validateNodes. So a failed private name or
            // virtual host test also counts.
            retVal = processFailures(asExistingDownNodes, clusterInfo.getNodesWithErrors(asRemoteNodes));
            try
            {
                // EXISTING_REMOTE_NODES is narrowed only when some existing node went down.
                // Otherwise the variable keeps its original value.
                if (asExistingDownNodes != null && asExistingDownNodes.length > 0)
                {
                    OiisVariable oExistingNodesVar = m_vo.getVariable("EXISTING_REMOTE_NODES");
                    oExistingNodesVar.setValue(new OiisAdvisedValue(asActualExistingNodes, true));
                }
                if (asCleanMachines != null && asCleanMachines.length > 0)
                {
                    OiisVariable oRemoteCleanMachinesVar = m_vo.getVariable("REMOTE_CLEAN_MACHINES");
                    oRemoteCleanMachinesVar.setValue(new OiisAdvisedValue(asCleanMachines, true));
                }
            }
            catch (OiifbCancelException e)
            {

                OiiolTextLogger.appendException(e);
            }
            catch (OiisVarSettingException e)
            {
                OiiolTextLogger.appendException(e);

            }
        }

        // catch the RemoteOpsException
        catch (OiipgRemoteOpsException e)
        {
            String sTitle = OiixResourceBundle.getString("OIIFW1002");
            OiifmAlert.displayError(e.getErrorMessage(), sTitle);
            retVal = 1;
        }
        catch (OiipgClusterException e)
        {
            String sTitle = OiixResourceBundle.getString("OIIFW1002");
            OiifmAlert.displayError(e.getErrorMessage(), sTitle);
            retVal = 1;
        }
        // Reached after the normal path and after either caught exception. The early returns above
        // end without calling it.
        progressListener.onDoneProgress();

        return retVal;
    }

    /**
     * Builds one block per node: a header line, then either each recorded availability error on
     * its own line, or a single success line when the node is available. It returns an empty
     * string for a null or empty array.
     */
    private String getNodeStatus(OiicClusterInstallInfo clusterInfo, String[] nodes)
    {

        StringBuffer sb = new StringBuffer("");
        if (nodes != null && nodes.length > 0)
        {
            for (int i = 0; i < nodes.length; i++)
            {
                sb.append(OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "OIIFW1011", new String[]
                { nodes[i] }));
                sb.append(m_sLineSeparator);
                OiicIClusterNode oNode = clusterInfo.getNode(nodes[i]);
                if (!oNode.isAvailable())
                {
                    List oErrList = oNode.getAvailabilityErrorList();

                    for (int j = 0, iSize = oErrList.size(); j < iSize; j++)
                    {
                        sb.append(oErrList.get(j));
                        sb.append(m_sLineSeparator);
                    }
                }
                else
                {
                    sb.append(OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "OIIFW1012"));
                    sb.append(m_sLineSeparator);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Narrows asNodes in two passes. First, getAliveNodes keeps the nodes reachable within the
     * public timeout. Second, the local node is added, user equivalence is checked on the combined
     * list, and the local node is removed again, so it is never part of the result. Failures are
     * recorded in clusterInfo.
     */
    private String[] validateNodes(String sLocalNode, String[] asNodes, String sInvLoc, OiicClusterInstallInfo clusterInfo, OiixProgressListener progressListener)
            throws OiipgClusterException, OiipgRemoteOpsException
    {
        String[] asActualNodes = asNodes;
        String sLogMsg = null;
        String sNodes = OiixFunctionOps.implodeList(asNodes, ",");
        sLogMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "OIIFW1005", new String[]
        { sNodes });
        OiiolTextLogger.appendText(sLogMsg);
        progressListener.setStatus(sLogMsg);
        sLogMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "OIIFW1006");
        OiiolTextLogger.appendText(sLogMsg);
        progressListener.setStatus(sLogMsg);
        asActualNodes = OiipgClusterChecks.getAliveNodes(asActualNodes, m_iPublicNodeTimeOut, clusterInfo, null);
        // Progress grows by the input count at each of three places here, even when nodes were
        // dropped. This gives 3 units per node, matching the per-node test weight used for
        // existing nodes.
        progressListener.addBytes(asNodes.length);
        sLogMsg = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "OIIFW1007");
        OiiolTextLogger.appendText(sLogMsg);
        progressListener.setStatus(sLogMsg);
        String[] asNodesToTest = OiixFunctionOps.unionStr(sLocalNode, asActualNodes);
        asNodesToTest = OiipgClusterChecks.checkUserEquivalence(asNodesToTest, clusterInfo);
        asActualNodes = OiixFunctionOps.subtractStr(asNodesToTest, sLocalNode);
        progressListener.addBytes(asNodes.length);
        progressListener.addBytes(asNodes.length);
        return asActualNodes;
    }

    /**
     * Runs three ordered tests and throws OiipgClusterException with the matching message key on
     * the first failure. The tests are: remote nodes must be a subset of cluster nodes; the local
     * node must be in the cluster; and the local node must not be remote. For example, cluster
     * {a,b,c} with local a and remote {b,d} fails the first test.
     */
    private boolean validateClusterVariables(String sLocalNode, String[] asRemoteNodes, String[] asClusterNodes) throws OiipgClusterException
    {
        // Make Sure that REMOTE_NODES is a subset of CLUSTER_NODES
        List oRemoteNodes = OiixVectorOps.strArr2Vect(asRemoteNodes);
        List oClusterNodes = OiixVectorOps.strArr2Vect(asClusterNodes);
        // Test 1
        if (!OiixVectorOps.vectorSubset(oRemoteNodes, oClusterNodes))
        {
            String sRemoteNodes = OiixFunctionOps.implodeList(asRemoteNodes, ",");
            String sClusterNodes = OiixFunctionOps.implodeList(asClusterNodes, ",");
            String[] args =
            { sRemoteNodes, sClusterNodes };

            throw new OiipgClusterException("OUI-25022", OiixResourceBundle.getString("OUI-25022", args));
        }

        // Test 2
        if (!oClusterNodes.contains(sLocalNode))
        {
            throw new OiipgClusterException("OUI-25023", OiixResourceBundle.getString("OUI-25023"));
        }

        // Test 3
        if (oRemoteNodes.contains(sLocalNode))
        {
            String sRemoteNodes = OiixFunctionOps.implodeList(asRemoteNodes, ",");
            String[] args =
            { sLocalNode, sRemoteNodes };
            throw new OiipgClusterException("OUI-25024", OiixResourceBundle.getString("OUI-25024", args));
        }
        return true;
    }

    /**
     * Returns 0 when nothing is down. Down existing nodes alone give a three-button alert, and the
     * result is 0 only when the user picks choice 1. Any down remote node switches to the
     * single-button alert type 20 and always returns 1; in that case both messages are joined by a
     * line separator.
     */
    private int processFailures(String[] asExistingDownNodes, String[] asRemoteDownNodes)
    {
        String sNodesDownMsg = ""; // NOI18N
        int iAlertType = 10;
        int iButtons = 3;
        int iDefaultBtn = 1;

        int iUserChoice = 1;
        boolean bShowAlert = false;
        int retVal = 0;

        boolean bExistingNodesDown = asExistingDownNodes != null && asExistingDownNodes.length > 0;
        boolean bRemoteNodesDown = asRemoteDownNodes != null && asRemoteDownNodes.length > 0;

        if (bExistingNodesDown)
        {
            String[] args =
            { OiixFunctionOps.implodeList(asExistingDownNodes, ",") };
            String sExistingNodesDownMsg = OiixResourceBundle.getString("OUI-25021", args); // NOI18N
            sNodesDownMsg = sExistingNodesDownMsg;
            iAlertType = 10;
            iButtons = 3;
            iDefaultBtn = 1;
            bShowAlert = true;
        }

        if (bRemoteNodesDown)
        {
            String[] args =
            { OiixFunctionOps.implodeList(asRemoteDownNodes, ",") };
            String sRemoteNodesDownMsg = OiixResourceBundle.getString("OUI-25020", args); // NOI18N
            if (bExistingNodesDown)
            {
                sNodesDownMsg = sNodesDownMsg + m_sLineSeparator; // NOI18N
            }
            sNodesDownMsg = sNodesDownMsg + sRemoteNodesDownMsg;
            iAlertType = 20;
            iButtons = 1;
            iDefaultBtn = 1;
            bShowAlert = true;
        }

        if (bShowAlert)
        {
            // Construct the title
            String sTitle = OiixResourceBundle.getString("OIIFW1002"); // NOI18N
            iUserChoice = OiifmAlert.displayAlert(sTitle, sNodesDownMsg, iAlertType, iButtons, iDefaultBtn);
            if (iAlertType == 20)
            {
                // Cancel Always
                retVal = 1;
            }
            else
            {
                if (iUserChoice == 1)
                {
                    retVal = 0;
                }
                else
                {
                    retVal = 1;
                }
            }
        }
        else
        {
            retVal = 0;

        }
        return retVal;

    }

    /**
     * Reports the runtime class name, so a subclass would report its own name.
     */
    public String getName()
    {
        return this.getClass().getName();
    }

    /**
     * Returns the index fixed at construction, regardless of what doOperation returned.
     */
    public int getNext()
    {
        return this.m_nextInd;
    }

}
