package oracle.sysman.oii.oiif.oiifj;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Shows the installer's alerts as dialogs over a frame and returns the button
 * the user chose: 1 for OK/Yes, 2 for No.
 */
public class OiifjAlertHandler
{
    /** Alert types, as the callers pass them. */
    public static final int ALERT_QUESTION = 30;
    public static final int ALERT_ERROR = 50;
    /** User choices: a bit for each button. */
    public static final int CHOICE_OK_YES = 1;
    public static final int CHOICE_NO = 2;

    private Frame m_parent;
    private boolean m_bModal;

    public OiifjAlertHandler(Frame parent, boolean bModal)
    {
        m_parent = parent;
        m_bModal = bModal;
    }

    /**
     * Shows the alert and waits for the answer.
     *
     * @param title         the dialog title
     * @param msg           the message
     * @param alertType     ALERT_QUESTION, ALERT_ERROR, or another (information)
     * @param userChoices   CHOICE_OK_YES, or with CHOICE_NO for a Yes/No question
     * @param defaultChoice the button chosen by default (1 or 2)
     * @param severity      the severity (not shown)
     * @return the button chosen: 1 for OK/Yes, 2 for No (also when closed)
     */
    public int displayAlert(String title, String msg, int alertType, int userChoices, int defaultChoice, int severity)
    {
        int msgType = JOptionPane.INFORMATION_MESSAGE;
        if (alertType == ALERT_ERROR)
            msgType = JOptionPane.ERROR_MESSAGE;
        else if (alertType == ALERT_QUESTION)
            msgType = JOptionPane.QUESTION_MESSAGE;

        // Yes/No is used only when the CHOICE_NO bit is set. For example, userChoices 3 (1|2)
        // gives Yes and No, and 1 gives OK alone.
        boolean bYesNo = ((userChoices & CHOICE_NO) == CHOICE_NO);
        Object[] options = bYesNo ? new Object[] {"Yes", "No"} : new Object[] {"OK"};
        // The buttons come from options. No is the default only for a Yes/No alert with
        // defaultChoice 2; in every other case the first button is the default.
        JOptionPane pane = new JOptionPane(msg, msgType, JOptionPane.DEFAULT_OPTION, null,
                                           options, options[(bYesNo && defaultChoice == CHOICE_NO) ? 1 : 0]);
        JDialog dialog = pane.createDialog(m_parent, title);
        // waits for the answer either way; not modal blocks only the parent's windows
        dialog.setModalityType(m_bModal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.DOCUMENT_MODAL);
        dialog.setVisible(true);
        dialog.dispose();

        // getValue returns the chosen option object, compared by identity with options[0]. Closing
        // the window gives another value, which counts as No in a Yes/No alert and as OK
        // otherwise.
        Object choice = pane.getValue();
        if (choice == options[0])
            return CHOICE_OK_YES;
        return bYesNo ? CHOICE_NO : CHOICE_OK_YES;
    }
}
