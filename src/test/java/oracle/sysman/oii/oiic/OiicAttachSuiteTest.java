/*
 * Attaches two homes to a fresh inventory through the OiicAttachHomeTest helpers, then runs the
 * suite-recording main in a child JVM. It first checks that a run without SUITE_NAME exits with
 * status 255 and says so. It then checks that a run naming suite S1 over both homes exits with 0
 * and leaves S1 in inventory.xml once per home.
 */
package oracle.sysman.oii.oiic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * OiicAttachSuite's main in a child JVM on homes attached by OiicAttachHome.
 */
public class OiicAttachSuiteTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void recordsSuiteOnEachHome() throws Exception
  {
    File inv = new File(tmp.getRoot(), "inv");
    File ptr = OiicAttachHomeTest.pointer(tmp.getRoot(), inv);
    File h1 = tmp.newFolder("h1");
    File h2 = tmp.newFolder("h2");
    OiicAttachHomeTest.attach(ptr, h1, "OH1");
    OiicAttachHomeTest.attach(ptr, h2, "OH2");
    String sMain = "oracle.sysman.oii.oiic.OiicAttachSuite";

    String[] r = OiicAttachHomeTest.run(sMain, "ORACLE_HOME=" + h1, "-invPtrLoc", ptr.getPath());
    // r[0] is the exit status as text and r[1] is the child's output, which serves as the failure
    // message.
    assertEquals(r[1], "255", r[0]);
    assertTrue(r[1], r[1].contains("SUITE_NAME was not given."));

    r = OiicAttachHomeTest.run(sMain, "SUITE_NAME=S1", "ORACLE_HOMES={\"" + h1 + "\",\"" + h2 + "\"}",
                               "-invPtrLoc", ptr.getPath());
    assertEquals(r[1], "0", r[0]);
    String sXml = OiicAttachHomeTest.read(new File(inv, "ContentsXML/inventory.xml"));
    // Splitting on S1 and subtracting one counts its occurrences: for example "a S1 b S1 c" splits
    // into 3 pieces, which gives 2, one for each home.
    assertEquals(sXml, 2, sXml.split("S1").length - 1);
  }
}
