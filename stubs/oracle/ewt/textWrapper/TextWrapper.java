// Stand-in for oracle.ewt.textWrapper.TextWrapper (EWT): a strategy that breaks text into lines.
package oracle.ewt.textWrapper;

import java.awt.FontMetrics;
import java.util.Vector;

/**
 * Breaks a text into lines that fit a width.
 */
public interface TextWrapper
{
  /**
   * @return Vector of String, one per line
   */
  public Vector wrap(String text, FontMetrics metrics, int width);
}
