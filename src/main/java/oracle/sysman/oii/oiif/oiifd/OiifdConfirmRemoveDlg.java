package oracle.sysman.oii.oiif.oiifd;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiif.oiifm.OiifmDetailsAlert;
import oracle.sysman.oii.oiii.OiiiAreaInventory;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallOneoffInvEntry;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Asks the user to confirm the removal of the checked components; lists them
 * with the one-offs applied to them, which go with them (the details alert's
 * layout with Yes and No). doModal returns 0 for Yes and 1 for No.
 */
public class OiifdConfirmRemoveDlg extends OiifmDetailsAlert
{
  public static final int YES = 0;
  public static final int NO  = 1;

  private OiiiAreaInventory m_inventory;
  private Vector            m_comps;
  private Vector            m_oneoffs;
  private int               m_action;

  public OiifdConfirmRemoveDlg(Frame parent, OiiiAreaInventory inventory)
  {
    super(parent, OiixResourceBundle.getString("S_CONFIRM_TITLE"),
          OiixResourceBundle.getString("S_CONFIRM_REMOVE_PROMPT"), "", "S_YES_BUTTON", "S_NO_BUTTON");
    m_inventory = inventory;
  }

  /**
   * @param comps the checked components (OiiiCompIdOhPair)
   */
  public void initialize(Vector comps)
  {
    // The vector is copied, so later changes by the caller do not alter the list being confirmed.
    m_comps = new Vector(comps);
    m_oneoffs = new Vector();
    StringBuffer text = new StringBuffer();
    for (int i = 0; i < m_comps.size(); i++)
    {
      OiiiCompIdOhPair pair = (OiiiCompIdOhPair)m_comps.elementAt(i);
      OiiiCompInvEntry entry = m_inventory.getCompInvEntry(pair.getCompID(), pair.getOHIndex());
      // Components no longer in the inventory stay in m_comps but are not listed.
      if (entry == null)
        continue;
      text.append(entry.getFullDisplayName()).append('\n');
      if (entry instanceof OiiiInstallCompInvEntry)
      {
        Vector oneoffs = ((OiiiInstallCompInvEntry)entry).getOneoffsVect();
        for (int j = 0; j < oneoffs.size(); j++)
        {
          OiiiInstallOneoffInvEntry oneoff = (OiiiInstallOneoffInvEntry)oneoffs.elementAt(j);
          // A one-off applied to several checked components is listed and returned once.
          if (!m_oneoffs.contains(oneoff.getOneoffIdOhPair()))
          {
            m_oneoffs.addElement(oneoff.getOneoffIdOhPair());
            text.append("    ").append(oneoff.getDisplayString()).append('\n');
          }
        }
      }
    }
    m_list.setText(text.toString());
  }

  /**
   * Shows the dialog until Yes or No.
   *
   * @return YES (0) or NO (1)
   */
  public int doModal()
  {
    // Starts as NO, so any way of closing other than the Yes button answers No.
    m_action = NO;
    pack();
    WindowUtils.centerWindow(this, WindowUtils.parentFrame(this));
    setVisible(true);
    return m_action;
  }

  public void actionPerformed(ActionEvent e)
  {
    // Only the left button, labelled S_YES_BUTTON, gives YES.
    m_action = (e.getSource() == m_left) ? YES : NO;
    setVisible(false);
  }

  public Vector getCompsToDeinstall()
  {
    return m_comps;
  }

  public Vector getOneoffsToDeinstall()
  {
    return m_oneoffs;
  }
}
