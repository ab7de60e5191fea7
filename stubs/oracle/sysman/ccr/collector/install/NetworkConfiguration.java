/*
 * Stand-in for oracle.sysman.ccr.collector.install.NetworkConfiguration of the
 * configuration-manager collector (OCM): how the collector reaches its
 * registration service (directly, through a repeater, through a proxy).
 * The service's address is the one the system property
 * oracle.sysman.ccr.serverURL names (unset: no connection); a repeater URI,
 * when set, is used instead. Connection tests are real HTTP requests.
 */
package oracle.sysman.ccr.collector.install;

import HTTPClient.URI;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.ccr.netmgr.EndPoint;

/**
 * Network settings of the collector and the tests that find its end point.
 */
public class NetworkConfiguration
{
    /** System property naming the registration service's address. */
    public static final String SERVER_URL_PROPERTY = "oracle.sysman.ccr.serverURL";
    /** An agent home's configuration, holding its repository (repeater) URL. */
    public static final String AGENT_CONFIG_FILE = "sysman/config/emd.properties";

    private String m_proxyHost = null;
    private int m_proxyPort = -1;
    private String m_proxyUser = null;
    private byte[] m_proxyPwd = null;
    private URI m_repeaterURI = null;
    private EndPoint m_connection = null;

    public void setRepeaterURI(URI repeaterURI) throws InvalidValueException
    {
        String scheme = repeaterURI.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
        {
            throw new InvalidValueException("Invalid repeater URI: " + repeaterURI.toExternalForm());
        }
        m_repeaterURI = repeaterURI;
    }

    /**
     * Sets the proxy host; an empty name means no proxy.
     */
    public void setProxyHost(String host) throws UnknownHostException
    {
        if (host.trim().length() == 0)
        {
            m_proxyHost = null;
            return;
        }
        InetAddress.getByName(host);
        m_proxyHost = host;
    }

    public void setProxyPort(int port) throws InvalidValueException
    {
        if (port < 1 || port > 65535)
        {
            throw new InvalidValueException("Invalid proxy port: " + port);
        }
        m_proxyPort = port;
    }

    /**
     * Sets the proxy's user and password; an empty user means none.
     */
    public void setProxyCreds(String user, byte[] pwd)
    {
        boolean bNone = (user == null || user.length() == 0);
        m_proxyUser = bNone ? null : user;
        m_proxyPwd = bNone ? null : pwd;
    }

    /**
     * Tries to reach the service (through the proxy if one is set).
     * Returns the end point, or null if no address is configured.
     */
    public EndPoint testConnection() throws IOException
    {
        m_connection = null;
        String sAddress = (m_repeaterURI != null) ? m_repeaterURI.toExternalForm()
                                                  : System.getProperty(SERVER_URL_PROPERTY);
        if (sAddress == null || sAddress.trim().length() == 0)
        {
            return null;
        }
        Proxy proxy = Proxy.NO_PROXY;
        if (m_proxyHost != null && m_proxyPort != -1)
        {
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(m_proxyHost, m_proxyPort));
        }
        EndPoint endPoint = new EndPoint(new URL(sAddress.trim()), proxy, m_proxyUser, m_proxyPwd);
        endPoint.openConnection().getResponseCode();
        m_connection = endPoint;
        return m_connection;
    }

    /**
     * Tries to reach the service through the proxy that was set.
     */
    public EndPoint testProxyConnection() throws ConnectionException
    {
        if (m_proxyHost == null || m_proxyPort == -1)
        {
            throw new ConnectionException("No proxy host and port set");
        }
        try
        {
            return testConnection();
        }
        catch (IOException e)
        {
            throw new ConnectionException(e.toString());
        }
    }

    /**
     * Returns the end point found by the last successful test, or null.
     */
    public EndPoint getConnection()
    {
        return m_connection;
    }

    /**
     * Returns the repeaters named in the agent homes' configuration
     * (REPOSITORY_URL, REPOSITORY_PROXYHOST, REPOSITORY_PROXYPORT).
     */
    public static RepeaterEndPoint[] getRepeaterEndPoints(String[] agentHomes)
    {
        Vector endPoints = new Vector();
        for (int i = 0; agentHomes != null && i < agentHomes.length; i++)
        {
            File config = new File(agentHomes[i], AGENT_CONFIG_FILE);
            Properties props = new Properties();
            try
            {
                FileInputStream in = new FileInputStream(config);
                try
                {
                    props.load(in);
                }
                finally
                {
                    in.close();
                }
                String sURL = props.getProperty("REPOSITORY_URL");
                if (sURL == null)
                    continue;
                String sHost = props.getProperty("REPOSITORY_PROXYHOST");
                ProxyInfo proxyInfo = (sHost == null) ? null
                    : new ProxyInfo(sHost, props.getProperty("REPOSITORY_PROXYPORT"));
                endPoints.addElement(new RepeaterEndPoint(new URL(sURL), proxyInfo));
            }
            catch (MalformedURLException e)
            {
                // not a usable repeater
            }
            catch (IOException e)
            {
                // no agent configuration in this home
            }
        }
        RepeaterEndPoint[] result = new RepeaterEndPoint[endPoints.size()];
        endPoints.copyInto(result);
        return result;
    }
}
