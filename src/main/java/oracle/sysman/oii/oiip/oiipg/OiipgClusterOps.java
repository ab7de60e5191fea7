package oracle.sysman.oii.oiip.oiipg;

import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * File operations on cluster nodes through the cluster layer.
 */
public class OiipgClusterOps
{
  /**
   * Copies the file into the directory on each node.
   */
  public static void transferFileToNodes(String[] asNodes, String sSrcFile, String sDestDir)
               throws OiipgRemoteOpsException, OiipgRemoteFileOperationException
  {
    ClusterCmd cmd = new ClusterCmd();
    // Nodes are done in order, and the first failure ends the loop. Earlier nodes keep the copied
    // file and later ones are not tried.
    for (int i = 0; i < asNodes.length; i++)
    {
      try
      {
        cmd.transferFile(asNodes[i], sSrcFile, sDestDir);
      }
      catch (ClusterException e)
      {
        throw new OiipgRemoteFileOperationException(OiixResourceBundle.getString(
            "oracle.sysman.oii.oiir.OiirRuntimeRes", "S_REMOTE_COPY_FAILED",
            new Object[]{sSrcFile, asNodes[i], e.getMessage()}));
      }
    }
  }
}
