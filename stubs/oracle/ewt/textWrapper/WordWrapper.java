// Stand-in for oracle.ewt.textWrapper.WordWrapper (EWT): wraps text at word boundaries.
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Wraps text between words; a newline always starts a new line.
 */
public class WordWrapper implements TextWrapper
{
  private static WordWrapper s_wrapper = new WordWrapper();

  public static TextWrapper getTextWrapper()
  {
    return s_wrapper;
  }

  public Vector wrap(String text, FontMetrics metrics, int width)
  {
    Vector lines = new Vector();
    StringTokenizer paras = new StringTokenizer(text, "\n", true);
    String prev = "\n";
    while (paras.hasMoreTokens())
    {
      String para = paras.nextToken();
      if (para.equals("\n"))
      {
        if (prev.equals("\n"))
          lines.addElement("");
        prev = para;
        continue;
      }
      prev = para;
      StringBuffer line = new StringBuffer();
      StringTokenizer words = new StringTokenizer(para, " ");
      while (words.hasMoreTokens())
      {
        String word = words.nextToken();
        String next = (line.length() == 0) ? word : line + " " + word;
        if (line.length() > 0 && metrics.stringWidth(next) > width)
        {
          lines.addElement(line.toString());
          line = new StringBuffer(word);
        }
        else
          line = new StringBuffer(next);
      }
      lines.addElement(line.toString());
    }
    return lines;
  }
}
