/*
 * Stand-in for oracle.sysman.ccr.collector.install.ConnectionException of the
 * configuration-manager collector (OCM).
 */
package oracle.sysman.ccr.collector.install;

/**
 * A connection through a proxy could not be made.
 */
public class ConnectionException extends Exception
{
    public ConnectionException(String msg)
    {
        super(msg);
    }
}
