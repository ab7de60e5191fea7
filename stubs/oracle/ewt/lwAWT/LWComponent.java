// Stand-in for oracle.ewt.lwAWT.LWComponent (EWT): the base lightweight widget, on Swing.
package oracle.ewt.lwAWT;

import javax.swing.JComponent;

import oracle.ewt.painter.BorderPainter;

/**
 * Base class of the lightweight widgets.
 */
public class LWComponent extends JComponent
{
  public void setBorderPainter(BorderPainter painter)
  {
    setBorder(painter);
  }
}
