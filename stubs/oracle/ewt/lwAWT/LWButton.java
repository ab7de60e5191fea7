// Stand-in for oracle.ewt.lwAWT.LWButton (EWT): push button, on Swing's JButton.
package oracle.ewt.lwAWT;

import javax.swing.JButton;

/**
 * Push button. Leftmost/rightmost only changed how EWT drew the ends of a
 * row of buttons, so they are kept and not used here.
 */
public class LWButton extends JButton
{
  private boolean m_bLeftmost;
  private boolean m_bRightmost;

  public LWButton(String label)
  {
    super(label);
  }

  public void setLeftmost(boolean bLeftmost)
  {
    m_bLeftmost = bLeftmost;
  }

  public void setRightmost(boolean bRightmost)
  {
    m_bRightmost = bRightmost;
  }
}
