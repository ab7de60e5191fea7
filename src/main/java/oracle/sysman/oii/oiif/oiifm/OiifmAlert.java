package oracle.sysman.oii.oiif.oiifm;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import oracle.sysman.oii.oiic.OiicPullSession;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * An alert to the user: a modal message box with its buttons, or, in silent
 * mode (and without a display), the message on the console and in the log.
 * Type 0 is an error, others a warning; buttons 1 is OK, others Yes/No.
 */
public class OiifmAlert
{
  private Component m_parent;
  private String m_sMessage;
  private String m_sTitle;
  private int m_iType;
  private int m_iButtons;

  public OiifmAlert(Component parent, String sMessage, int iType, int iButtons)
  {
    m_parent = parent;
    m_sMessage = sMessage;
    m_iType = iType;
    m_iButtons = iButtons;
  }

  public void setTitle(String sTitle)
  {
    m_sTitle = sTitle;
  }

  /**
   * Shows the alert and waits for the user; returns the index of the button
   * pressed (-1 if closed; 0 in silent mode).
   */
  public int runAlert()
  {
    // No dialog can be shown here. The message goes to the log and the console, and button 0
    // counts as chosen.
    if (OiicPullSession.isSilentMode() || GraphicsEnvironment.isHeadless())
    {
      OiiolTextLogger.writeToLogAndConsole(m_sTitle + ": " + m_sMessage);
      return 0;
    }
    JOptionPane pane = new JOptionPane(m_sMessage,
        m_iType == 0 ? JOptionPane.ERROR_MESSAGE : JOptionPane.WARNING_MESSAGE,
        m_iButtons == 1 ? JOptionPane.DEFAULT_OPTION : JOptionPane.YES_NO_OPTION);
    JDialog dialog = pane.createDialog(m_parent, m_sTitle);
    dialog.setVisible(true);
    dialog.dispose();
    Object value = pane.getValue();
    // The value is the Integer of the pressed button, for example YES_OPTION 0 or NO_OPTION 1.
    // Anything else, as when the window is closed, gives -1.
    return (value instanceof Integer) ? ((Integer)value).intValue() : -1;
  }

  public static void displayError(String sMessage)
  {
    displayError(sMessage, OiixResourceBundle.getString("S_ERROR"));
  }

  public static void displayError(String sMessage, String sTitle)
  {
    // Type 0 with buttons 1 gives an error with OK alone.
    displayAlert(sTitle, sMessage, 0, 1, 0);
  }

  public static int displayAlert(String sTitle, String sMessage, int iType, int iButtons, int iDefault)
  {
    OiifmAlert alert = new OiifmAlert(null, sMessage, iType, iButtons);
    alert.setTitle(sTitle);
    return alert.runAlert();
  }
}
