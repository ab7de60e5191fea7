/*
 * Stand-in for oracle.sysman.ccr.collector.install.ProxyInfo of the
 * configuration-manager collector (OCM).
 */
package oracle.sysman.ccr.collector.install;

/**
 * The proxy an agent's repeater end point is reached through.
 */
public class ProxyInfo
{
    private String m_host;
    private String m_port;

    public ProxyInfo(String host, String port)
    {
        m_host = host;
        m_port = port;
    }

    public String getProxyHost()
    {
        return m_host;
    }

    public String getProxyPort()
    {
        return m_port;
    }
}
