package oracle.sysman.oii.oiif.oiifd;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.EventQueue;

import javax.swing.JProgressBar;

import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The progress dialog of a removal. The removal session runs on its own
 * thread, reports each component with setProgress and closes the dialog
 * with removalDone, which doModal waits for (or returns at once if it
 * came first).
 */
public class OiifdRemoveDlg extends BufferedDialog
{
  private LWLabel      m_label;
  private JProgressBar m_progress;
  /**
   * Set on the event thread by removalDone and read in doModal; volatile makes the write visible
   * to the thread that calls doModal.
   */
  private volatile boolean m_bDone;

  public OiifdRemoveDlg(Frame parent)
  {
    super(parent, OiixResourceBundle.getString("S_REMOVE_TITLE"), true);
    setLayout(new BorderLayout());
    LWContainer panel = new LWContainer();
    panel.setLayout(new BorderLayout(10, 10));
    panel.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
    m_label = new LWLabel(" ");
    m_progress = new JProgressBar();
    m_progress.setStringPainted(true);
    panel.add(m_label, BorderLayout.NORTH);
    panel.add(m_progress, BorderLayout.CENTER);
    add(panel, BorderLayout.CENTER);
    setSize(400, 120);
  }

  /**
   * @param total number of steps (components) the removal takes
   */
  public void setTotalBytes(int total)
  {
    // The flag is reset so that a dialog reused for another removal waits again.
    m_bDone = false;
    m_progress.setMaximum(total);
    m_progress.setValue(0);
  }

  /**
   * Shows what is being removed and how many steps are done.
   */
  public void setProgress(final String text, final int done)
  {
    // The removal thread calls this, so the update is posted to the event thread. invokeLater
    // keeps the call order, so the bar never steps back.
    EventQueue.invokeLater(new Runnable()
    {
      public void run()
      {
        m_label.setText(text);
        m_progress.setValue(done);
      }
    });
  }

  /**
   * Ends the progress: closes the dialog.
   */
  public void removalDone()
  {
    EventQueue.invokeLater(new Runnable()
    {
      public void run()
      {
        // The flag is set before the dialog is hidden, so a doModal that runs after this returns
        // without showing the dialog.
        m_bDone = true;
        setVisible(false);
      }
    });
  }

  /**
   * Shows the dialog until the removal is done.
   */
  public void doModal()
  {
    if (m_bDone)
      return;
    WindowUtils.centerWindow(this, WindowUtils.parentFrame(this));
    // The dialog is modal, so this blocks until removalDone hides it.
    setVisible(true);
  }
}
