/*
 * Stand-in for oracle.sysman.ccr.collector.install.RepeaterEndPoint of the
 * configuration-manager collector (OCM).
 */
package oracle.sysman.ccr.collector.install;

import java.net.URL;

/**
 * A repeater found in an agent home's configuration, with the proxy (or null)
 * it is reached through.
 */
public class RepeaterEndPoint
{
    private URL m_url;
    private ProxyInfo m_proxyInfo;

    public RepeaterEndPoint(URL url, ProxyInfo proxyInfo)
    {
        m_url = url;
        m_proxyInfo = proxyInfo;
    }

    public URL getConnectionURL()
    {
        return m_url;
    }

    public ProxyInfo getProxyInfo()
    {
        return m_proxyInfo;
    }
}
