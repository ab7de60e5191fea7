package oracle.sysman.oii.oiix;

/**
 * Raised when configuration-manager (OCM) settings are not valid or the
 * registration service cannot be reached with them; the message is shown to
 * the user.
 */
public class OiixOCMException extends Exception
{
    /**
     * sMsg reaches the user as the exception's message.
     */
    public OiixOCMException(String sMsg)
    {
        super(sMsg);
    }
}
