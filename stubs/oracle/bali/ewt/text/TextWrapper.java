/*
 * Stand-in for oracle.bali.ewt.text.TextWrapper of the BALI EWT UI library:
 * the strategy a MultiLineLabel uses to break its text into lines.
 */
package oracle.bali.ewt.text;

import java.awt.FontMetrics;

/**
 * Breaks a text into lines no wider than a given width.
 */
public interface TextWrapper
{
    /**
     * Returns the lines of text that fit in width pixels with the given metrics.
     */
    public String[] wrapText(String text, FontMetrics metrics, int width);
}
