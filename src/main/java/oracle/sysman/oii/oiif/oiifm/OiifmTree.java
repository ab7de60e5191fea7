package oracle.sysman.oii.oiif.oiifm;

import java.io.PrintWriter;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeSimpleParent;

/**
 * The installer's tree: a DTree of OiifmTreeItems under a hidden root, that
 * can be written out as indented text.
 */
public class OiifmTree extends DTree
{
  private static final String INDENT = "    ";

  /**
   * Clears the tree's items.
   */
  public void removeAll()
  {
    getSimpleRoot().removeAllItems();
  }

  /**
   * Frees the items.
   */
  public void dispose()
  {
    removeAll();
  }

  /**
   * Called by check items when the user changes their state.
   */
  public void checkStateChanged(OiifmCheckTreeItem item)
  {
  }

  /**
   * Writes one line per item below the given one (null: the whole tree),
   * collapsed items included, indented by level.
   */
  public void logTree(DTreeSimpleParent item, String indent, int level, PrintWriter p)
  {
    // With null the walk starts at the hidden root, which is itself not written.
    if (item == null)
      item = getSimpleRoot();
    for (int i = 0; i < item.getItemCount(); i++)
    {
      // Every item must be a DTreeSimpleParent, or the cast throws ClassCastException.
      DTreeSimpleParent child = (DTreeSimpleParent)item.getItem(i);
      p.println(indent + child.getLabel());
      // Children follow their parent at once, one INDENT deeper.
      logTree(child, indent + INDENT, level + 1, p);
    }
  }
}
