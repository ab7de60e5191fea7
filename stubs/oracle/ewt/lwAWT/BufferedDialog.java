// Stand-in for oracle.ewt.lwAWT.BufferedDialog (EWT): an AWT dialog hosting lightweight
// widgets (Swing buffers their painting).
package oracle.ewt.lwAWT;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;

/**
 * Dialog for lightweight widgets, painted without clearing first.
 */
public class BufferedDialog extends Dialog
{
  public BufferedDialog(Frame parent, String title, boolean modal)
  {
    super(parent, title, modal);
  }

  public void update(Graphics g)
  {
    paint(g);
  }
}
