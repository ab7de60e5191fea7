package oracle.sysman.oii.oiic;

import java.io.File;
import java.io.IOException;

import oracle.sysman.oii.oiix.OiixTeePrintStream;
import oracle.sysman.oii.oiix.OiixUtilityOps;

/**
 * Session of the installer driven by the user or a response file: its modes
 * (silent, debug, clone), read from the global options, and the copies of its
 * console output in the inventory's logs.
 */
public class OiicPullSession
{
  public static boolean isSilentMode()
  {
    // Boolean.getBoolean is true only for the text true in any case; an absent property means
    // false.
    return Boolean.getBoolean("oracle.installer.silent");
  }

  public static boolean isDebugMode()
  {
    return Boolean.getBoolean("oracle.installer.debug");
  }

  public boolean isCloneMode()
  {
    return Boolean.getBoolean("oracle.installer.clone");
  }

  /**
   * Duplicates standard output and error into <invLoc>/logs/oraInstall<timestamp>.out
   * and .err.
   */
  public static void createDuplicateStreams(String sInvLoc) throws IOException
  {
    // Does nothing once a tee output file is known, so the streams are never wrapped twice and
    // later calls keep the first files.
    if (OiixTeePrintStream.getOutFileLoc() != null)
      return;
    File logDir = new File(sInvLoc, "logs");
    logDir.mkdirs();
    String sBase = new File(logDir, "oraInstall" + OiixUtilityOps.getSessionTimeStamp()).getPath();
    System.setOut(new OiixTeePrintStream(System.out, sBase + ".out", false));
    System.setErr(new OiixTeePrintStream(System.err, sBase + ".err", true));
  }
}
