// Stand-in for oracle.ewt.painter.FixedBorderPainter (EWT): fixed empty insets.
package oracle.ewt.painter;

import javax.swing.border.EmptyBorder;

/**
 * A border painter that paints nothing but keeps fixed insets.
 */
public class FixedBorderPainter extends EmptyBorder implements BorderPainter
{
  public FixedBorderPainter(int top, int left, int bottom, int right)
  {
    super(top, left, bottom, right);
  }
}
