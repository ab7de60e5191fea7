// Stand-in for oracle.ewt.multiLineLabel.MultiLineLabel (EWT): read-only word-wrapped label.
package oracle.ewt.multiLineLabel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.UIManager;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.textWrapper.TextWrapper;

/**
 * Read-only label whose text is wrapped into lines as wide as it is given.
 * Its preferred height follows the width it was last laid out with (400
 * pixels before its first layout).
 */
public class MultiLineLabel extends LWComponent
{
  // wrap width used until the label is laid out
  private static final int DEFAULT_WIDTH = 400;

  private TextWrapper m_wrapper;
  private String      m_text;
  private int         m_layoutWidth = -1;

  public MultiLineLabel(TextWrapper wrapper, String text)
  {
    m_wrapper = wrapper;
    m_text = (text == null) ? "" : text;
  }

  public void setText(String text)
  {
    m_text = (text == null) ? "" : text;
    revalidate();
    repaint();
  }

  public String getText()
  {
    return m_text;
  }

  /**
   * 0 asks for lines as wide as the label is allowed; the label always
   * wraps to its width, so the ratio changes nothing here.
   */
  public void setPreferredAspectRatio(float ratio)
  {
  }

  public Font getFont()
  {
    Font font = super.getFont();
    return (font != null) ? font : UIManager.getFont("Label.font");
  }

  public Dimension getPreferredSize()
  {
    Insets in = getInsets();
    FontMetrics fm = getFontMetrics(getFont());
    int width = m_layoutWidth - in.left - in.right;
    if (width <= 0)
      width = Math.min(fm.stringWidth(m_text), DEFAULT_WIDTH);
    Vector lines = m_wrapper.wrap(m_text, fm, width);
    return new Dimension(width + in.left + in.right,
                         lines.size() * fm.getHeight() + in.top + in.bottom);
  }

  public void setBounds(int x, int y, int width, int height)
  {
    super.setBounds(x, y, width, height);
    if (width != m_layoutWidth)
    {
      m_layoutWidth = width;
      revalidate();
    }
  }

  protected void paintComponent(Graphics g)
  {
    Insets in = getInsets();
    // the dialogs are AWT windows: nothing else clears the old text
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setFont(getFont());
    g.setColor(getForeground());
    FontMetrics fm = g.getFontMetrics();
    Vector lines = m_wrapper.wrap(m_text, fm, getWidth() - in.left - in.right);
    for (int i = 0; i < lines.size(); i++)
      g.drawString((String)lines.elementAt(i), in.left,
                   in.top + i * fm.getHeight() + fm.getAscent());
  }
}
