package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;

/**
 * The session's dealings with the user for steps that need root. In these
 * tools the inventory root script is left for the user to run at the end of
 * the session (OiicStandardInventorySession tells them so).
 */
public class OiicSessionInterfaceManager
{
  public boolean performInvSetupRootOperations(String[] asNodes)
  {
    // Returns true so the caller carries on as if the root step had succeeded.
    OiiolTextLogger.appendText("The inventory root script is left for the user to run.");
    return true;
  }
}
