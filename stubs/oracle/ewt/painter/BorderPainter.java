// Stand-in for oracle.ewt.painter.BorderPainter (EWT, Oracle's old UI toolkit):
// a painter of a component's border, here a Swing Border.
package oracle.ewt.painter;

import javax.swing.border.Border;

/**
 * Paints the border of a lightweight component.
 */
public interface BorderPainter extends Border
{
}
