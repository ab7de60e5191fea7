/*
 * Stand-in for oracle.sysman.ccr.netmgr.NetworkException of the
 * configuration-manager collector (OCM).
 */
package oracle.sysman.ccr.netmgr;

/**
 * The service refused the request (e.g. bad credentials) or could not be asked.
 */
public class NetworkException extends Exception
{
    public NetworkException(String msg)
    {
        super(msg);
    }
}
