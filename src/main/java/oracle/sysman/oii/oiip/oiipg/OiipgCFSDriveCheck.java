package oracle.sysman.oii.oiip.oiipg;

import oracle.ops.mgmt.cluster.Cluster;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;

/**
 * Tells whether a path is on a cluster file system (or NAS) shared by the nodes.
 */
public class OiipgCFSDriveCheck
{
  private static OiipgCFSDriveCheck s_checker = null;

  public static synchronized OiipgCFSDriveCheck getCFSDriveChecker()
  {
    if (s_checker == null)
      s_checker = new OiipgCFSDriveCheck();
    return s_checker;
  }

  public boolean isDriveOnCFS(String sPath)
  {
    try
    {
      // Only the local node is checked. Any failure of the cluster layer is logged and counts as
      // not shared.
      return Cluster.isSharedPath(sPath, new String[]{Cluster.getLocalNode()});
    }
    catch (Exception e)
    {
      OiiolTextLogger.appendException(e);
      return false;
    }
  }
}
