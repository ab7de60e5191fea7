/*
 * Stand-in for oracle.bali.ewt.text.WordWrapper of the BALI EWT UI library:
 * a TextWrapper that breaks lines between words.
 */
package oracle.bali.ewt.text;

import java.awt.FontMetrics;
import java.util.Vector;

/**
 * Breaks text at blanks; explicit line ends are kept.
 */
public class WordWrapper implements TextWrapper
{
    private static final WordWrapper s_wrapper = new WordWrapper();

    /**
     * Returns the shared word wrapper.
     */
    public static TextWrapper getTextWrapper()
    {
        return s_wrapper;
    }

    public String[] wrapText(String text, FontMetrics metrics, int width)
    {
        Vector lines = new Vector();
        String[] paras = (text == null) ? new String[0] : text.split("\n", -1);
        for (int i = 0; i < paras.length; i++)
        {
            String[] words = paras[i].split(" ");
            StringBuffer line = new StringBuffer();
            for (int j = 0; j < words.length; j++)
            {
                String candidate = (line.length() == 0) ? words[j] : line + " " + words[j];
                if (line.length() > 0 && metrics.stringWidth(candidate) > width)
                {
                    lines.addElement(line.toString());
                    line = new StringBuffer(words[j]);
                }
                else
                {
                    line = new StringBuffer(candidate);
                }
            }
            lines.addElement(line.toString());
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
