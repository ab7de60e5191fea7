/*
 * Checks how OiixOraparam reads oraparam.ini. The file is found either through the
 * oracle.installer.paramFile property or in the parent of the oracle.installer.startup_location
 * folder. The first test checks that plain, quoted, keyword and brace-list values are turned into
 * typed results, and that absent keys give defaults. The last test checks that a missing file
 * gives defaults instead of failing. Each test calls OiixOraparam.reset() before reading, and
 * tearDown calls it again afterwards.
 */
package oracle.sysman.oii.oiix;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OiixOraparamTest
{
    @Rule
    public TemporaryFolder m_tmp = new TemporaryFolder();

    /**
     * Undoes what a test sets up: it resets OiixOraparam and removes the startup location
     * property.
     */
    @After
    public void tearDown()
    {
        OiixOraparam.reset();
        System.getProperties().remove("oracle.installer.startup_location");
    }

    /**
     * Writes a file with a comment line, an [Images] section and an [Oracle] section. BOOTSTRAP
     * appears in both sections.
     */
    private File writeIni(File dir) throws Exception
    {
        File ini = new File(dir, "oraparam.ini");
        FileWriter w = new FileWriter(ini);
        w.write("# installer parameters\n[Images]\nBOOTSTRAP=true\n[Oracle]\n"
                + "BOOTSTRAP=true\nBOOTSTRAP_SIZE=2\nAUTOOUI=\"SILENT\"\nSHOW_HOSTNAME=ALWAYS_SHOW\n"
                + "DEINSTALL_COMPONENTS={\"oracle.a\", \"oracle.b\"}\nCLUSTERWARE={\"oracle.crs\",\"10.1.0.2.0\"}\n");
        w.close();
        return ini;
    }

    @Test
    public void readsValuesAndListsFromParamFile() throws Exception
    {
        OiixOraparam.reset();
        // Here the file is named directly through the paramFile property.
        System.setProperty("oracle.installer.paramFile", writeIni(m_tmp.getRoot()).getPath());
        assertTrue(OiixOraparam.isBootstrapMode());
        // BOOTSTRAP_SIZE=2 is read as megabytes: 2 * 1048576 = 2097152 bytes.
        assertEquals(2L * 1048576, OiixOraparam.getBootstrapSize());
        // The quotes around SILENT are removed.
        assertEquals("SILENT", OiixOraparam.getAutoOUIInstall());
        assertEquals(OiixOraparam.NUM_ALWAYS_SHOW_HOSTNAME, OiixOraparam.getShowHostNameValue());
        // Brace lists are split at commas, and quotes and blanks are trimmed. DEINSTALL_COMPONENTS
        // comes back as a list, CLUSTERWARE as a name-and-version array.
        assertEquals(new ArrayList(Arrays.asList("oracle.a", "oracle.b")), OiixOraparam.getDeinstallComponents());
        assertArrayEquals(new String[] {"oracle.crs", "10.1.0.2.0"}, OiixOraparam.getClusterwareInfo());
        // The section is asked for as "ORACLE" although the file says [Oracle]. The names come in
        // file order, and the [Images] BOOTSTRAP is not added.
        assertEquals(Arrays.asList("BOOTSTRAP", "BOOTSTRAP_SIZE", "AUTOOUI", "SHOW_HOSTNAME", "DEINSTALL_COMPONENTS", "CLUSTERWARE"),
                     OiixOraparam.getOraparamSectionVarNames("ORACLE"));
        // absent keys give the caller's default, even null
        assertNull(OiixOraparam.getBackgroundImage());
        assertFalse(OiixOraparam.ifExtPathSet());
        // Keys absent from the file fall back to defaults: "3" retries and the prereq checker on.
        assertEquals("3", OiixOraparam.getHttpRetryCount());
        assertTrue(OiixOraparam.usePrereqChecker());
    }

    @Test
    public void fallsBackToStartupLocationParent() throws Exception
    {
        OiixOraparam.reset();
        writeIni(m_tmp.getRoot());
        // The ini sits in the root, and the startup location is root/bin, so the file is found
        // through the parent folder.
        System.setProperty("oracle.installer.startup_location", m_tmp.newFolder("bin").getPath());
        assertTrue(OiixOraparam.isBootstrapMode());
    }

    @Test
    public void missingFileGivesDefaults()
    {
        OiixOraparam.reset();
        // The parent folder does not exist. The getters still return defaults: false, an empty
        // list and never-show. The section names come back as null rather than an empty list.
        System.setProperty("oracle.installer.startup_location", new File(m_tmp.getRoot(), "none/bin").getPath());
        assertFalse(OiixOraparam.isBootstrapMode());
        assertTrue(OiixOraparam.getDeinstallComponents().isEmpty());
        assertEquals(OiixOraparam.NUM_NEVER_SHOW_HOSTNAME, OiixOraparam.getShowHostNameValue());
        assertNull(OiixOraparam.getOraparamSectionVarNames("ORACLE"));
    }
}
