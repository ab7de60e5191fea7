/*
 * Drives OiicAttachHome in a separate JVM and checks exit code, console text, inventory.xml and
 * logs; run builds the java command, pointer writes the pointer file, and attach adds the home,
 * name and -invPtrLoc arguments each case needs. Cases cover two homes, a missing pointer file, a
 * missing home name and cluster node lists.
 */
package oracle.sysman.oii.oiic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * OiicAttachHome's main in a child JVM on a temp inventory with its own pointer file.
 */
public class OiicAttachHomeTest
{
  /**
   * Gives each test a fresh folder, deleted afterwards, so inventories never carry over between
   * tests.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** Runs the main class with the arguments; returns {exit code, console output}. */
  static String[] run(String sMain, String... args) throws Exception
  {
    // Uses the running JVM's own java binary and class path, and headless mode so the child opens
    // no window.
    List<String> cmd = new ArrayList<String>(Arrays.asList(
        new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), sMain));
    cmd.addAll(Arrays.asList(args));
    // Stderr is merged into stdout, so both land in the returned text; reading to the end before
    // waitFor keeps the child from blocking on a full pipe.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String sOut = new String(p.getInputStream().readAllBytes());
    return new String[]{String.valueOf(p.waitFor()), sOut};
  }

  static String read(File f) throws Exception
  {
    return new String(Files.readAllBytes(f.toPath()));
  }

  /** A pointer file naming the inventory dir inv under the folder. */
  static File pointer(File dir, File inv) throws Exception
  {
    File ptr = new File(dir, "oraInst.loc");
    Files.write(ptr.toPath(), ("inventory_loc=" + inv + "\ninst_group=\n").getBytes());
    return ptr;
  }

  static String[] attach(File ptr, File home, String sName, String... extra) throws Exception
  {
    List<String> args = new ArrayList<String>(Arrays.asList("ORACLE_HOME=" + home, "ORACLE_HOME_NAME=" + sName,
                                                            "-invPtrLoc", ptr.getPath()));
    args.addAll(Arrays.asList(extra));
    return run("oracle.sysman.oii.oiic.OiicAttachHome", args.toArray(new String[0]));
  }

  @Test
  public void attachesTwoHomes() throws Exception
  {
    File inv = new File(tmp.getRoot(), "inv");
    File ptr = pointer(tmp.getRoot(), inv);
    String[] r = attach(ptr, tmp.newFolder("h1"), "OH1");
    // The child's output is the assertion message, so a failure shows what it printed.
    assertEquals(r[1], "0", r[0]);
    assertTrue(r[1], r[1].contains("The inventory pointer is located at " + ptr));
    assertTrue(r[1], r[1].contains("The inventory is located at " + inv));
    assertTrue(r[1], r[1].trim().endsWith("'AttachHome' was successful."));
    r = attach(ptr, tmp.newFolder("h2"), "OH2");
    assertEquals(r[1], "0", r[0]);
    String sXml = read(new File(inv, "ContentsXML/inventory.xml"));
    // IDX numbers the homes in attach order: the first attached is 1, the second 2.
    assertTrue(sXml, sXml.matches("(?s).*<HOME GUID=\"\\w+\" IDX=\"1\" LOC=\"[^\"]*h1\" NAME=\"OH1\" TYPE=\"O\".*"));
    assertTrue(sXml, sXml.matches("(?s).*<HOME GUID=\"\\w+\" IDX=\"2\" LOC=\"[^\"]*h2\" NAME=\"OH2\" TYPE=\"O\".*"));
    assertTrue(new File(inv, "logs").list().length > 0);
  }

  @Test
  public void cleanMachineGetsPointerAndRootScript() throws Exception
  {
    File ptr = new File(tmp.getRoot(), "etc/oraInst.loc");
    File h1 = tmp.newFolder("h1");
    String[] r = attach(ptr, h1, "OH1");
    // Without INVENTORY_LOCATION a missing pointer file ends the run with 255; the retry names
    // one, and the tool then writes the pointer and an executable orainstRoot.sh.
    assertEquals(r[1], "255", r[0]);
    assertTrue(r[1], r[1].contains("The inventory pointer file " + ptr + " does not exist"));

    File inv = new File(tmp.getRoot(), "oraInventory");
    r = attach(ptr, h1, "OH1", "INVENTORY_LOCATION=" + inv);
    assertEquals(r[1], "0", r[0]);
    String sPtr = read(ptr);
    assertTrue(sPtr, sPtr.contains("inventory_loc=" + inv) && sPtr.contains("inst_group="));
    assertTrue(new File(inv, "orainstRoot.sh").canExecute());
    assertTrue(read(new File(inv, "ContentsXML/inventory.xml")).contains("NAME=\"OH1\""));
  }

  @Test
  public void missingHomeNameFails() throws Exception
  {
    File ptr = pointer(tmp.getRoot(), new File(tmp.getRoot(), "inv"));
    String[] r = run("oracle.sysman.oii.oiic.OiicAttachHome", "ORACLE_HOME=" + tmp.newFolder("h1"),
                     "-invPtrLoc", ptr.getPath());
    assertEquals(r[1], "255", r[0]);
    assertTrue(r[1], r[1].contains("ORACLE_HOME_NAME was not given."));
  }

  @Test
  public void remoteNodeFailureAndBadNodeLists() throws Exception
  {
    String sHost = InetAddress.getLocalHost().getHostName();
    File inv = new File(tmp.getRoot(), "inv");
    File ptr = pointer(tmp.getRoot(), inv);
    // With the local host and n2 as nodes, the run exits 255, reports failure on n2 alone,
    // suggests a -attachHome -noClusterEnabled command, and still records n2 in inventory.xml.
    String[] r = attach(ptr, tmp.newFolder("h1"), "OH1", "CLUSTER_NODES=" + sHost + ",n2", "LOCAL_NODE=" + sHost);
    assertEquals(r[1], "255", r[0]);
    assertTrue(r[1], r[1].contains("'AttachHome' failed on the nodes n2."));
    assertTrue(r[1], r[1].contains("-attachHome -noClusterEnabled"));
    assertTrue(read(new File(inv, "ContentsXML/inventory.xml")).contains("NODE NAME=\"n2\""));

    // Here LOCAL_NODE is not among CLUSTER_NODES, so the attach fails as a whole and OUI-25023
    // must appear in at least one log under inv/logs.
    r = attach(ptr, tmp.newFolder("h2"), "OH2", "CLUSTER_NODES=n1,n2", "LOCAL_NODE=" + sHost);
    assertEquals(r[1], "255", r[0]);
    assertTrue(r[1], r[1].contains("'AttachHome' failed."));
    boolean bLogged = false;
    for (File log : new File(inv, "logs").listFiles())
      bLogged |= read(log).contains("OUI-25023");
    assertTrue(bLogged);
  }
}
