/*
 * Stand-in for oracle.sysman.ccr.netmgr.HTTPServerException of the
 * configuration-manager collector (OCM).
 */
package oracle.sysman.ccr.netmgr;

/**
 * The service answered with a server error (HTTP 5xx).
 */
public class HTTPServerException extends NetworkException
{
    public HTTPServerException(String msg)
    {
        super(msg);
    }
}
