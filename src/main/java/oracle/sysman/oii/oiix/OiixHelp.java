package oracle.sysman.oii.oiix;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.JTextArea;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;

/**
 * The installer's help: each topic is a text shipped as the resource
 * help/&lt;topic id&gt;.txt beside this class, shown in a help window.
 */
public class OiixHelp
{
  /**
   * @return the text of the topic, or null if none is shipped
   */
  private static String getHelpText(String topicId)
  {
    // The path is relative to this class's package, so the text must sit under
    // oracle/sysman/oii/oiix/help/.
    InputStream in = OiixHelp.class.getResourceAsStream("help/" + topicId + ".txt");
    if (in == null)
      return null;
    try
    {
      try
      {
        return new String(in.readAllBytes(), "UTF-8");
      }
      finally
      {
        // The stream is closed even when reading fails. A read or close failure is logged and
        // treated as no help.
        in.close();
      }
    }
    catch (IOException e)
    {
      OiiolTextLogger.appendException(e);
      return null;
    }
  }

  /**
   * Shows the topic's text in a modal help window until the user closes it.
   */
  public static void displayInstHelp(String topicId)
  {
    String text = getHelpText(topicId);
    if (text == null)
    {
      OiiolTextLogger.appendErrorText("No help for topic " + topicId);
      return;
    }
    // Modal with no owner frame, so setVisible(true) below blocks until the window is hidden.
    final BufferedDialog helpDlg = new BufferedDialog((Frame)null,
                                     OiixResourceBundle.getString("S_HELP_BUTTON"), true);
    helpDlg.setLayout(new BorderLayout());
    JTextArea area = new JTextArea(text, 20, 60);
    area.setEditable(false);
    area.setLineWrap(true);
    area.setWrapStyleWord(true);
    helpDlg.add(new ScrollBox(area, 0, 0), BorderLayout.CENTER);
    LWButton close = new LWButton(OiixResourceBundle.getString("S_CLOSE_BUTTON"));
    close.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Hiding ends the modal wait in displayInstHelp, which then disposes the dialog.
        helpDlg.setVisible(false);
      }
    });
    helpDlg.add(close, BorderLayout.SOUTH);
    helpDlg.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        helpDlg.setVisible(false);
      }
    });
    helpDlg.pack();
    WindowUtils.centerWindow(helpDlg, null);
    helpDlg.setVisible(true);
    // Frees the window once the modal wait has returned.
    helpDlg.dispose();
  }
}
