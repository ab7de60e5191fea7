/*
 * Stand-in for oracle.ops.mgmt.cluster.Cluster of the cluster (SRVM) layer.
 * Only this machine's node is known; any other node is unreachable.
 */
package oracle.ops.mgmt.cluster;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class Cluster
{
  /**
   * Name of this machine's node (its host name).
   */
  public static String getLocalNode()
  {
    try
    {
      return InetAddress.getLocalHost().getHostName();
    }
    catch (UnknownHostException e)
    {
      return "localhost";
    }
  }

  /**
   * Whether this machine is part of a cluster of several nodes: never here.
   */
  public static boolean isCluster()
  {
    return false;
  }

  /**
   * Throws the unreachable error for any node other than this one.
   */
  static void checkNode(String sNode) throws ClusterException
  {
    if (!getLocalNode().equals(sNode))
      throw new ClusterException("PRKC-1044 : Node " + sNode + " is not reachable");
  }

  /**
   * Whether the path is on storage shared by the nodes: a path seen by this
   * node alone is not shared.
   */
  public static boolean isSharedPath(String sPath, String[] asNodes) throws ClusterException
  {
    for (int i = 0; i < asNodes.length; i++)
      checkNode(asNodes[i]);
    return false;
  }
}
