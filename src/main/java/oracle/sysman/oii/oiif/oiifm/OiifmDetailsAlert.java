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
 * messages below the main one. Always logged; in silent mode written to the
 * console instead of shown.
 */
public class OiifmDetailsAlert extends BufferedDialog implements ActionListener
{
  private LWButton   m_ok;
  private LWButton   m_details;
  private ScrollBox  m_detailsBox;

  private OiifmDetailsAlert(Frame parent, String title, String message, Vector details)
  {
    super(parent, title, true);
    setLayout(new BorderLayout());
    LWContainer panel = new LWContainer();
    panel.setLayout(new BorderLayout(10, 10));
    panel.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
    add(panel, BorderLayout.CENTER);

    panel.add(new MultiLineLabel(WordWrapper.getTextWrapper(), message), BorderLayout.NORTH);

    StringBuffer text = new StringBuffer();
    for (int i = 0; i < details.size(); i++)
      text.append(details.elementAt(i)).append('\n');
    JTextArea area = new JTextArea(text.toString(), 6, 40);
    area.setEditable(false);
    m_detailsBox = new ScrollBox(area, 0, 0);
    m_detailsBox.setVisible(false);
    panel.add(m_detailsBox, BorderLayout.CENTER);

    LWContainer buttons = new LWContainer();
    buttons.setLayout(new GridLayout(1, 2, 5, 5));
    m_details = new LWButton(OiixResourceBundle.getString("S_DETAILS_BUTTON"));
    m_details.addActionListener(this);
    m_details.setEnabled(details.size() > 0);
    buttons.add(m_details);
    m_ok = new LWButton(OiixResourceBundle.getString("S_OK_BUTTON"));
    m_ok.addActionListener(this);
    buttons.add(m_ok);
    panel.add(buttons, BorderLayout.SOUTH);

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
    OiiolTextLogger.appendErrorText(title + ": " + message);
    for (int i = 0; i < details.size(); i++)
      OiiolTextLogger.appendErrorText("  " + details.elementAt(i));

    if (OiicPullSession.isSilentMode() || GraphicsEnvironment.isHeadless())
    {
      OiiolTextLogger.writeMessageToStdErr(message);
      for (int i = 0; i < details.size(); i++)
        OiiolTextLogger.writeMessageToStdErr("  " + details.elementAt(i));
      return;
    }
    OiifmDetailsAlert alert = new OiifmDetailsAlert(parent, title, message, details);
    alert.pack();
    WindowUtils.centerWindow(alert, parent);
    alert.setVisible(true);
    alert.dispose();
  }

  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == m_details)
    {
      m_detailsBox.setVisible(!m_detailsBox.isVisible());
      pack();
    }
    else
      setVisible(false);
  }
}
