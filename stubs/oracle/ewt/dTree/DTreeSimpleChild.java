// Stand-in for oracle.ewt.dTree.DTreeSimpleChild (EWT): a leaf item of a DTree.
package oracle.ewt.dTree;

import java.awt.Font;

import javax.swing.Icon;

/**
 * Tree item with a label (and optional font and tooltip). Items are not
 * components: the DTree they belong to draws them.
 */
public class DTreeSimpleChild
{
  private String            m_label;
  private Font              m_font;
  private String            m_toolTip;
  DTreeSimpleParent         m_parent;
  DTree                     m_tree;     // set on the tree's root only

  public DTreeSimpleChild(String label)
  {
    m_label = label;
  }

  public String getLabel()
  {
    return m_label;
  }

  public void setFont(Font font)
  {
    m_font = font;
    itemChanged();
  }

  public Font getFont()
  {
    return m_font;
  }

  public void setToolTipText(String text)
  {
    m_toolTip = text;
  }

  public String getToolTipText()
  {
    return m_toolTip;
  }

  /**
   * @return the icon drawn before the label, none by default
   */
  public Icon getIcon()
  {
    return null;
  }

  /**
   * Called by the tree when the user clicks the item's icon.
   */
  public void iconClicked()
  {
  }

  public boolean isExpanded()
  {
    return false;
  }

  /**
   * Tells the tree showing this item (held by the root) to lay out and draw again.
   */
  protected void itemChanged()
  {
    DTreeSimpleChild item = this;
    while (item.m_parent != null)
      item = item.m_parent;
    if (item.m_tree != null)
      item.m_tree.itemsChanged();
  }
}
