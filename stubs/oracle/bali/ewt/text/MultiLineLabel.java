/*
 * Stand-in for oracle.bali.ewt.text.MultiLineLabel of the BALI EWT UI library
 * (on Swing): a read-only label whose text is wrapped over several lines.
 * Unlike the older EWT library's label it keeps to a narrow preferred width.
 */
package oracle.bali.ewt.text;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Label that wraps its text with a TextWrapper to the width it is given.
 */
public class MultiLineLabel extends JComponent
{
    /** Width wrapped to before the label has been laid out. */
    private static final int DEFAULT_WIDTH = 250;

    private TextWrapper m_wrapper;
    private String m_text;

    public MultiLineLabel(TextWrapper wrapper, String text)
    {
        m_wrapper = wrapper;
        m_text = text;
        setFont(UIManager.getFont("Label.font"));
        setForeground(UIManager.getColor("Label.foreground"));
    }

    private Vector getLines(int width)
    {
        return m_wrapper.wrap(m_text, getFontMetrics(getFont()), width);
    }

    /**
     * At most DEFAULT_WIDTH wide, as high as the lines wrapped to the width
     * the label has (or to its preferred width before it is laid out).
     */
    public Dimension getPreferredSize()
    {
        Insets in = getInsets();
        FontMetrics fm = getFontMetrics(getFont());
        int prefWidth = Math.min(DEFAULT_WIDTH, fm.stringWidth(m_text));
        int width = (getWidth() > 0) ? getWidth() - in.left - in.right : prefWidth;
        return new Dimension(prefWidth + in.left + in.right,
                             getLines(width).size() * fm.getHeight() + in.top + in.bottom);
    }

    protected void paintComponent(Graphics g)
    {
        Insets in = getInsets();
        FontMetrics fm = g.getFontMetrics(getFont());
        Vector lines = getLines(getWidth() - in.left - in.right);
        g.setFont(getFont());
        g.setColor(getForeground());
        for (int i = 0; i < lines.size(); i++)
        {
            g.drawString((String)lines.elementAt(i), in.left, in.top + i * fm.getHeight() + fm.getAscent());
        }
    }
}
