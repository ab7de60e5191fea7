// Stand-in for oracle.ewt.EwtContainer (EWT): host container of lightweight widgets,
// which paints its own background.
package oracle.ewt;

import java.awt.Graphics;

import oracle.ewt.lwAWT.LWContainer;

/**
 * Container that fills its background.
 */
public class EwtContainer extends LWContainer
{
  public EwtContainer()
  {
    setOpaque(true);
  }

  protected void paintComponent(Graphics g)
  {
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
  }
}
