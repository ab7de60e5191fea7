/*
 * Checks how OiixOCMValidation decides whether to offer the OCM screen, whether a home already has
 * the collector scheduled, and whether a repeater URL can be reached. Each showOCMUI case first
 * builds an OiicAPIInstaller from "-silent" and one argument, then asks a fresh validator, so each
 * case depends only on that one argument. The home check first loads an inventory from a temporary
 * folder. The repeater check runs against a local HTTP server that the test starts and stops
 * itself.
 */
package oracle.sysman.oii.oiix;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.net.InetSocketAddress;

import oracle.sysman.oii.oiic.OiicAPIInstaller;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The OCM checks an installer makes, from files the test lays out.
 */
public class OiixOCMValidationTest
{
    /**
     * JUnit gives each test method a new empty folder and deletes it afterwards, so files left by
     * one case never reach another.
     */
    @Rule
    public TemporaryFolder m_tmp = new TemporaryFolder();

    /**
     * Creates any missing parent folders first, so nested paths such as ccr/bin/emCCR can be
     * written in one call. Returns the file so it can go straight into an argument string.
     */
    private static File write(File f, String text) throws Exception
    {
        f.getParentFile().mkdirs();
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f;
    }

    /**
     * Builds a products.xml with oracle.server as its only top-level component plus one extra
     * component, named by the caller and tagged with the current platform. The cases below vary
     * only that name.
     */
    private static String products(String comp)
    {
        return "<PRD_LIST><TL_LIST><COMP NAME=\"oracle.server\" VER=\"10.2.0.1.0\"/></TL_LIST>"
            + "<COMP_LIST><COMP NAME=\"oracle.server\" VER=\"10.2.0.1.0\"/>"
            + "<COMP NAME=\"" + comp + "\" VER=\"10.2.7.0.0\" PLAT=\"" + OiixPlatform.getCurrentPlatform() + "\"/>"
            + "</COMP_LIST></PRD_LIST>";
    }

    /**
     * The installer is built only for what its construction does; the reference is not kept.
     */
    private static boolean showUI(String arg) throws Exception
    {
        new OiicAPIInstaller(new String[] { "-silent", arg });
        return new OiixOCMValidation().showOCMUI();
    }

    @Test
    public void showOCMUIRules() throws Exception
    {
        // Telling the installer to ignore the collector configuration means no OCM screen.
        assertFalse(showUI("COLLECTOR_IGNORE_CONFIGURATION=true"));

        // An existing response file hides the screen whatever it holds ("x" here). A missing one
        // throws OiixOCMException, whose message is the S_OCM_RESPONSE_FILE_INVALID resource
        // filled in with that path.
        File resp = write(new File(m_tmp.getRoot(), "ocm.rsp"), "x");
        assertFalse(showUI("COLLECTOR_RESPONSE_FILE=" + resp));
        String missing = new File(m_tmp.getRoot(), "none.rsp").getPath();
        try
        {
            showUI("COLLECTOR_RESPONSE_FILE=" + missing);
            // Reached only if no exception was thrown.
            fail();
        }
        catch (OiixOCMException e)
        {
            assertEquals(OiixResourceBundle.getString("S_OCM_RESPONSE_FILE_INVALID", new Object[] { missing }), e.getMessage());
        }

        // An empty home gets the screen. Once ccr/bin/emCCR exists under it, the screen is not
        // offered.
        File home = m_tmp.newFolder("home");
        assertTrue(showUI("ORACLE_HOME=" + home));
        write(new File(home, "ccr/bin/emCCR"), "#!/bin/sh\n");
        assertFalse(showUI("ORACLE_HOME=" + home));

        // A stage whose products.xml lists oracle.sysman.ccr gets the screen, and one without it
        // does not. A stage that does not exist gives false rather than an exception.
        File withCCR = write(new File(m_tmp.getRoot(), "stage1/products.xml"), products("oracle.sysman.ccr"));
        File withoutCCR = write(new File(m_tmp.getRoot(), "stage2/products.xml"), products("oracle.rdbms"));
        assertTrue(showUI("FROM_LOCATION=" + withCCR));
        assertFalse(showUI("FROM_LOCATION=" + withoutCCR));
        assertFalse(showUI("FROM_LOCATION=" + new File(m_tmp.getRoot(), "nostage/products.xml")));
    }

    @Test
    public void collectorScheduledForHomeByItsTopLevelComps() throws Exception
    {
        // The inventory names two homes, but only db gets a comps.xml, with oracle.server as its
        // top-level component.
        File inv = m_tmp.newFolder("inv");
        File db = m_tmp.newFolder("db");
        File bare = m_tmp.newFolder("bare");
        write(new File(inv, "ContentsXML/inventory.xml"), "<INVENTORY><HOME_LIST>"
              + "<HOME NAME=\"db\" LOC=\"" + db + "\" TYPE=\"O\" IDX=\"1\"/>"
              + "<HOME NAME=\"bare\" LOC=\"" + bare + "\" TYPE=\"O\" IDX=\"2\"/></HOME_LIST></INVENTORY>");
        write(new File(db, "inventory/ContentsXML/comps.xml"),
              "<PRD_LIST><TL_LIST><COMP NAME=\"oracle.server\" VER=\"10.2.0.1.0\"/></TL_LIST>"
              + "<COMP_LIST><COMP NAME=\"oracle.server\" VER=\"10.2.0.1.0\"/></COMP_LIST></PRD_LIST>");
        // The inventory must be loaded before any isCollectorScheduledForOH query below.
        OiiiInstallAreaControl.initInstallAreaControl(inv.getPath());

        OiixOCMValidation val = new OiixOCMValidation();
        // For db the answer is true only when the given list contains its top-level component
        // oracle.server. The bare home, which has no comps.xml, gives true.
        assertTrue(val.isCollectorScheduledForOH(db.getPath(), new String[] { "oracle.client", "oracle.server" }));
        assertFalse(val.isCollectorScheduledForOH(db.getPath(), new String[] { "oracle.client" }));
        assertTrue(val.isCollectorScheduledForOH(bare.getPath(), new String[] { "oracle.client" }));
    }

    @Test
    public void repeaterConnectionTests() throws Exception
    {
        // Port 0 lets the system choose a free port, which is read back through
        // getAddress().getPort(). A backlog of 0 asks for the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler()
        {
            public void handle(HttpExchange ex) throws java.io.IOException
            {
                // A length of -1 sends the 200 status with no body.
                ex.sendResponseHeaders(200, -1);
                ex.close();
            }
        });
        server.start();
        try
        {
            OiixOCMValidation val = new OiixOCMValidation();
            // An http URL to the running server passes. An ftp URL is refused with an
            // OiixOCMException whose message starts "Invalid repeater URI".
            assertTrue(val.testRepeaterConnection("http://127.0.0.1:" + server.getAddress().getPort() + "/"));
            try
            {
                val.testRepeaterConnection("ftp://127.0.0.1/");
                fail();
            }
            catch (OiixOCMException e)
            {
                assertTrue(e.getMessage().startsWith("Invalid repeater URI"));
            }
        }
        finally
        {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
        // Expected to be false wherever this test runs.
        assertFalse(new OiixOCMValidation().isDirectConnectionAvailable());
    }
}
