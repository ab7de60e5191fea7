package oracle.sysman.oii.oiif.oiifm;

import javax.swing.Icon;

import oracle.ewt.dTree.DTreeSimpleParent;

/**
 * An item of the installer's trees: a label, an optional icon and the ID of
 * what it shows (an inventory entry, a home, a home type...).
 */
public class OiifmTreeItem extends DTreeSimpleParent
{
  private Icon   m_icon;
  private Object m_id;

  /**
   * icon may be null, and getIcon then returns null. id is returned by getID as it was given.
   */
  public OiifmTreeItem(String label, Icon icon, Object id)
  {
    super(label);
    m_icon = icon;
    m_id = id;
  }

  public Object getID()
  {
    return m_id;
  }

  public Icon getIcon()
  {
    return m_icon;
  }
}
