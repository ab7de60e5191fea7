package oracle.sysman.oii.oiin;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Network facts about this machine.
 */
public class OiinNetOps
{
  private static OiinNetOps s_netOps = null;

  /**
   * Synchronized so that all threads share the one instance made on first use.
   */
  public static synchronized OiinNetOps getNetOps()
  {
    if (s_netOps == null)
      s_netOps = new OiinNetOps();
    return s_netOps;
  }

  /**
   * The IP address of this machine (the loopback address if it has no name).
   */
  public String getHostAddress()
  {
    try
    {
      return InetAddress.getLocalHost().getHostAddress();
    }
    catch (UnknownHostException e)
    {
      // When the local host name cannot be resolved, the loopback address is returned instead of
      // failing.
      return InetAddress.getLoopbackAddress().getHostAddress();
    }
  }
}
