/*
 * Stand-in for oracle.ops.mgmt.cluster.ClusterException of the cluster (SRVM)
 * layer: an operation on a cluster node failed.
 */
package oracle.ops.mgmt.cluster;

public class ClusterException extends Exception
{
  public ClusterException(String sMsg)
  {
    super(sMsg);
  }
}
