package oracle.sysman.oii.oiif.oiifm;

import javax.swing.Icon;

/**
 * A tree item with a check state (0 = unchecked) drawn by the state icons.
 * A click on the icon switches between unchecked and the "on" state and
 * tells the check listener.
 */
public class OiifmCheckTreeItem extends OiifmTreeItem
{
  private Icon[]    m_stateIcons;
  private int       m_state;
  private int       m_onState = 1;
  private OiifmTree m_checkListener;

  public OiifmCheckTreeItem(String label, Icon[] stateIcons, Object id, int state)
  {
    super(label, null, id);
    m_stateIcons = stateIcons;
    m_state = state;
  }

  public Icon getIcon()
  {
    // A state outside the range of the icons gives no icon rather than an exception.
    if (m_stateIcons != null && m_state >= 0 && m_state < m_stateIcons.length)
      return m_stateIcons[m_state];
    return null;
  }

  public int getState()
  {
    return m_state;
  }

  public void setState(int state)
  {
    m_state = state;
    itemChanged();
  }

  public void setOnState(int onState)
  {
    m_onState = onState;
  }

  public boolean isChecked()
  {
    return (m_state == m_onState);
  }

  public void setCheckListener(OiifmTree listener)
  {
    m_checkListener = listener;
  }

  public void iconClicked()
  {
    // From any state other than the on state a click checks the item; from the on state it clears
    // to 0.
    setState(isChecked() ? 0 : m_onState);
    if (m_checkListener != null)
      m_checkListener.checkStateChanged(this);
  }
}
