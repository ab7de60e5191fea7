// Stand-in for oracle.ewt.lwAWT.LWButton (EWT): push button, on Swing's JButton.
package oracle.ewt.lwAWT;

import javax.swing.JButton;

/**
 * Push button. Leftmost/rightmost only changed how EWT drew the ends of a
 * row of buttons, so they do nothing here.
 */
public class LWButton extends JButton
{
  public LWButton(String label)
  {
    super(label);
  }

  public void setLeftmost(boolean bLeftmost)
  {
  }

  public void setRightmost(boolean bRightmost)
  {
  }
}
