package oracle.sysman.oii.oiif.oiifd;

import java.awt.BorderLayout;
import java.awt.Frame;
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
import oracle.sysman.oii.oiii.OiiiAreaInventory;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallOneoffInvEntry;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Asks the user to confirm the removal of the checked components; lists them
 * with the one-offs applied to them, which go with them.
 * doModal returns 0 for Yes and 1 for No.
 */
public class OiifdConfirmRemoveDlg extends BufferedDialog implements ActionListener
{
  public static final int YES = 0;
  public static final int NO  = 1;

  private OiiiAreaInventory m_inventory;
  private Vector            m_comps = new Vector();
  private Vector            m_oneoffs = new Vector();
  private JTextArea         m_list;
  private LWButton          m_yes;
  private LWButton          m_no;
  private int               m_action = NO;

  public OiifdConfirmRemoveDlg(Frame parent, OiiiAreaInventory inventory)
  {
    super(parent, OiixResourceBundle.getString("S_CONFIRM_TITLE"), true);
    m_inventory = inventory;
    setLayout(new BorderLayout());
    LWContainer panel = new LWContainer();
    panel.setLayout(new BorderLayout(10, 10));
    panel.setBorderPainter(new FixedBorderPainter(10, 10, 10, 10));
    add(panel, BorderLayout.CENTER);
    panel.add(new MultiLineLabel(WordWrapper.getTextWrapper(),
                                 OiixResourceBundle.getString("S_CONFIRM_REMOVE_PROMPT")),
              BorderLayout.NORTH);
    m_list = new JTextArea(8, 40);
    m_list.setEditable(false);
    panel.add(new ScrollBox(m_list, 0, 0), BorderLayout.CENTER);

    LWContainer buttons = new LWContainer();
    buttons.setLayout(new GridLayout(1, 2, 5, 5));
    m_yes = new LWButton(OiixResourceBundle.getString("S_YES_BUTTON"));
    m_yes.addActionListener(this);
    buttons.add(m_yes);
    m_no = new LWButton(OiixResourceBundle.getString("S_NO_BUTTON"));
    m_no.addActionListener(this);
    buttons.add(m_no);
    panel.add(buttons, BorderLayout.SOUTH);

    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        m_action = NO;
        setVisible(false);
      }
    });
  }

  /**
   * @param comps the checked components (OiiiCompIdOhPair)
   */
  public void initialize(Vector comps)
  {
    m_comps = new Vector(comps);
    m_oneoffs = new Vector();
    StringBuffer text = new StringBuffer();
    for (int i = 0; i < m_comps.size(); i++)
    {
      OiiiCompIdOhPair pair = (OiiiCompIdOhPair)m_comps.elementAt(i);
      OiiiCompInvEntry entry = m_inventory.getCompInvEntry(pair.getCompID(), pair.getOHIndex());
      if (entry == null)
        continue;
      text.append(entry.getFullDisplayName()).append('\n');
      if (entry instanceof OiiiInstallCompInvEntry)
      {
        Vector oneoffs = ((OiiiInstallCompInvEntry)entry).getOneoffsVect();
        for (int j = 0; j < oneoffs.size(); j++)
        {
          OiiiInstallOneoffInvEntry oneoff = (OiiiInstallOneoffInvEntry)oneoffs.elementAt(j);
          if (!m_oneoffs.contains(oneoff.getOneoffIdOhPair()))
          {
            m_oneoffs.addElement(oneoff.getOneoffIdOhPair());
            text.append("    ").append(oneoff.getDisplayString()).append('\n');
          }
        }
      }
    }
    m_list.setText(text.toString());
  }

  /**
   * Shows the dialog until Yes or No.
   *
   * @return YES (0) or NO (1)
   */
  public int doModal()
  {
    m_action = NO;
    pack();
    WindowUtils.centerWindow(this, WindowUtils.parentFrame(this));
    setVisible(true);
    return m_action;
  }

  public void actionPerformed(ActionEvent e)
  {
    m_action = (e.getSource() == m_yes) ? YES : NO;
    setVisible(false);
  }

  public Vector getCompsToDeinstall()
  {
    return m_comps;
  }

  public Vector getOneoffsToDeinstall()
  {
    return m_oneoffs;
  }
}
