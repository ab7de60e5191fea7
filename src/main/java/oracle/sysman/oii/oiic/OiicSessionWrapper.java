package oracle.sysman.oii.oiic;

/**
 * Holds the session the installer is running now; none while only the
 * Inventory dialog is open, which is all this installer opens.
 */
public class OiicSessionWrapper
{
  public Object getCurSession()
  {
    // Always null, so callers must handle having no current session.
    return null;
  }
}
