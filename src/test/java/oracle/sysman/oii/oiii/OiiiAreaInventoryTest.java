/*
 * Exercises the inventory layer directly. writeInventory builds inventory.xml with two homes, the
 * db home being a CRS home with two nodes, plus each home's comps.xml, and
 * OiiiInstallAreaControl.initInstallAreaControl loads them. checkContent holds the shared
 * assertions and runs after the first load and again after a save and reload, so the round trip
 * must keep every detail. Other tests cover attaching homes, merging with an absent home, one-off
 * file lists, patch compatibility, script paths and the writer/reader locks, for which main is the
 * child-process entry point. The write, read and comps helpers are public static so the dialog
 * test can reuse them.
 */
package oracle.sysman.oii.oiii;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiix.OiixPlatform;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OiiiAreaInventoryTest
{
  @Rule
  public TemporaryFolder m_tmp = new TemporaryFolder();

  /**
   * The current platform's code, written into the PLAT attributes so that those entries match this
   * machine.
   */
  private static final String PLAT = Integer.toString(OiixPlatform.getCurrentPlatform());

  private File m_inv, m_h1, m_h2;

  /**
   * Creates missing parent folders and writes UTF-8, replacing any existing file.
   */
  public static void write(File f, String text) throws Exception
  {
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  public static String read(File f) throws Exception
  {
    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
  }

  public static File comps(File home)
  {
    // Where each home keeps its component list, relative to the home.
    return new File(home, "inventory/ContentsXML/comps.xml");
  }

  /** Two homes: db (server depending on rdbms, a patchset, a one-off on rdbms) and client. */
  private void writeInventory() throws Exception
  {
    m_inv = m_tmp.newFolder("oraInventory");
    m_h1 = m_tmp.newFolder("db");
    m_h2 = m_tmp.newFolder("client");
    write(new File(m_inv, "ContentsXML/inventory.xml"),
          "<INVENTORY><VERSION_INFO><SAVED_WITH>10.2.0.1.0</SAVED_WITH></VERSION_INFO><HOME_LIST>"
          + "<HOME NAME=\"db\" LOC=\"" + m_h1 + "\" TYPE=\"O\" IDX=\"1\" CRS=\"true\">"
          + "<NODE_LIST><NODE NAME=\"n1\"/><NODE NAME=\"n2\"/></NODE_LIST></HOME>"
          + "<HOME NAME=\"client\" LOC=\"" + m_h2 + "\" TYPE=\"O\" IDX=\"2\"/></HOME_LIST></INVENTORY>");
    // The server depends on rdbms 10.2.0.1.0 while rdbms is installed at 10.2.0.4.0. The one-off
    // references the installed version and carries a FILE_LIST that must survive saving.
    write(comps(m_h1),
          "<PRD_LIST><TL_LIST><COMP NAME=\"oracle.server\" VER=\"10.2.0.1.0\"/></TL_LIST><COMP_LIST>"
          + "<COMP NAME=\"oracle.server\" VER=\"10.2.0.1.0\" PLAT=\"" + PLAT + "\" INSTALL_TIME=\"2026.Mar.08 14:00:20 UTC\">"
          + "<EXT_NAME>Oracle Database</EXT_NAME><DESC>The database</DESC>"
          + "<DEP_LIST><DEP NAME=\"oracle.rdbms\" VER=\"10.2.0.1.0\" HOME_IDX=\"1\"/></DEP_LIST></COMP>"
          + "<COMP NAME=\"oracle.rdbms\" VER=\"10.2.0.4.0\" PLAT=\"" + PLAT + "\"/>"
          + "<PATCHSET NAME=\"oracle.patchset.db\" VER=\"10.2.0.4.0\" PLAT=\"" + PLAT + "\"/>"
          + "</COMP_LIST><ONEOFF_LIST><ONEOFF REF_ID=\"5490848\" ROLLBACK=\"T\" ACT_INST_VER=\"10.2.0.1.0\""
          + " INSTALL_TIME=\"2026.Mar.09 10:00:00 UTC\"><DESC>fix</DESC>"
          + "<REF_LIST><REF NAME=\"oracle.rdbms\" VER=\"10.2.0.4.0\" HOME_IDX=\"1\"/></REF_LIST>"
          + "<BUG_LIST><BUG>5490848</BUG></BUG_LIST><FILE_LIST><FILE PARENT_PATH=\"lib/libx.so\"/></FILE_LIST>"
          + "</ONEOFF></ONEOFF_LIST></PRD_LIST>");
    // The client component has no PLAT attribute; checkContent shows it is still found.
    write(comps(m_h2),
          "<PRD_LIST><TL_LIST><COMP NAME=\"oracle.client\" VER=\"10.2.0.1.0\"/></TL_LIST><COMP_LIST>"
          + "<COMP NAME=\"oracle.client\" VER=\"10.2.0.1.0\"/></COMP_LIST></PRD_LIST>");
  }

  /**
   * Serialises the first one-off of home 1, so that its XML can be compared before and after a
   * reload.
   */
  private static String oneoffXML(OiiiInstallInventory inv) throws Exception
  {
    StringWriter sw = new StringWriter();
    ((OiiiInstallOneoffInvEntry)inv.getAllOneoffInvEntries(1).elementAt(0)).writeXML(new PrintWriter(sw));
    return sw.toString();
  }

  private void checkContent(OiiiAreaInventory inv) throws Exception
  {
    OiiiInstallInventory instInv = (OiiiInstallInventory)inv;
    assertEquals(2, instInv.getHomes(0).size());
    assertTrue(instInv.getHomes(2).isEmpty());
    // The location is looked up with a trailing slash appended to the folder path.
    OiiiOracleHomeInfo db = instInv.getHomeWithLocation(m_h1.getPath() + "/");
    assertTrue(db.isCRSHome());
    assertEquals("[n1, n2]", db.getNodeList().toString());

    Vector tl = inv.getTopLevelComps(1);
    assertEquals(1, tl.size());
    OiiiCompInstallID server = (OiiiCompInstallID)tl.elementAt(0);
    assertEquals("Oracle Database 10.2.0.1.0", inv.getCompInvEntry(server, 1).getFullDisplayName());
    // no PLAT: the entry is for this platform, so it is found
    assertNotNull(inv.getCompInvEntry((OiiiCompInstallID)inv.getTopLevelComps(2).elementAt(0), 2));
    // the 10.2.0.1.0 dependency is met by the later rdbms installed
    Vector deps = inv.getCurrentEntryDeps(server, 1);
    assertEquals(1, deps.size());
    assertEquals("oracle.rdbms 10.2.0.4.0", ((OiiiCompIdOhPair)deps.elementAt(0)).getCompID().toString());
    assertTrue(inv.getCompInvEntries("oracle.patchset.db", 1).elementAt(0) instanceof OiiiInstallPatchSetInvEntry);

    OiiiInstallCompInvEntry rdbms = (OiiiInstallCompInvEntry)inv.getCompInvEntries("oracle.rdbms", 1).elementAt(0);
    assertEquals(1, rdbms.getOneoffsVect().size());
    // assertSame: the one-off attached to rdbms must be the very object in the home's one-off
    // list.
    assertSame(rdbms.getOneoffsVect().elementAt(0), instInv.getAllOneoffInvEntries(db).elementAt(0));
  }

  @Test
  public void loadsSavesAndReloadsTheInventory() throws Exception
  {
    writeInventory();
    OiiiInstallAreaControl iac = OiiiInstallAreaControl.initInstallAreaControl(m_inv.getPath());
    checkContent(iac.getAreaInventory());
    String oneoff = oneoffXML(iac.getInstallInventory());
    assertTrue(oneoff, oneoff.contains("<FILE PARENT_PATH=\"lib/libx.so\"/>"));

    // Saving and reloading must give the same content; the second save must then produce
    // byte-identical files, so the saved form is stable.
    iac.saveInstallInventory(null);
    String savedInv = read(new File(m_inv, "ContentsXML/inventory.xml"));
    String savedH1 = read(comps(m_h1));
    assertTrue(savedH1.contains("<ONEOFF "));

    OiiiInstallAreaControl iac2 = OiiiInstallAreaControl.initInstallAreaControl(m_inv.getPath());
    checkContent(iac2.getAreaInventory());
    assertEquals(oneoff, oneoffXML(iac2.getInstallInventory()));
    iac2.saveInstallInventory(null);
    assertEquals(savedInv, read(new File(m_inv, "ContentsXML/inventory.xml")));
    assertEquals(savedH1, read(comps(m_h1)));
  }

  @Test
  public void attachHomeChecksNamesAndDependees() throws Exception
  {
    writeInventory();
    OiiiInstallInventory inv = OiiiInstallAreaControl.initInstallAreaControl(m_inv.getPath()).getInstallInventory();
    // Attaching an already known name and location returns the existing home, index 2, without
    // adding one.
    assertEquals(2, inv.attachHomeEx("client", m_h2.getPath(), 0, new int[]{0}, null, null).getIndex());
    try
    {
      // The same name at another path is refused, and the message names the path already
      // registered.
      inv.attachHomeEx("client", m_tmp.newFolder("other").getPath(), 0, new int[]{0}, null, null);
      fail("name of another home accepted");
    }
    catch (OiiiMultipleSOHException e)
    {
      assertTrue(e.getMessage().contains(m_h2.getPath()));
    }
    try
    {
      // Dependee index 7 matches no home, so the attach fails.
      inv.attachHomeEx("h4", m_tmp.newFolder("h4").getPath(), 0, new int[]{7}, null, null);
      fail("missing dependee home accepted");
    }
    catch (OiiiMissingDependeeException e)
    {
    }
    File h3 = m_tmp.newFolder("h3");
    write(comps(h3), "<PRD_LIST><TL_LIST><COMP NAME=\"oracle.agent\" VER=\"10.2.0.1.0\"/></TL_LIST><COMP_LIST>"
          + "<COMP NAME=\"oracle.agent\" VER=\"10.2.0.1.0\" PLAT=\"" + PLAT + "\"/></COMP_LIST></PRD_LIST>");
    // A new home takes the next index, 3, and its comps.xml is read at attach time.
    OiiiOracleHomeInfo home = inv.attachHomeEx("h3", h3.getPath(), 0, new int[]{0}, null, null);
    assertEquals(3, home.getIndex());
    assertEquals("oracle.agent", ((OiiiCompInstallID)inv.getTopLevelComps(3).elementAt(0)).getName());
  }

  @Test
  public void attachedDependeesAreSavedAndReadBack() throws Exception
  {
    writeInventory();
    OiiiInstallAreaControl iac = OiiiInstallAreaControl.initInstallAreaControl(m_inv.getPath());
    // Dependee index 1 is the db home; after a save, reload and second save, it must still appear
    // as a DEPHOME entry with the db path.
    iac.getInstallInventory().attachHomeEx("h3", m_tmp.newFolder("h3").getPath(), 0, new int[]{1}, null, null);
    iac.saveInstallInventory(null);
    OiiiInstallAreaControl iac2 = OiiiInstallAreaControl.initInstallAreaControl(m_inv.getPath());
    iac2.saveInstallInventory(null);
    String saved = read(new File(m_inv, "ContentsXML/inventory.xml"));
    assertTrue(saved, saved.contains("<DEPHOME LOC=\"" + m_h1.getPath() + "\"/>"));
  }

  @Test
  public void mergeSkipsAbsentHomes() throws Exception
  {
    writeInventory();
    OiiiAreaInventory inv = OiiiInstallAreaControl.initInstallAreaControl(m_inv.getPath()).getAreaInventory();
    Vector homes = new Vector();
    // A null entry stands for an absent home; the merge must skip it and still produce
    // compOHsList.
    homes.addElement(null);
    assertNotNull(inv.mergeVerIndRep(inv.getVerIndRep(), homes).getObjectForName("compOHsList"));
  }

  @Test
  public void filesPatchedIncludeArchiveMembers() throws Exception
  {
    writeInventory();
    OiiiInstallAreaControl iac = OiiiInstallAreaControl.initInstallAreaControl(m_inv.getPath());
    // Registers one plain file, then, after loadFiles has seen the jar, one member of the jar; the
    // patch actions must report both, 2 in total.
    OiiiInstallOneoffInvEntry oneoff =
      new OiiiInstallOneoffInvEntry("6000001", new Vector(), false, 1, "", new Vector(), null, null);
    Vector files = new Vector();
    files.addElement("lib/liby.so");
    oneoff.registerFiles(files);
    iac.loadFiles(m_h1.getPath(), "lib/classes.jar");
    files = new Vector();
    files.addElement("oracle/A.class");
    oneoff.registerFiles("lib/classes.jar", files);
    Vector patched = new OiiiOneoffPatchActions(null, m_h1.getPath(), "6000001").getFilesPatched();
    assertEquals(2, patched.size());
    assertTrue(patched.containsAll(oneoff.getFilesPatched()));
  }

  @Test
  public void patchCoversVersionsUpToItsOwnOnly()
  {
    // Built for rdbms at version 10.2.0.2.0 with 10.2.0.1.0 as its other version.
    OiiiPatchInstallID patch = new OiiiPatchInstallID("oracle.rdbms", new OiiiVersion("10.2.0.2.0"), null,
                                                      new OiiiVersion("10.2.0.1.0"), 1);
    // An older component at 10.2.0.1.0 is covered, but a later one at 10.2.0.3.0 is not.
    assertTrue(patch.isCompatible(new OiiiCompInstallID("oracle.rdbms", new OiiiVersion("10.2.0.1.0"), null), false, true));
    assertFalse(patch.isCompatible(new OiiiCompInstallID("oracle.rdbms", new OiiiVersion("10.2.0.3.0"), null), false, true));
  }

  @Test
  public void scriptLocationUsesTheInstallJarNumbering() throws Exception
  {
    File stage = m_tmp.newFolder("stage");
    // An empty products.xml is enough to build a stage area for computing paths.
    write(new File(stage, "products.xml"), "<PRD_LIST><TL_LIST/><COMP_LIST/></PRD_LIST>");
    OiiiStageAreaControl sac = new OiiiStageAreaControl(stage.getPath(), null);
    OiiiCompInstallID cid = new OiiiCompInstallID("oracle.agent", new OiiiVersion("10.2.0.1.0"), null);
    // install jars are numbered from 1, as genCompLocations gives them out
    assertEquals("Scripts/1/Components/oracle/agent/v10_2_0_1_0", sac.genScriptLocation(cid, new Vector()));
  }

  /** Holds the writer lock of the inventory in args[0] until its input ends. */
  public static void main(String[] args) throws Exception
  {
    // Prints "locked" only once the lock is held, then blocks on standard input; the parent's
    // destroy ends it.
    new OiiiInstallAreaControl(args[0]).grabWriterLock();
    System.out.println("locked");
    System.out.flush();
    System.in.read();
  }

  @Test
  public void writerLockIsRefusedWhileAnotherProcessHoldsIt() throws Exception
  {
    File inv = m_tmp.newFolder("inv");
    // Runs this class's main in a child JVM with the same Java and classpath, on the new inventory
    // folder.
    Process child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                                       System.getProperty("java.class.path"), getClass().getName(), inv.getPath())
      .redirectErrorStream(true).start();
    try
    {
      // Reading the "locked" line ensures the child holds the lock before this process tries.
      assertEquals("locked", new BufferedReader(new InputStreamReader(child.getInputStream())).readLine());
      try
      {
        new OiiiInstallAreaControl(inv.getPath()).grabWriterLock();
        fail("second writer lock granted");
      }
      catch (OiitTargetLockNotAvailableException e)
      {
      }
    }
    finally
    {
      // destroy plus waitFor makes sure the child has exited before the lock is tried again.
      child.destroy();
      child.waitFor();
    }
    // the lock ended with its process
    OiiiInstallAreaControl iac = new OiiiInstallAreaControl(inv.getPath());
    iac.grabWriterLock();
    try
    {
      // A second control object in the same process is refused as well, while iac holds the writer
      // lock.
      new OiiiInstallAreaControl(inv.getPath()).grabWriterLock();
      fail("second writer lock granted in the same process");
    }
    catch (OiitTargetLockNotAvailableException e)
    {
    }
    iac.releaseWriterLock();
    // readers share the lock; a writer waits for the last one
    OiiiInstallAreaControl reader = new OiiiInstallAreaControl(inv.getPath());
    reader.grabReaderLock();
    iac.releaseReaderLock();
    try
    {
      // While a reader holds the lock, a writer is refused.
      new OiiiInstallAreaControl(inv.getPath()).grabWriterLock();
      fail("writer lock granted to a reader's inventory");
    }
    catch (OiitTargetLockNotAvailableException e)
    {
    }
    reader.releaseReaderLock();
    // Once the last reader lets go, the writer lock is granted.
    new OiiiInstallAreaControl(inv.getPath()).grabWriterLock();
  }
}
