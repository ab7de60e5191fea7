/*
 * Runs one command on the given nodes one after another through a single ClusterCmd made with the
 * object, logging each attempt first. The first failure stops the loop, so later nodes are not
 * tried: a ClusterException or a nonzero exit code becomes an OiipgRemoteOpsException. dispose
 * drops the ClusterCmd, so runCmd must not be called after it.
 */
package oracle.sysman.oii.oiip.oiipg;

import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Runs an installer command on cluster nodes through the cluster layer.
 */
public class OiipgClusterRunCmd
{
  private ClusterCmd m_clusterCmd = new ClusterCmd();

  /**
   * The node list is not kept; each runCmd call takes its own.
   */
  public OiipgClusterRunCmd(String[] asNodes)
  {
  }

  /**
   * Runs the command on each of the nodes for the home sOhName, invoked from
   * the node sCurrentNode.
   */
  public void runCmd(String sCmd, String[] asNodes, String sOhName, String sCurrentNode)
               throws OiipgRemoteOpsException, OiipgRemoteFileOperationException
  {
    for (int i = 0; i < asNodes.length; i++)
    {
      OiiolTextLogger.appendText("Running on node " + asNodes[i] + " for home " + sOhName
                                 + " from node " + sCurrentNode + ": " + sCmd);
      int iExit;
      try
      {
        iExit = m_clusterCmd.runCmd(asNodes[i], sCmd);
      }
      catch (ClusterException e)
      {
        throw new OiipgRemoteOpsException(OiixResourceBundle.getString(
            "oracle.sysman.oii.oiir.OiirRuntimeRes", "S_REMOTE_CMD_FAILED", new Object[]{asNodes[i], e.getMessage()}));
      }
      // A command that returns, say, 2 is reported with the reason "exit code 2".
      if (iExit != 0)
        throw new OiipgRemoteOpsException(OiixResourceBundle.getString(
            "oracle.sysman.oii.oiir.OiirRuntimeRes", "S_REMOTE_CMD_FAILED", new Object[]{asNodes[i], "exit code " + iExit}));
    }
  }

  public void dispose()
  {
    m_clusterCmd = null;
  }
}
