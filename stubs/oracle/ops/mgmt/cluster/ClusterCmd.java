/*
 * Stand-in for oracle.ops.mgmt.cluster.ClusterCmd of the cluster (SRVM) layer:
 * runs commands and copies files on cluster nodes. Only this machine's node
 * is known (commands run through /bin/sh, files copied locally); any other
 * node is unreachable.
 */
package oracle.ops.mgmt.cluster;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ClusterCmd
{
  /**
   * Runs the command line on the node; returns its exit code.
   */
  public int runCmd(String sNode, String sCmd) throws ClusterException
  {
    Cluster.checkNode(sNode);
    try
    {
      Process p = new ProcessBuilder("/bin/sh", "-c", sCmd).inheritIO().start();
      return p.waitFor();
    }
    catch (IOException | InterruptedException e)
    {
      throw new ClusterException(e.getMessage());
    }
  }

  /**
   * Copies the file into the directory on the node.
   */
  public void transferFile(String sNode, String sSrcFile, String sDestDir) throws ClusterException
  {
    Cluster.checkNode(sNode);
    File src = new File(sSrcFile);
    File dest = new File(sDestDir, src.getName());
    try
    {
      new File(sDestDir).mkdirs();
      if (!dest.getCanonicalPath().equals(src.getCanonicalPath()))
        Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    catch (IOException e)
    {
      throw new ClusterException(e.getMessage());
    }
  }
}
