// Stand-in for oracle.ewt.laf.oracle.ScrollBoxBorderPainter (EWT, Oracle look and feel):
// the sunken border around scroll areas.
package oracle.ewt.laf.oracle;

import javax.swing.border.BevelBorder;

import oracle.ewt.painter.BorderPainter;

/**
 * Sunken border drawn around scroll boxes.
 */
public class ScrollBoxBorderPainter extends BevelBorder implements BorderPainter
{
  public ScrollBoxBorderPainter()
  {
    super(BevelBorder.LOWERED);
  }
}
