package oracle.sysman.oii.oiif.oiifo;

import java.util.HashMap;

/**
 * How the configuration-manager (OCM) panel gets a way to the registration
 * service when there is no direct connection: a proxy, a repeater (Support
 * Hub) URL, both, or the choice to decline security updates. Its variable map
 * holds COLLECTOR_SUPPORTHUB_URL, PROXY_HOST, PROXY_PORT, PROXY_USER,
 * PROXY_PWD and DECLINE_SECURITY_UPDATES (a Boolean).
 */
public interface OiifoIOCMProxy
{
    /**
     * Only the keys listed above are read from the map.
     */
    public void setProxyVarMap(HashMap varMap);

    public HashMap getProxyVarMap();

    public void setAlertHandler(OiifoIOCMAlert alertHandler);

    /**
     * Shows the dialog and returns when the user has closed it.
     */
    public void doModal();

    /**
     * Whether the last doModal ended with a cancel rather than with accepted values.
     */
    public boolean isProxyCancelled();

    /**
     * Whether the user chose to decline security updates instead of giving a connection.
     */
    public boolean declineSecurityUpdatesInProxy();

    public String getRepeaterURL();

    public String getProxyServer();

    /**
     * Tests the connection through the repeater and the proxy.
     */
    public boolean validateRepeaterWithProxy();

    /**
     * Tests the connection through the repeater.
     */
    public boolean validateRepeater();

    /**
     * Tests the connection through the proxy.
     */
    public boolean validateProxy();
}
