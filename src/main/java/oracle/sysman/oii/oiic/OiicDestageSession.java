package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiif.oiifd.OiifdRemoveDlg;

/**
 * The removal session for products of a staging area.
 */
public class OiicDestageSession extends OiicDeinstallSession
{
  public OiicDestageSession(OiifdRemoveDlg removeDlg)
  {
    // Removal works exactly as in OiicDeinstallSession; only the type differs.
    super(removeDlg);
  }
}
