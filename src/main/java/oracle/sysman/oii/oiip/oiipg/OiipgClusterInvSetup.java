package oracle.sysman.oii.oiip.oiipg;

import java.io.File;
import java.util.Vector;

import oracle.ops.mgmt.cluster.Cluster;
import oracle.sysman.oii.oiix.OiixVectorOps;

/**
 * Inventory set-up across cluster nodes.
 */
public class OiipgClusterInvSetup
{
  /**
   * The nodes that have no inventory pointer yet. Only this node's pointer
   * can be seen; the other nodes count as clean.
   */
  public static String[] getCleanMachines(String[] asNodes)
  {
    Vector vClean = new Vector();
    String sLocalNode = Cluster.getLocalNode();
    for (int i = 0; i < asNodes.length; i++)
    {
      // A remote node is always counted as clean. The local node is counted only when its pointer
      // file from getUnixPtrFileLoc is missing.
      if (!asNodes[i].equals(sLocalNode) || !new File(OiipgPropertyLoader.getUnixPtrFileLoc()).exists())
        vClean.addElement(asNodes[i]);
    }
    return OiixVectorOps.vect2StrArr(vClean);
  }
}
