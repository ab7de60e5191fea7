// Stand-in for oracle.ewt.util.WindowUtils (EWT): window helpers.
package oracle.ewt.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Finds a component's frame and centers windows.
 */
public class WindowUtils
{
  /**
   * @return the nearest Frame among the component and its parents/owners, or null
   */
  public static Frame parentFrame(Component comp)
  {
    for (Component c = comp; c != null; c = c.getParent())
    {
      if (c instanceof Frame)
        return (Frame)c;
    }
    return null;
  }

  /**
   * Centers the window over the parent when the parent shows, else on the screen.
   */
  public static void centerWindow(Window window, Window parent)
  {
    Rectangle area;
    if (parent != null && parent.isShowing())
      area = parent.getBounds();
    else
    {
      Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
      area = new Rectangle(0, 0, screen.width, screen.height);
    }
    Dimension size = window.getSize();
    window.setLocation(Math.max(0, area.x + (area.width - size.width) / 2),
                       Math.max(0, area.y + (area.height - size.height) / 2));
  }
}
