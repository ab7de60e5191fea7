/*
 * Hands out one shared instance, created on first call under the class lock, whose isClusterMode
 * asks the cluster layer on each call.
 */
package oracle.sysman.oii.oiip.oiipg;

import oracle.ops.mgmt.cluster.Cluster;

/**
 * Tells whether the installer runs on a cluster.
 */
public class OiipgDetectCluster
{
  private static OiipgDetectCluster s_detect = null;

  public static synchronized OiipgDetectCluster getDetectCluster()
  {
    if (s_detect == null)
      s_detect = new OiipgDetectCluster();
    return s_detect;
  }

  public boolean isClusterMode()
  {
    return Cluster.isCluster();
  }
}
