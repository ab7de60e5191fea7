// Stand-in for oracle.ewt.lwAWT.BufferedDialog (EWT): an AWT dialog hosting lightweight
// widgets (Swing buffers their painting).
package oracle.ewt.lwAWT;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * Dialog for lightweight widgets.
 */
public class BufferedDialog extends Dialog
{
  public BufferedDialog(Frame parent, String title, boolean modal)
  {
    super(parent, title, modal);
  }
}
