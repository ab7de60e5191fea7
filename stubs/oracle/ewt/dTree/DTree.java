// Stand-in for oracle.ewt.dTree.DTree (EWT): the tree component that draws DTree items.
package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Draws the items below a hidden root, one row each, indented by level,
 * with a +/- box on items that have children. A click on the box expands or
 * collapses, a click on the icon goes to the item, a click on the row selects.
 */
public class DTree extends LWComponent
{
  private static final int INDENT = 18;
  private static final int BOX    = 9;

  private DTreeSimpleParent m_root;
  private DTreeSimpleChild  m_selected;

  public DTree()
  {
    m_root = new DTreeSimpleParent("");
    m_root.m_tree = this;
    m_root.setExpanded(true);
    setOpaque(true);
    setBackground(Color.white);
    setFont(UIManager.getFont("Tree.font"));
    ToolTipManager.sharedInstance().registerComponent(this);
    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        if (isEnabled())
          rowPressed(e.getX(), e.getY());
      }
    });
  }

  public DTreeSimpleParent getSimpleRoot()
  {
    return m_root;
  }

  /**
   * Selects the item (null: none) and reports it through itemSelected.
   */
  public void setSelectedItem(DTreeSimpleChild item)
  {
    m_selected = item;
    repaint();
    itemSelected(item);
  }

  /**
   * Called when the selection changes; nothing by default.
   */
  protected void itemSelected(DTreeSimpleChild item)
  {
  }

  /**
   * The items changed: lay out and draw again.
   */
  public void itemsChanged()
  {
    revalidate();
    repaint();
  }

  /**
   * @return the shown items and their levels, alternately
   */
  private Vector getRows()
  {
    Vector rows = new Vector();
    addRows(m_root, 0, rows);
    return rows;
  }

  private void addRows(DTreeSimpleParent parent, int level, Vector rows)
  {
    for (int i = 0; i < parent.getItemCount(); i++)
    {
      DTreeSimpleChild item = parent.getItem(i);
      rows.addElement(item);
      rows.addElement(Integer.valueOf(level));
      if (item.isExpanded())
        addRows((DTreeSimpleParent)item, level + 1, rows);
    }
  }

  private int getRowHeight()
  {
    return Math.max(getFontMetrics(getFont()).getHeight(), 16) + 2;
  }

  private static boolean hasChildren(DTreeSimpleChild item)
  {
    return (item instanceof DTreeSimpleParent) &&
           ((DTreeSimpleParent)item).getItemCount() > 0;
  }

  private Font getItemFont(DTreeSimpleChild item)
  {
    return (item.getFont() != null) ? item.getFont() : getFont();
  }

  public Dimension getPreferredSize()
  {
    Vector rows = getRows();
    int width = 0;
    for (int i = 0; i < rows.size(); i += 2)
    {
      DTreeSimpleChild item = (DTreeSimpleChild)rows.elementAt(i);
      int x = labelX(item, ((Integer)rows.elementAt(i + 1)).intValue());
      String label = item.getLabel() == null ? "" : item.getLabel();
      width = Math.max(width, x + getFontMetrics(getItemFont(item)).stringWidth(label) + 6);
    }
    return new Dimension(width, rows.size() / 2 * getRowHeight());
  }

  private int labelX(DTreeSimpleChild item, int level)
  {
    int x = 4 + level * INDENT + BOX + 6;
    Icon icon = item.getIcon();
    if (icon != null)
      x += icon.getIconWidth() + 3;
    return x;
  }

  protected void paintComponent(Graphics g)
  {
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    Vector rows = getRows();
    int rowHeight = getRowHeight();
    for (int i = 0; i < rows.size(); i += 2)
    {
      DTreeSimpleChild item = (DTreeSimpleChild)rows.elementAt(i);
      int level = ((Integer)rows.elementAt(i + 1)).intValue();
      int y = (i / 2) * rowHeight;
      int x = 4 + level * INDENT;
      g.setColor(Color.gray);
      if (hasChildren(item))
      {
        int by = y + (rowHeight - BOX) / 2;
        g.drawRect(x, by, BOX - 1, BOX - 1);
        g.setColor(Color.black);
        g.drawLine(x + 2, by + BOX / 2, x + BOX - 3, by + BOX / 2);
        if (!item.isExpanded())
          g.drawLine(x + BOX / 2, by + 2, x + BOX / 2, by + BOX - 3);
      }
      x += BOX + 6;
      Icon icon = item.getIcon();
      if (icon != null)
      {
        icon.paintIcon(this, g, x, y + (rowHeight - icon.getIconHeight()) / 2);
        x += icon.getIconWidth() + 3;
      }
      String label = item.getLabel() == null ? "" : item.getLabel();
      g.setFont(getItemFont(item));
      FontMetrics fm = g.getFontMetrics();
      if (item == m_selected)
      {
        g.setColor(new Color(0, 0, 128));
        g.fillRect(x - 2, y, fm.stringWidth(label) + 4, rowHeight);
        g.setColor(Color.white);
      }
      else
        g.setColor(isEnabled() ? Color.black : Color.gray);
      g.drawString(label, x, y + (rowHeight - fm.getHeight()) / 2 + fm.getAscent());
    }
  }

  private DTreeSimpleChild itemAt(int y, int[] level)
  {
    Vector rows = getRows();
    int row = y / getRowHeight();
    if (y < 0 || row * 2 >= rows.size())
      return null;
    level[0] = ((Integer)rows.elementAt(row * 2 + 1)).intValue();
    return (DTreeSimpleChild)rows.elementAt(row * 2);
  }

  private void rowPressed(int x, int y)
  {
    int[] level = new int[1];
    DTreeSimpleChild item = itemAt(y, level);
    if (item == null)
      return;
    int boxX = 4 + level[0] * INDENT;
    if (hasChildren(item) && x >= boxX && x < boxX + BOX + 4)
    {
      ((DTreeSimpleParent)item).setExpanded(!item.isExpanded());
      return;
    }
    Icon icon = item.getIcon();
    int iconX = boxX + BOX + 6;
    if (icon != null && x >= iconX && x < iconX + icon.getIconWidth())
      item.iconClicked();
    setSelectedItem(item);
  }

  public String getToolTipText(MouseEvent e)
  {
    DTreeSimpleChild item = itemAt(e.getY(), new int[1]);
    return (item == null) ? null : item.getToolTipText();
  }
}
