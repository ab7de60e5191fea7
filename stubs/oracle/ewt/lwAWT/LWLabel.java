// Stand-in for oracle.ewt.lwAWT.LWLabel (EWT): single-line label, on Swing's JLabel.
package oracle.ewt.lwAWT;

import javax.swing.JLabel;

/**
 * Single-line label.
 */
public class LWLabel extends JLabel
{
  public LWLabel(String text)
  {
    super(text);
  }
}
