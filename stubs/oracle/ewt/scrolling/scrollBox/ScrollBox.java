// Stand-in for oracle.ewt.scrolling.scrollBox.ScrollBox (EWT): scroll area, on Swing's JScrollPane.
package oracle.ewt.scrolling.scrollBox;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JScrollPane;

import oracle.ewt.painter.BorderPainter;

/**
 * Scrolls one component; scroll bars appear as needed (EWT's flags 0, 0).
 */
public class ScrollBox extends JScrollPane
{
  public ScrollBox(Component content, int hFlags, int vFlags)
  {
    super(content);
  }

  public void setBorderPainter(BorderPainter painter)
  {
    setBorder(painter);
  }

  public void setBackground(Color color)
  {
    super.setBackground(color);
    if (getViewport() != null)
      getViewport().setBackground(color);
  }
}
