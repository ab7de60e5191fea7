// Stand-in for oracle.ewt.dTree.DTreeSimpleParent (EWT): a tree item with children.
package oracle.ewt.dTree;

import java.util.Vector;

/**
 * Tree item that holds child items and can be expanded or collapsed.
 */
public class DTreeSimpleParent extends DTreeSimpleChild
{
  private Vector  m_items = new Vector();
  private boolean m_bExpanded;

  public DTreeSimpleParent(String label)
  {
    super(label);
  }

  public void addItem(DTreeSimpleChild item)
  {
    m_items.addElement(item);
    item.m_parent = this;
    itemChanged();
  }

  public void removeItem(DTreeSimpleChild item)
  {
    m_items.removeElement(item);
    item.m_parent = null;
    itemChanged();
  }

  public void removeAllItems()
  {
    for (int i = 0; i < m_items.size(); i++)
      ((DTreeSimpleChild)m_items.elementAt(i)).m_parent = null;
    m_items.removeAllElements();
    itemChanged();
  }

  public int getItemCount()
  {
    return m_items.size();
  }

  public DTreeSimpleChild getItem(int index)
  {
    return (DTreeSimpleChild)m_items.elementAt(index);
  }

  public void setExpanded(boolean bExpanded)
  {
    m_bExpanded = bExpanded;
    itemChanged();
  }

  public boolean isExpanded()
  {
    return m_bExpanded;
  }
}
