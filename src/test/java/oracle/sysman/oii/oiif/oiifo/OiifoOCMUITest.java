/*
 * Tests OiifoOCMUI.validateInputs in silent mode against an in-process HttpServer on a free
 * loopback port, whose URL is given through the serverURL property. The test class is its own
 * alert handler: showAlert records every message and returns m_answer, so assertions read the last
 * alert. The server answers POST with m_authCode and m_authBody and records its Authorization
 * header; any other request gets 200 "ok". Tests change those fields before each validateInputs
 * call, and tearDown stops the server and removes both properties. The last test checks that a
 * non-modal OiifjAlertHandler blocks until a button is pressed.
 */
package oracle.sysman.oii.oiif.oiifo;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;

import oracle.sysman.oii.oiif.oiifj.OiifjAlertHandler;
import oracle.sysman.oii.oiix.OiixResourceBundle;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The registration panel's validateInputs in silent mode, against a local
 * HTTP listener standing for the registration service.
 */
public class OiifoOCMUITest implements OiifoIOCMAlert
{
    private static final String SERVER_PROP = "oracle.sysman.ccr.serverURL";
    private static final String NO_DIRECT_PROP = "oracle.installer.ocm.noDirectConnection";

    private HttpServer m_server;
    /**
     * The reply sent to a POST; the tests switch it to 401 or 503 to simulate refusal or a server
     * error.
     */
    private int m_authCode = 200;
    private String m_authBody = "token-1";
    /**
     * Stays null until a POST arrives, so it also shows whether the service was contacted at all.
     */
    private String m_lastAuth;
    private Vector m_alerts = new Vector();
    /**
     * Every question that validateInputs asks is answered No.
     */
    private int m_answer = OiifjAlertHandler.CHOICE_NO;

    public int showAlert(String title, String msg, int alertType, int userChoices, int defaultChoice, int severity)
    {
        m_alerts.add(msg);
        return m_answer;
    }

    @Before
    public void setUp() throws Exception
    {
        // Port 0 lets the system pick a free port; serverURL reads the port that was actually
        // bound.
        m_server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        m_server.createContext("/", new HttpHandler()
        {
            public void handle(HttpExchange ex) throws java.io.IOException
            {
                // Only POST is treated as the authentication request.
                boolean bAuth = "POST".equals(ex.getRequestMethod());
                if (bAuth)
                    m_lastAuth = ex.getRequestHeaders().getFirst("Authorization");
                byte[] body = (bAuth ? m_authBody : "ok").getBytes();
                // The body length is declared before the body is written; close then ends the
                // exchange.
                ex.sendResponseHeaders(bAuth ? m_authCode : 200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        m_server.start();
    }

    @After
    public void tearDown()
    {
        m_server.stop(0);
        // Removed so that the server URL and the no-direct flag do not carry over to other tests.
        System.getProperties().remove(SERVER_PROP);
        System.getProperties().remove(NO_DIRECT_PROP);
    }

    private String serverURL()
    {
        return "http://127.0.0.1:" + m_server.getAddress().getPort() + "/";
    }

    private OiifoOCMUI newUI()
    {
        OiifoOCMUI ui = new OiifoOCMUI();
        ui.setAlertHandler(this);
        return ui;
    }

    /**
     * Builds the input map under the key names that validateInputs reads.
     */
    private static HashMap creds(String email, String pwd)
    {
        HashMap map = new HashMap();
        map.put("MYORACLESUPPORT_USERNAME", email);
        map.put("MYORACLESUPPORT_PASSWORD", pwd);
        return map;
    }

    @Test
    public void silentCredentialsAcceptedByService()
    {
        System.setProperty(SERVER_PROP, serverURL());
        OiifoOCMUI ui = newUI();
        assertTrue(ui.validateInputs(creds("jo@example.com", "pw"), true));
        HashMap map = ui.getOCMUIVarMap();
        assertEquals(Boolean.TRUE, map.get("SECURITY_UPDATES_VIA_MYORACLESUPPORT"));
        assertEquals("jo@example.com", map.get("MYORACLESUPPORT_USERNAME"));
        assertEquals(Boolean.FALSE, map.get("DECLINE_SECURITY_UPDATES"));
        // The header uses the HTTP Basic scheme over the e-mail and the password joined by a
        // colon.
        assertEquals("Basic am9AZXhhbXBsZS5jb206cHc=", m_lastAuth);
        assertTrue(m_alerts.isEmpty());
    }

    @Test
    public void emailAndPasswordRules()
    {
        // A malformed address is rejected with the format alert before any server call.
        assertFalse(newUI().validateInputs(creds("not-an-email", "pw"), true));
        assertEquals(OiixResourceBundle.getString("S_OCM_INVALID_EMAIL_FORMAT"), m_alerts.lastElement());

        // no e-mail: the decline question, answered No
        assertFalse(newUI().validateInputs(creds("", "pw"), true));
        assertEquals(OiixResourceBundle.getString("S_OCM_EMAIL_NOT_SPECIFIED"), m_alerts.lastElement());

        // no e-mail, declined in the map: accepted without a question
        HashMap declined = creds("", null);
        declined.put("DECLINE_SECURITY_UPDATES", "true");
        // A declined map with no e-mail is accepted silently, so the alert count stays at the 2
        // from the earlier cases.
        assertTrue(newUI().validateInputs(declined, true));
        assertEquals(2, m_alerts.size());

        HashMap noPwd = creds("jo@example.com", "");
        noPwd.put("SECURITY_UPDATES_VIA_MYORACLESUPPORT", "true");
        // With updates requested, an empty password is rejected.
        assertFalse(newUI().validateInputs(noPwd, true));
        assertEquals(OiixResourceBundle.getString("S_OCM_PASSWORD_EMPTY_UI"), m_alerts.lastElement());

        // the legacy flag as a string, as the newer key may be given
        HashMap legacy = creds("jo@example.com", "");
        legacy.put("SECURITY_UPDATES_VIA_METALINK", "true");
        assertFalse(newUI().validateInputs(legacy, true));
        assertEquals(OiixResourceBundle.getString("S_OCM_PASSWORD_EMPTY_UI"), m_alerts.lastElement());
    }

    @Test
    public void refusedCredentialsAndServerError()
    {
        System.setProperty(SERVER_PROP, serverURL());
        m_authCode = 401;
        m_authBody = "Invalid user name or password";
        // On 401, the service's reply body itself becomes the alert text.
        assertFalse(newUI().validateInputs(creds("jo@example.com", "bad"), true));
        assertEquals("Invalid user name or password", m_alerts.lastElement());

        // a server error: going on with updates declined
        m_authCode = 503;
        OiifoOCMUI ui = newUI();
        // On 503, the input is still accepted, but updates are marked declined and the stored
        // password is emptied.
        assertTrue(ui.validateInputs(creds("jo@example.com", "pw"), true));
        assertEquals(OiixResourceBundle.getString("S_OCM_SERVER_CONNECTION_FAILED"), m_alerts.lastElement());
        assertEquals("true", String.valueOf(ui.getOCMUIVarMap().get("DECLINE_SECURITY_UPDATES")));
        assertEquals("", ui.getOCMUIVarMap().get("MYORACLESUPPORT_PASSWORD"));
    }

    @Test
    public void noDirectConnectionGoesThroughProxyOrDeclines()
    {
        System.setProperty(SERVER_PROP, serverURL());
        System.setProperty(NO_DIRECT_PROP, "true");
        HashMap viaProxy = creds("jo@example.com", "pw");
        // The same local server doubles as the proxy, so m_lastAuth shows that the request went
        // through it.
        viaProxy.put("PROXY_HOST", "127.0.0.1");
        viaProxy.put("PROXY_PORT", String.valueOf(m_server.getAddress().getPort()));
        OiifoOCMUI ui = newUI();
        assertTrue(ui.validateInputs(viaProxy, true));
        assertEquals("127.0.0.1", ui.getOCMUIVarMap().get("PROXY_HOST"));
        assertNotNull(m_lastAuth);

        HashMap declined = creds("jo@example.com", "pw");
        // Declining with a Boolean instead of a string is also accepted while direct connection is
        // off.
        declined.put("DECLINE_SECURITY_UPDATES", Boolean.TRUE);
        ui = newUI();
        assertTrue(ui.validateInputs(declined, true));
        assertEquals("true", String.valueOf(ui.getOCMUIVarMap().get("DECLINE_SECURITY_UPDATES")));
    }

    /**
     * Depth-first search for a JButton labeled exactly "Yes".
     */
    private static JButton yesButton(Container c)
    {
        for (Component child : c.getComponents())
        {
            if (child instanceof JButton && "Yes".equals(((JButton)child).getText()))
                return (JButton)child;
            JButton found = (child instanceof Container) ? yesButton((Container)child) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    public void alertHandlerWaitsForTheAnswerWhenNotModal() throws Exception
    {
        Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
        final int[] answer = new int[1];
        // displayAlert blocks until the user answers, so it runs on a worker thread while this
        // thread polls up to 100 times at 50 ms intervals for the dialog.
        Thread t = new Thread(() -> answer[0] = new OiifjAlertHandler(null, false)
            .displayAlert("Question", "Go on?", OiifjAlertHandler.ALERT_QUESTION, 3, OiifjAlertHandler.CHOICE_NO, 10));
        t.start();
        JButton yes = null;
        for (int i = 0; i < 100 && yes == null; i++)
        {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
            {
                if (w instanceof JDialog && w.isShowing())
                    yes = yesButton(w);
            }
        }
        assertNotNull("alert shown", yes);
        final JButton pressed = yes;
        // the pane clears its value when shown: let that event pass before the click
        Thread.sleep(200);
        // An empty invokeAndWait lets every event queued before it run first.
        EventQueue.invokeAndWait(() -> { });
        EventQueue.invokeAndWait(() -> pressed.doClick());
        t.join(10000);
        // Pressing Yes must unblock displayAlert with CHOICE_OK_YES.
        assertEquals(OiifjAlertHandler.CHOICE_OK_YES, answer[0]);
    }
}
