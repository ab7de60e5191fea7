package oracle.sysman.oii.oiif.oiifm;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JTextArea;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * An error alert with a Details button that shows the list of detailed
 * messages below the main one. Always logged; in silent mode an OiifmAlert
 * instead. Subclasses use its layout (message, list, two buttons) for other
 * questions.
 */
public class OiifmDetailsAlert extends BufferedDialog implements ActionListener
{
  protected LWButton  m_left;
  protected LWButton  m_right;
  protected JTextArea m_list;
  private ScrollBox   m_listBox;

  /**
   * @param leftKey, rightKey bundle keys of the buttons' labels
   */
  protected OiifmDetailsAlert(Frame parent, String title, String message, String list,
                              String leftKey, String rightKey)
  {
    super(parent, title, true);
    setLayout(new BorderLayout());
    LWContainer panel = new LWContainer();
    panel.setLayout(new BorderLayout(10, 10));
    panel.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
    add(panel, BorderLayout.CENTER);

    panel.add(new MultiLineLabel(WordWrapper.getTextWrapper(), message), BorderLayout.NORTH);
    m_list = new JTextArea(list, 8, 40);
    m_list.setEditable(false);
    m_listBox = new ScrollBox(m_list, 0, 0);
    panel.add(m_listBox, BorderLayout.CENTER);

    LWContainer buttons = new LWContainer();
    buttons.setLayout(new GridLayout(1, 2, 5, 5));
    m_left = new LWButton(OiixResourceBundle.getString(leftKey));
    m_left.addActionListener(this);
    buttons.add(m_left);
    m_right = new LWButton(OiixResourceBundle.getString(rightKey));
    m_right.addActionListener(this);
    buttons.add(m_right);
    panel.add(buttons, BorderLayout.SOUTH);

    // Closing the window only hides the dialog, which ends the modal setVisible in displayError.
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        setVisible(false);
      }
    });
  }

  /**
   * Shows the error (modal) and returns when the user closes it.
   *
   * @param details Vector of detail messages (Strings)
   */
  public static void displayError(Frame parent, String title, String message, Vector details)
  {
    StringBuffer text = new StringBuffer();
    // Each detail ends with a newline, so an empty Vector gives empty text.
    for (int i = 0; i < details.size(); i++)
      text.append(details.elementAt(i)).append('\n');
    // No dialog is built in silent or headless mode; the message and its details go through
    // OiifmAlert instead.
    if (OiicPullSession.isSilentMode() || GraphicsEnvironment.isHeadless())
    {
      OiifmAlert.displayError(message + "\n" + text, title);
      return;
    }
    // The error is logged before the dialog is shown, so it is recorded even if the user never
    // opens the details.
    OiiolTextLogger.appendErrorText(title + ": " + message + "\n" + text);
    OiifmDetailsAlert alert = new OiifmDetailsAlert(parent, title, message, text.toString(),
                                                    "S_DETAILS_BUTTON", "S_OK_BUTTON");
    // The details start hidden. Details is enabled only when there is something to show.
    alert.m_listBox.setVisible(false);
    alert.m_left.setEnabled(details.size() > 0);
    alert.pack();
    WindowUtils.centerWindow(alert, parent);
    // The dialog is modal, so this returns after OK or the close button hides it; dispose then
    // frees it.
    alert.setVisible(true);
    alert.dispose();
  }

  /**
   * Details shows or hides the list, OK closes.
   */
  public void actionPerformed(ActionEvent e)
  {
    // Any other source is the right (OK) button, which closes the dialog.
    if (e.getSource() == m_left)
    {
      m_listBox.setVisible(!m_listBox.isVisible());
      // pack resizes the dialog to fit with or without the list.
      pack();
    }
    else
      setVisible(false);
  }
}
