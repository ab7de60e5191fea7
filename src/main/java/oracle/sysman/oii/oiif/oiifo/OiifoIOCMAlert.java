package oracle.sysman.oii.oiif.oiifo;

/**
 * Shows the alerts of the configuration-manager (OCM) panel and its dialogs.
 */
public interface OiifoIOCMAlert
{
    /**
     * Shows an alert and returns the button chosen: 1 for OK/Yes, 2 for No.
     *
     * @param title         the title
     * @param msg           the message
     * @param alertType     30 for a question, 50 for an error
     * @param userChoices   1 for OK, 3 for Yes and No
     * @param defaultChoice the button chosen by default
     * @param severity      the severity
     */
    public int showAlert(String title, String msg, int alertType, int userChoices, int defaultChoice, int severity);
}
