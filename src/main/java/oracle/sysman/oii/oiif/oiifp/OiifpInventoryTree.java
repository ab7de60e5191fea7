package oracle.sysman.oii.oiif.oiifp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.Icon;

import oracle.ewt.dTree.DTreeSimpleChild;
import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.sysman.oii.oiif.oiifd.OiifdInventoryDlg;
import oracle.sysman.oii.oiif.oiifm.OiifmCheckTreeItem;
import oracle.sysman.oii.oiif.oiifm.OiifmTree;
import oracle.sysman.oii.oiif.oiifm.OiifmTreeItem;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;

/**
 * The tree of the Inventory dialog. Components are check items: checking one
 * checks every item of the same component and enables Remove; selecting an
 * item shows its location and description in the dialog.
 */
public class OiifpInventoryTree extends OiifmTree
{
  /**
   * Each box covers 13 pixels, because drawRect(x, y, 12, 12) draws from x to x + 12 inclusive.
   */
  private static final int ICON_SIZE = 13;

  // unchecked, checked
  private static Icon[] s_stateIcons = { new StateIcon(false), new StateIcon(true) };

  private OiifdInventoryDlg m_invDlg;

  public void setInvDlg(OiifdInventoryDlg invDlg)
  {
    m_invDlg = invDlg;
  }

  /**
   * @return the icons of the check states, shared by all check items
   */
  public Icon[] getStateIcons()
  {
    return s_stateIcons;
  }

  /**
   * Removes the home nodes and home type nodes that have nothing below them.
   */
  public void cleanupTree()
  {
    DTreeSimpleParent root = getSimpleRoot();
    // The loops run backwards so that removing an item does not shift the indexes still to be
    // visited.
    for (int i = root.getItemCount() - 1; i >= 0; --i)
    {
      DTreeSimpleParent typeItem = (DTreeSimpleParent)root.getItem(i);
      for (int j = typeItem.getItemCount() - 1; j >= 0; --j)
      {
        OiifmTreeItem homeItem = (OiifmTreeItem)typeItem.getItem(j);
        // Only two levels are looked at: type items under the root, and home items under each
        // type. A component item (id is an OiiiCompIdOhPair) is kept even when it has no children.
        if (!(homeItem.getID() instanceof OiiiCompIdOhPair) && homeItem.getItemCount() == 0)
          typeItem.removeItem(homeItem);
      }
      // The type item is tested after its homes are gone, so a type emptied in this pass is
      // removed too.
      if (typeItem.getItemCount() == 0)
        root.removeItem(typeItem);
    }
  }

  /**
   * @return the checked components (OiiiCompIdOhPair), each once
   */
  public Vector getComps()
  {
    Vector comps = new Vector();
    collectChecked(getSimpleRoot(), comps);
    return comps;
  }

  private void collectChecked(DTreeSimpleParent parent, Vector comps)
  {
    for (int i = 0; i < parent.getItemCount(); i++)
    {
      DTreeSimpleParent item = (DTreeSimpleParent)parent.getItem(i);
      // contains uses OiiiCompIdOhPair.equals, so a component shown in several places in the tree
      // is collected once. The recursion covers every depth.
      if (item instanceof OiifmCheckTreeItem && ((OiifmCheckTreeItem)item).isChecked() &&
          !comps.contains(((OiifmCheckTreeItem)item).getID()))
        comps.addElement(((OiifmCheckTreeItem)item).getID());
      collectChecked(item, comps);
    }
  }

  /**
   * Gives the state to the item and to every other item of the same
   * component, then enables Remove if anything is checked.
   */
  public void setCheckItemState(OiifmCheckTreeItem item, int state)
  {
    // Every item whose id equals this one (same component and home index) takes the state,
    // wherever it is in the tree.
    setStateOfID(getSimpleRoot(), item.getID(), state);
    // Remove is enabled only while at least one component is checked. This walks the whole tree a
    // second time.
    if (m_invDlg != null)
      m_invDlg.setRemoveEnabled(getComps().size() > 0);
  }

  private void setStateOfID(DTreeSimpleParent parent, Object id, int state)
  {
    for (int i = 0; i < parent.getItemCount(); i++)
    {
      DTreeSimpleParent item = (DTreeSimpleParent)parent.getItem(i);
      // id must not be null.
      if (item instanceof OiifmCheckTreeItem && id.equals(((OiifmCheckTreeItem)item).getID()))
        ((OiifmCheckTreeItem)item).setState(state);
      setStateOfID(item, id, state);
    }
  }

  public void checkStateChanged(OiifmCheckTreeItem item)
  {
    setCheckItemState(item, item.getState());
  }

  protected void itemSelected(DTreeSimpleChild item)
  {
    // Until setInvDlg is called, selections are ignored.
    if (m_invDlg == null)
      return;
    Object id = (item instanceof OiifmTreeItem) ? ((OiifmTreeItem)item).getID() : null;
    // Any item that is not a component passes null.
    m_invDlg.setCompInfoDisplay((id instanceof OiiiCompIdOhPair) ? (OiiiCompIdOhPair)id : null);
  }

  /**
   * @return the child of parent (none if parent is null) with that label, or null
   */
  public OiifmTreeItem findChildWithLabel(OiifmTreeItem parent, String label)
  {
    if (parent == null)
      return null;
    for (int i = 0; i < parent.getItemCount(); i++)
    {
      // label must not be null. The first match wins, and the cast assumes the children are
      // OiifmTreeItem.
      if (label.equals(parent.getItem(i).getLabel()))
        return (OiifmTreeItem)parent.getItem(i);
    }
    return null;
  }

  /**
   * A check box drawn in the tree: empty or with a tick.
   */
  private static class StateIcon implements Icon
  {
    private boolean m_bChecked;

    StateIcon(boolean bChecked)
    {
      m_bChecked = bChecked;
    }

    public int getIconWidth()
    {
      return ICON_SIZE;
    }

    public int getIconHeight()
    {
      return ICON_SIZE;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
      g.setColor(Color.white);
      // The fill is 12 by 12 pixels, and the border drawn next covers 13 by 13, so it frames the
      // fill.
      g.fillRect(x, y, ICON_SIZE - 1, ICON_SIZE - 1);
      g.setColor(Color.darkGray);
      g.drawRect(x, y, ICON_SIZE - 1, ICON_SIZE - 1);
      if (m_bChecked)
      {
        g.setColor(Color.black);
        // The tick is drawn twice, one pixel apart, giving a stroke two pixels thick. It runs from
        // (3,6) to (5,8) to (9,3), relative to the box.
        for (int k = 0; k < 2; k++)
        {
          g.drawLine(x + 3, y + 6 + k, x + 5, y + 8 + k);
          g.drawLine(x + 5, y + 8 + k, x + 9, y + 3 + k);
        }
      }
    }
  }
}
