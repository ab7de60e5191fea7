package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiif.oiifd.OiifdRemoveDlg;

/**
 * Base of the sessions that remove products; they report to a progress dialog.
 */
public abstract class OiicDelSession extends OiicInstallSession
{
  /**
   * Null when there is no dialog; users of the field check for that first.
   */
  protected OiifdRemoveDlg m_removeDlg;

  public void setRemoveDialog(OiifdRemoveDlg removeDlg)
  {
    m_removeDlg = removeDlg;
  }
}
