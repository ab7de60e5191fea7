package oracle.sysman.oii.oiix;

/**
 * Raised when the configuration-manager (OCM) registration service answers
 * with a server error; the installer then goes on without security updates.
 */
public class OiixOCMNetworkException extends OiixOCMException
{
    /**
     * Catch this before OiixOCMException, since it is a subclass.
     */
    public OiixOCMNetworkException(String sMsg)
    {
        super(sMsg);
    }
}
