package oracle.sysman.oii.oiic;

import java.awt.Frame;

import oracle.sysman.oii.oiif.oiifd.OiifdInventoryDlg;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;

/**
 * The installer's start. Here it loads the central inventory (reader lock)
 * and opens the Inventory dialog, which shows the installed products and
 * removes them, and exits when it is closed.
 * Usage: OiicInstaller [-invPtrLoc &lt;pointer file&gt;]
 */
public class OiicInstaller
{
  private static OiicSessionWrapper s_sessionWrapper = new OiicSessionWrapper();

  public static OiicSessionWrapper getSessionWrapper()
  {
    return s_sessionWrapper;
  }

  public static void main(String[] args)
  {
    // Only -invPtrLoc is read here, and only when a word follows it, which the i + 1 bound
    // ensures.
    for (int i = 0; i + 1 < args.length; i++)
    {
      if (args[i].equals("-invPtrLoc"))
        System.setProperty("oracle.installer.invPtrLoc", args[++i]);
    }
    // without an inventory the dialog shows that no products are installed
    OiicStandardInventorySession invSession =
      new OiicStandardInventorySession("installActions", OiicInstVersion.getVersionString());
    try
    {
      // A failure is logged, and the dialog still opens.
      invSession.initSession(OiicStandardInventorySession.READ_MODE);
    }
    catch (Exception e)
    {
      OiiolTextLogger.appendException(e);
    }
    Frame frame = new Frame();
    OiifdInventoryDlg invDlg = new OiifdInventoryDlg(frame, false);
    // The inventory lock taken above is held for as long as the dialog is open.
    invDlg.doModal();
    // disposes the dialog it owns too
    frame.dispose();
    invSession.endSession();
    System.exit(0);
  }
}
