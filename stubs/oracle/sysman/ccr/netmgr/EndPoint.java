/*
 * Stand-in for oracle.sysman.ccr.netmgr.EndPoint of the configuration-manager
 * collector (OCM): an address of its service that was reached.
 */
package oracle.sysman.ccr.netmgr;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Base64;

/**
 * The service's URL with the proxy (and its credentials) it is reached through.
 */
public class EndPoint
{
    private static final int TIMEOUT = 10000;

    private URL m_url;
    private Proxy m_proxy;
    private String m_proxyUser;
    private byte[] m_proxyPwd;

    public EndPoint(URL url, Proxy proxy, String proxyUser, byte[] proxyPwd)
    {
        m_url = url;
        m_proxy = proxy;
        m_proxyUser = proxyUser;
        m_proxyPwd = proxyPwd;
    }

    /**
     * Opens an HTTP connection to the service.
     */
    public HttpURLConnection openConnection() throws IOException
    {
        HttpURLConnection conn = (HttpURLConnection)m_url.openConnection(m_proxy);
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        if (m_proxyUser != null)
        {
            conn.setRequestProperty("Proxy-Authorization", "Basic " + basicCreds(m_proxyUser, m_proxyPwd));
        }
        return conn;
    }

    /**
     * Returns user:password in Base64, as HTTP basic authentication sends it.
     */
    public static String basicCreds(String user, byte[] pwd)
    {
        byte[] userBytes = (user + ":").getBytes();
        byte[] all = new byte[userBytes.length + pwd.length];
        System.arraycopy(userBytes, 0, all, 0, userBytes.length);
        System.arraycopy(pwd, 0, all, userBytes.length, pwd.length);
        return Base64.getEncoder().encodeToString(all);
    }
}
