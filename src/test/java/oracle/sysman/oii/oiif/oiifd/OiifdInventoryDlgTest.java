/*
 * Drives the Inventory dialog end to end against a throwaway inventory. openDialog writes two
 * homes, optionally with their comps.xml, and points the installer property at them. It then opens
 * a read-mode session and runs the dialog's blocking doModal on its own thread, so the test thread
 * can poll and click on the event thread. The helpers find components by type and by
 * resource-bundle label, poll with a timeout, and dump the tree as text to compare with TREE and
 * CLIENT_TREE. closeDialog undoes openDialog in reverse order: it clicks Close, joins the modal
 * thread, disposes the dialog, ends the session and clears the property.
 */
package oracle.sysman.oii.oiif.oiifd;

import static oracle.sysman.oii.oiii.OiiiAreaInventoryTest.comps;
import static oracle.sysman.oii.oiii.OiiiAreaInventoryTest.read;
import static oracle.sysman.oii.oiii.OiiiAreaInventoryTest.write;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import oracle.ewt.dTree.DTreeSimpleParent;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.sysman.oii.oiic.OiicStandardInventorySession;
import oracle.sysman.oii.oiif.oiifm.OiifmCheckTreeItem;
import oracle.sysman.oii.oiif.oiifm.OiifmDetailsAlert;
import oracle.sysman.oii.oiif.oiifp.OiifpInventoryTree;
import oracle.sysman.oii.oiix.OiixResourceBundle;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Inventory dialog as OiicInstaller opens it, driven on the event thread
 * (needs a display, e.g. Xvfb).
 */
public class OiifdInventoryDlgTest
{
  @Rule
  public TemporaryFolder m_tmp = new TemporaryFolder();

  /**
   * Set by openDialog; m_modal stays null when a test is skipped for lack of a display, so
   * closeDialog then leaves the dialog alone.
   */
  private File m_inv, m_db, m_client;
  private OiicStandardInventorySession m_session;
  private OiifdInventoryDlg m_dlg;
  private Thread m_modal;

  /**
   * The exact logTree dump of the db home, four spaces per level, including the braced line and
   * its spacing; item paths in the tests index into this layout.
   */
  private static final String TREE =
      "Oracle Homes\n"
    + "    OraDb10g_home1\n"
    + "        Oracle Database 10g 10.2.0.1.0\n"
    + "            Oracle Database RDBMS 10.2.0.1.0\n"
    + "                RDBMS Patch 10.2.0.4.0\n"
    + "                Patch 5490848\n"
    + "        Oracle Database Patch Set 10.2.0.4.0\n"
    + "             {RDBMS Patch 10.2.0.4.0} \n"
    + "        Interim Patches\n"
    + "            Patch 5490848\n";
  /**
   * Follows TREE while the client home still has a component; removing that only component drops
   * the whole block, as the Remove test checks.
   */
  private static final String CLIENT_TREE =
      "    OraClient10g_home1\n"
    + "        Oracle Client 10.2.0.1.0\n";

  @Before
  public void needsDisplay()
  {
    // Skips the test instead of failing it when AWT cannot open windows.
    Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
  }

  @After
  public void closeDialog() throws Exception
  {
    if (m_modal != null)
    {
      // Close is clicked on the event thread; the join then waits up to 10 s for doModal to
      // return, and the assertion fails if the dialog is still modal.
      EventQueue.invokeAndWait(() -> button(m_dlg, "S_CLOSE_BUTTON").doClick());
      m_modal.join(10000);
      assertFalse(m_modal.isAlive());
      EventQueue.invokeAndWait(() -> m_dlg.dispose());
    }
    if (m_session != null)
      m_session.endSession();
    // Cleared so that the temporary inventory pointer does not reach later tests.
    System.clearProperty("oracle.installer.invPtrLoc");
  }

  /**
   * Two homes: db (server needing rdbms, which has a patch and a one-off; a
   * patch set holding the patch) and client (one component); with or without
   * their comps.xml.
   */
  private void openDialog(boolean bProducts) throws Exception
  {
    m_inv = m_tmp.newFolder("oraInventory");
    m_db = m_tmp.newFolder("db");
    m_client = m_tmp.newFolder("client");
    // Home IDX values 1 and 2 are what the HOME_IDX attributes in comps.xml refer to, so HOME_IDX
    // 1 means the db home.
    write(new File(m_inv, "ContentsXML/inventory.xml"),
          "<INVENTORY><VERSION_INFO><SAVED_WITH>10.2.0.1.0</SAVED_WITH></VERSION_INFO><HOME_LIST>"
          + "<HOME NAME=\"OraDb10g_home1\" LOC=\"" + m_db + "\" TYPE=\"O\" IDX=\"1\"/>"
          + "<HOME NAME=\"OraClient10g_home1\" LOC=\"" + m_client + "\" TYPE=\"O\" IDX=\"2\"/></HOME_LIST></INVENTORY>");
    if (bProducts)
    {
      // Server is top level and depends on rdbms; rdbms carries patch p1, the patch set lists the
      // same p1, and one-off 5490848 references rdbms.
      write(comps(m_db),
            "<PRD_LIST><TL_LIST><COMP NAME=\"oracle.server\" VER=\"10.2.0.1.0\"/>"
            + "<PATCHSET NAME=\"oracle.patchset.db\" VER=\"10.2.0.4.0\"/></TL_LIST><COMP_LIST>"
            + "<COMP NAME=\"oracle.server\" VER=\"10.2.0.1.0\"><EXT_NAME>Oracle Database 10g</EXT_NAME>"
            + "<DESC>The database server</DESC>"
            + "<DEP_LIST><DEP NAME=\"oracle.rdbms\" VER=\"10.2.0.1.0\" HOME_IDX=\"1\"/></DEP_LIST></COMP>"
            + "<COMP NAME=\"oracle.rdbms\" VER=\"10.2.0.1.0\"><EXT_NAME>Oracle Database RDBMS</EXT_NAME>"
            + "<PATCH NAME=\"oracle.rdbms.p1\" VER=\"10.2.0.4.0\"/></COMP>"
            + "<PATCH NAME=\"oracle.rdbms.p1\" VER=\"10.2.0.4.0\"><EXT_NAME>RDBMS Patch</EXT_NAME></PATCH>"
            + "<PATCHSET NAME=\"oracle.patchset.db\" VER=\"10.2.0.4.0\"><EXT_NAME>Oracle Database Patch Set</EXT_NAME>"
            + "<PATCH NAME=\"oracle.rdbms.p1\" VER=\"10.2.0.4.0\"/></PATCHSET></COMP_LIST>"
            + "<ONEOFF_LIST><ONEOFF REF_ID=\"5490848\" ROLLBACK=\"T\" ACT_INST_VER=\"10.2.0.1.0\""
            + " INSTALL_TIME=\"2026.Mar.09 10:00:00 UTC\"><DESC>fix</DESC>"
            + "<REF_LIST><REF NAME=\"oracle.rdbms\" VER=\"10.2.0.1.0\" HOME_IDX=\"1\"/></REF_LIST>"
            + "<BUG_LIST><BUG>5490848</BUG></BUG_LIST></ONEOFF></ONEOFF_LIST></PRD_LIST>");
      write(comps(m_client),
            "<PRD_LIST><TL_LIST><COMP NAME=\"oracle.client\" VER=\"10.2.0.1.0\"/></TL_LIST><COMP_LIST>"
            + "<COMP NAME=\"oracle.client\" VER=\"10.2.0.1.0\"><EXT_NAME>Oracle Client</EXT_NAME></COMP>"
            + "</COMP_LIST></PRD_LIST>");
    }
    File ptr = new File(m_tmp.getRoot(), "oraInst.loc");
    write(ptr, "inventory_loc=" + m_inv + "\ninst_group=\n");

    // as OiicInstaller.main does
    System.setProperty("oracle.installer.invPtrLoc", ptr.getPath());
    m_session = new OiicStandardInventorySession("installActions", "test");
    m_session.initSession(OiicStandardInventorySession.READ_MODE);
    m_dlg = new OiifdInventoryDlg(new Frame(), false);
    // doModal blocks until the dialog closes, so it runs off the test thread; waitFor then holds
    // the test back until the window is on screen.
    m_modal = new Thread(() -> m_dlg.doModal());
    m_modal.start();
    waitFor(() -> m_dlg.isShowing());
  }

  /**
   * Polls up to 200 times at 50 ms intervals, about 10 s in all. Any non-null result other than
   * Boolean.FALSE counts as success and is returned, so the same helper both waits on conditions
   * and fetches windows. On timeout it throws AssertionError.
   */
  private static <T> T waitFor(Callable<T> cond) throws Exception
  {
    for (int i = 0; i < 200; i++)
    {
      T value = cond.call();
      if (value != null && !Boolean.FALSE.equals(value))
        return value;
      Thread.sleep(50);
    }
    throw new AssertionError("timed out");
  }

  /**
   * Depth-first search that returns the first match in component order. A non-null text is
   * compared through an LWButton cast, so text may only be given when searching for LWButton.
   */
  private static Component find(Container c, Class type, String text)
  {
    for (Component child : c.getComponents())
    {
      if (type.isInstance(child) && (text == null || text.equals(((LWButton)child).getText())))
        return child;
      if (child instanceof Container)
      {
        Component found = find((Container)child, type, text);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  private static LWButton button(Container c, String key)
  {
    // Buttons are matched by their localized label, looked up by resource key, so the tests do not
    // hard-code UI text.
    return (LWButton)find(c, LWButton.class, OiixResourceBundle.getString(key));
  }

  private static Window showing(Class type)
  {
    // Returns the first showing window of the given type, or null, which waitFor treats as "not
    // yet".
    for (Window w : Window.getWindows())
    {
      if (type.isInstance(w) && w.isShowing())
        return w;
    }
    return null;
  }

  private OiifpInventoryTree tree()
  {
    return (OiifpInventoryTree)find(m_dlg, OiifpInventoryTree.class, null);
  }

  private String treeText() throws Exception
  {
    StringWriter sw = new StringWriter();
    // logTree runs on the event thread; line separators are then normalised to \n to match TREE.
    EventQueue.invokeAndWait(() -> tree().logTree(null, "", 0, new PrintWriter(sw, true)));
    return sw.toString().replace(System.lineSeparator(), "\n");
  }

  /**
   * Walks child indices from the tree's simple root. item(0,0,0) is Oracle Homes, then
   * OraDb10g_home1, then Oracle Database 10g; item(0,1,0) is the client component, and
   * item(0,0,0,0) is RDBMS under the server.
   */
  private DTreeSimpleParent item(int... path)
  {
    DTreeSimpleParent item = tree().getSimpleRoot();
    for (int i : path)
      item = (DTreeSimpleParent)item.getItem(i);
    return item;
  }

  /** Presses Remove and answers the confirmation; returns once Remove is done. */
  private void remove(String answerKey) throws Exception
  {
    // invokeLater, not invokeAndWait: the click opens a modal confirmation, so a waiting call
    // would not return until that confirmation is answered.
    EventQueue.invokeLater(() -> button(m_dlg, "S_REMOVE_BUTTON").doClick());
    Window confirm = waitFor(() -> showing(OiifdConfirmRemoveDlg.class));
    EventQueue.invokeAndWait(() -> button(confirm, answerKey).doClick());
  }

  private void waitRemoveDone() throws Exception
  {
    // Removal counts as finished once Close is enabled again and the OiifdRemoveDlg progress
    // window is gone.
    waitFor(() -> button(m_dlg, "S_CLOSE_BUTTON").isEnabled() && showing(OiifdRemoveDlg.class) == null);
  }

  @Test
  public void showsHomesComponentsAndTheSelectedItemsInfo() throws Exception
  {
    openDialog(true);
    assertEquals(TREE + CLIENT_TREE, treeText());
    // The info panel's first two labels hold the location and description of the selected item.
    Container info = (Container)find(m_dlg, OiifdInvInfoPanel.class, null);
    Callable<String> shown = () -> ((MultiLineLabel)info.getComponent(0)).getText() + "\n"
                                   + ((MultiLineLabel)info.getComponent(1)).getText();

    EventQueue.invokeAndWait(() -> tree().setSelectedItem(item(0, 0, 0)));
    assertEquals("Location: " + m_db + "\nDescription: The database server", shown.call());
    EventQueue.invokeAndWait(() -> tree().setSelectedItem(item(0, 0)));
    // Selecting a home node leaves both fields blank; only the component showed a location and a
    // description.
    assertEquals("Location: \nDescription: ", shown.call());
  }

  @Test
  public void emptyInventoryShowsTheNoProductsPanel() throws Exception
  {
    openDialog(false);
    // With no comps.xml, the first LWLabel is the no-products prompt, no tree is built and Save As
    // stays disabled.
    LWLabel noProds = (LWLabel)find(m_dlg, LWLabel.class, null);
    assertEquals(OiixResourceBundle.getString("S_NO_INST_PRODS_PROMPT"), noProds.getText());
    assertTrue(noProds.isShowing());
    assertNull(tree());
    assertFalse(button(m_dlg, "S_SAVE_AS_BUTTON").isEnabled());
  }

  @Test
  public void helpShowsTheDialogsTopic() throws Exception
  {
    openDialog(false);
    // Help also opens a modal window, so the click is queued; the help window is recognised by a
    // title equal to the Help button label.
    EventQueue.invokeLater(() -> button(m_dlg, "S_HELP_BUTTON").doClick());
    Window help = waitFor(() ->
    {
      for (Window w : Window.getWindows())
      {
        if (w.isShowing() && w instanceof Dialog &&
            OiixResourceBundle.getString("S_HELP_BUTTON").equals(((Dialog)w).getTitle()))
          return w;
      }
      return null;
    });
    String text = ((JTextArea)find(help, JTextArea.class, null)).getText();
    assertTrue(text, text.startsWith("Inventory\n") && text.contains("Save As:"));
    EventQueue.invokeAndWait(() -> button(help, "S_CLOSE_BUTTON").doClick());
    waitFor(() -> !help.isShowing());
  }

  /** Answers the Save As file dialog with dir/name; returns once saved. */
  private void saveAs(File dir, String name) throws Exception
  {
    EventQueue.invokeLater(() -> button(m_dlg, "S_SAVE_AS_BUTTON").doClick());
    FileDialog fd = (FileDialog)waitFor(() -> showing(FileDialog.class));
    EventQueue.invokeAndWait(() ->
    {
      // The directory is given with a trailing separator.
      fd.setDirectory(dir.getPath() + File.separator);
      fd.setFile(name);
      fd.setVisible(false);
    });
  }

  @Test
  public void saveAsWritesTheTreeHeadedByTheTitle() throws Exception
  {
    openDialog(true);
    File out = new File(m_tmp.getRoot(), "inv.txt");
    saveAs(m_tmp.getRoot(), "inv.txt");
    // The write counts as done once Close is enabled again and the file is non-empty.
    waitFor(() -> button(m_dlg, "S_CLOSE_BUTTON").isEnabled() && out.length() > 0);
    // The expected file is the title, formatted with the local host, then a blank line, then the
    // same dump as the tree.
    String title = MessageFormat.format(OiixResourceBundle.getString("S_LOG_INV_TITLE"),
                                        new Object[]{ InetAddress.getLocalHost() });
    assertEquals(title + "\n\n" + TREE + CLIENT_TREE,
                 read(out).replace(System.lineSeparator(), "\n"));
  }

  @Test
  public void saveAsToAnUnwritableFileAlerts() throws Exception
  {
    openDialog(true);
    // The "missing" folder is never created, so writing into it fails and an alert naming the full
    // path must appear.
    File dir = new File(m_tmp.getRoot(), "missing");
    saveAs(dir, "inv.txt");
    JDialog alert = (JDialog)waitFor(() -> showing(JDialog.class));
    JOptionPane pane = (JOptionPane)find(alert.getContentPane(), JOptionPane.class, null);
    assertEquals(MessageFormat.format(OiixResourceBundle.getString("S_ERR_SAVE_FILE"),
                                      new Object[]{ new File(dir, "inv.txt").getPath() }),
                 pane.getMessage());
    EventQueue.invokeAndWait(() -> alert.setVisible(false));
    // After the alert is hidden, the dialog returns to idle and no file is left behind.
    waitFor(() -> button(m_dlg, "S_CLOSE_BUTTON").isEnabled());
    assertFalse(new File(dir, "inv.txt").exists());
  }

  @Test
  public void removeTakesTheCheckedComponentOutOfTreeAndInventory() throws Exception
  {
    openDialog(true);
    String db = read(comps(m_db));
    // Clicking the icon of the client component checks it, which is what enables Remove.
    EventQueue.invokeAndWait(() -> ((OiifmCheckTreeItem)item(0, 1, 0)).iconClicked());
    assertTrue(button(m_dlg, "S_REMOVE_BUTTON").isEnabled());

    // No: nothing changes
    remove("S_NO_BUTTON");
    waitRemoveDone();
    assertEquals(TREE + CLIENT_TREE, treeText());
    assertTrue(read(comps(m_client)).contains("oracle.client"));
    // Answering No keeps the check, so Remove stays enabled.
    assertTrue(button(m_dlg, "S_REMOVE_BUTTON").isEnabled());

    remove("S_YES_BUTTON");
    waitRemoveDone();
    // Yes removes the client block from the tree and oracle.client from its comps.xml. The db
    // comps.xml stays byte for byte the same, and Remove is disabled because nothing is checked.
    assertEquals(TREE, treeText());
    assertFalse(read(comps(m_client)).contains("oracle.client"));
    assertEquals(db, read(comps(m_db)));
    assertFalse(button(m_dlg, "S_REMOVE_BUTTON").isEnabled());
  }

  @Test
  public void removeOfANeededComponentShowsDetailsAndChangesNothing() throws Exception
  {
    openDialog(true);
    String db = read(comps(m_db));
    // RDBMS is checked while the server still depends on it, so confirming with Yes must lead to a
    // details alert instead of a removal.
    EventQueue.invokeAndWait(() -> ((OiifmCheckTreeItem)item(0, 0, 0, 0)).iconClicked());
    remove("S_YES_BUTTON");
    Window alert = waitFor(() -> showing(OiifmDetailsAlert.class));
    assertEquals("Oracle Database RDBMS 10.2.0.1.0 is needed by Oracle Database 10g 10.2.0.1.0.\n",
                 ((JTextArea)find(alert, JTextArea.class, null)).getText());
    EventQueue.invokeAndWait(() -> button(alert, "S_OK_BUTTON").doClick());
    waitRemoveDone();
    assertEquals(TREE + CLIENT_TREE, treeText());
    assertEquals(db, read(comps(m_db)));
  }
}
