/*
 * Keeps the proxy settings of the configuration-manager registration in a map and shows a modal
 * Swing dialog to edit and test them. setProxyVarMap loads the map and doModal fills the fields
 * from it. On OK the fields are written back to the map before any test runs, so the getters and
 * the validate methods read the map, not the fields. The values that are set decide which
 * connection test runs. A failure is reported through the alert handler, or to the log and console
 * when there is none, and isProxyCancelled tells the caller how the dialog was closed.
 */
package oracle.sysman.oii.oiif.oiifo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.sysman.oii.oiif.oiifj.OiifjAlertHandler;
import oracle.sysman.oii.oiif.oiifm.OiifmMnemonicOps;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiix.OiixOCMException;
import oracle.sysman.oii.oiix.OiixOCMValidation;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * The default proxy dialog of the configuration-manager (OCM) panel: asks for
 * a proxy (host, port, user, password), a repeater (Support Hub) URL, or the
 * choice to decline security updates, and tests the connection through
 * OiixOCMValidation. Built with a null frame in silent mode, it is used as a
 * model only: the dialog itself is built in doModal().
 */
public class OiifoOCMProxy implements OiifoIOCMProxy, ActionListener
{
    public static final String REPEATER_URL = "COLLECTOR_SUPPORTHUB_URL";
    public static final String PROXY_HOST = "PROXY_HOST";
    public static final String PROXY_PORT = "PROXY_PORT";
    public static final String PROXY_USER = "PROXY_USER";
    public static final String PROXY_PWD = "PROXY_PWD";
    public static final String DECLINE_SECURITY_UPDATES = "DECLINE_SECURITY_UPDATES";

    /**
     * The only keys setProxyVarMap copies from the caller's map; any other entry is dropped.
     */
    private static final String[] s_proxyKeys =
        { REPEATER_URL, PROXY_HOST, PROXY_PORT, PROXY_USER, PROXY_PWD, DECLINE_SECURITY_UPDATES };

    private JFrame m_frame;
    private OiixOCMValidation m_ocmValidation;
    private OiifoIOCMAlert m_alertHandler = null;
    /**
     * Values copied in by setProxyVarMap may be blank strings: getValue reads those as null, while
     * getRepeaterURL and getProxyServer return them as stored.
     */
    private HashMap m_proxyVarMap = new HashMap();
    /**
     * Set by Cancel or by closing the window and cleared at the start of each doModal; OK never
     * sets it.
     */
    private boolean m_bCancelled = false;

    private JDialog m_dialog = null;
    private JTextField m_tfRepeater;
    private JTextField m_tfHost;
    private JTextField m_tfPort;
    private JTextField m_tfUser;
    private JPasswordField m_tfPwd;
    private JCheckBox m_cbDecline;
    private JButton m_btnCancel;

    public OiifoOCMProxy(JFrame frame, OiixOCMValidation ocmValidation)
    {
        m_frame = frame;
        m_ocmValidation = ocmValidation;
    }

    /**
     * Takes the proxy variables out of the map; DECLINE_SECURITY_UPDATES is
     * kept as a Boolean.
     */
    public void setProxyVarMap(HashMap varMap)
    {
        // A new map is started, so keys missing from varMap do not survive from an earlier call.
        m_proxyVarMap = new HashMap();
        for (int i = 0; i < s_proxyKeys.length; i++)
        {
            if (varMap.containsKey(s_proxyKeys[i]))
                m_proxyVarMap.put(s_proxyKeys[i], varMap.get(s_proxyKeys[i]));
        }
        Object decline = m_proxyVarMap.get(DECLINE_SECURITY_UPDATES);
        // Boolean.valueOf on the text turns "true" in any case into TRUE and anything else, such
        // as "yes", into FALSE, so a present decline value is a Boolean from here on.
        if (null != decline)
            m_proxyVarMap.put(DECLINE_SECURITY_UPDATES, Boolean.valueOf(decline.toString()));
    }

    public HashMap getProxyVarMap()
    {
        return m_proxyVarMap;
    }

    public void setAlertHandler(OiifoIOCMAlert alertHandler)
    {
        m_alertHandler = alertHandler;
    }

    public boolean isProxyCancelled()
    {
        return m_bCancelled;
    }

    public boolean declineSecurityUpdatesInProxy()
    {
        // Comparing with Boolean.TRUE gives false when the key is missing or holds null.
        return Boolean.TRUE.equals(m_proxyVarMap.get(DECLINE_SECURITY_UPDATES));
    }

    public String getRepeaterURL()
    {
        return (String)m_proxyVarMap.get(REPEATER_URL);
    }

    public String getProxyServer()
    {
        return (String)m_proxyVarMap.get(PROXY_HOST);
    }

    public boolean validateRepeaterWithProxy()
    {
        try
        {
            // The port is parsed inside the try, so a bad port is reported like a failed
            // connection and the method returns false. User and password pass through getValue, so
            // blank ones arrive as null.
            return m_ocmValidation.testRepeaterConnectionWithProxy(getRepeaterURL(), getProxyServer(),
                getProxyPortNumber(), getValue(PROXY_USER), getValue(PROXY_PWD));
        }
        catch (OiixOCMException e)
        {
            showError(e.getMessage());
            return false;
        }
    }

    public boolean validateRepeater()
    {
        try
        {
            return m_ocmValidation.testRepeaterConnection(getRepeaterURL());
        }
        catch (OiixOCMException e)
        {
            showError(e.getMessage());
            return false;
        }
    }

    public boolean validateProxy()
    {
        try
        {
            return m_ocmValidation.testInstallProxyConnection(getProxyServer(), getProxyPortNumber(),
                getValue(PROXY_USER), getValue(PROXY_PWD));
        }
        catch (OiixOCMException e)
        {
            showError(e.getMessage());
            return false;
        }
    }

    // the value of a key, null if it is empty
    private String getValue(String sKey)
    {
        // For example, " 8080 " gives "8080", and "   " gives null.
        Object value = m_proxyVarMap.get(sKey);
        if (null == value || value.toString().trim().length() == 0)
            return null;
        return value.toString().trim();
    }

    private int getProxyPortNumber() throws OiixOCMException
    {
        String sPort = getValue(PROXY_PORT);
        try
        {
            // An empty port leaves sPort null, and parseInt then throws NumberFormatException, so
            // it ends in the same invalid-port error; for "80a" the message is filled with "80a".
            return Integer.parseInt(sPort);
        }
        catch (NumberFormatException e)
        {
            throw new OiixOCMException(OiixResourceBundle.getString("S_OCM_PROXY_PORT_INVALID", new Object[] { sPort }));
        }
    }

    private void showError(String sMsg)
    {
        // Shows an error alert with only an OK button and a severity of 20.
        if (null != m_alertHandler)
            m_alertHandler.showAlert(OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "S_ERROR"), sMsg, OiifjAlertHandler.ALERT_ERROR, OiifjAlertHandler.CHOICE_OK_YES, OiifjAlertHandler.CHOICE_OK_YES, 20);
        else
            OiiolTextLogger.writeToLogAndConsole(sMsg);
    }

    /**
     * Shows the dialog with the values of the map; OK tests the connection
     * asked for (or takes the decline) and closes only if it works.
     */
    public void doModal()
    {
        // The dialog is built once and reused; later calls only refill the fields.
        if (null == m_dialog)
            createDialog();
        m_bCancelled = false;
        // The fields are refilled from the map on each call, and setText treats the null from a
        // blank value as empty. After a Cancel the map still holds what the last OK press stored,
        // even if that press failed its test.
        m_tfRepeater.setText(getValue(REPEATER_URL));
        m_tfHost.setText(getValue(PROXY_HOST));
        m_tfPort.setText(getValue(PROXY_PORT));
        m_tfUser.setText(getValue(PROXY_USER));
        m_tfPwd.setText(getValue(PROXY_PWD));
        m_cbDecline.setSelected(declineSecurityUpdatesInProxy());
        m_dialog.pack();
        m_dialog.setLocationRelativeTo(m_frame);
        // The dialog is modal, so this call blocks until an OK succeeds, Cancel is pressed or the
        // window is closed.
        m_dialog.setVisible(true);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Only OK and Cancel register this listener, so any other source is treated as OK.
        if (e.getSource() == m_btnCancel)
        {
            m_bCancelled = true;
            m_dialog.setVisible(false);
            return;
        }
        // The fields are stored before testing because the validate methods read the map, so a
        // failed test still leaves the entered values there.
        m_proxyVarMap.put(REPEATER_URL, emptyToNull(m_tfRepeater.getText()));
        m_proxyVarMap.put(PROXY_HOST, emptyToNull(m_tfHost.getText()));
        m_proxyVarMap.put(PROXY_PORT, emptyToNull(m_tfPort.getText()));
        m_proxyVarMap.put(PROXY_USER, emptyToNull(m_tfUser.getText()));
        m_proxyVarMap.put(PROXY_PWD, emptyToNull(new String(m_tfPwd.getPassword())));
        m_proxyVarMap.put(DECLINE_SECURITY_UPDATES, Boolean.valueOf(m_cbDecline.isSelected()));

        boolean bValid;
        // Decline wins over everything else. Otherwise a repeater URL is tested through the proxy
        // when a host is also given, or alone when none is, and a host alone tests the proxy. For
        // example, a URL with a blank host runs validateRepeater only. If everything is blank and
        // decline is unchecked, the prompt is shown and the dialog stays open.
        if (m_cbDecline.isSelected())
            bValid = true;
        else if (null != getRepeaterURL())
            bValid = (null != getProxyServer()) ? validateRepeaterWithProxy() : validateRepeater();
        else if (null != getProxyServer())
            bValid = validateProxy();
        else
        {
            showError(OiixResourceBundle.getString("S_OCM_PROXY_OR_DECLINE"));
            bValid = false;
        }
        // A failed test has already shown its error, so the dialog just stays open for another
        // try.
        if (bValid)
            m_dialog.setVisible(false);
    }

    private static String emptyToNull(String sText)
    {
        // Trims, so "  host " is stored as "host" and a blank field becomes null.
        return (sText.trim().length() == 0) ? null : sText.trim();
    }

    private void createDialog()
    {
        m_dialog = new JDialog(m_frame, OiixResourceBundle.getString("S_OCM_PROXY_TITLE"), true);
        // Closing the window goes through the listener below, so it counts as a cancel rather than
        // hiding the dialog with m_bCancelled still false.
        m_dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        m_dialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                m_bCancelled = true;
                m_dialog.setVisible(false);
            }
        });

        JPanel fields = new JPanel(new GridBagLayout());
        fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 10, 0);
        fields.add(new MultiLineLabel(WordWrapper.getTextWrapper(), OiixResourceBundle.getString("S_OCM_PROXY_DESC")), gbc);

        m_tfRepeater = new JTextField(30);
        m_tfHost = new JTextField(30);
        m_tfPort = new JTextField(6);
        m_tfUser = new JTextField(20);
        m_tfPwd = new JPasswordField(20);
        String[] labelKeys = { "S_OCM_SUPPORT_HUB_URL", "S_OCM_PROXY_SERVER", "S_OCM_PROXY_PORT",
                               "S_OCM_PROXY_USER", "S_OCM_PROXY_PASSWORD" };
        // This array runs parallel to labelKeys. A JPasswordField is a JTextField, so the password
        // field fits in the same array.
        JTextField[] tfs = { m_tfRepeater, m_tfHost, m_tfPort, m_tfUser, m_tfPwd };
        gbc.gridwidth = 1;
        gbc.insets = new Insets(2, 0, 2, 5);
        for (int i = 0; i < tfs.length; i++)
        {
            JLabel label = new JLabel(OiixResourceBundle.getString(labelKeys[i]));
            OiifmMnemonicOps.processMnemonic(label);
            // Once processMnemonic has stripped the marker, setLabelFor lets the label's mnemonic
            // move the focus to its field.
            label.setLabelFor(tfs[i]);
            gbc.gridy = i + 1;
            gbc.gridx = 0;
            gbc.weightx = 0.0;
            fields.add(label, gbc);
            gbc.gridx = 1;
            // The fields take all the extra width, while the labels keep their preferred size.
            gbc.weightx = 1.0;
            fields.add(tfs[i], gbc);
        }
        m_cbDecline = new JCheckBox(OiixResourceBundle.getString("S_OCM_DECLINE_SECURITY_UPDATES"));
        OiifmMnemonicOps.processMnemonic(m_cbDecline);
        gbc.gridx = 0;
        gbc.gridy = tfs.length + 1;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(10, 0, 0, 0);
        fields.add(m_cbDecline, gbc);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton btnOK = new JButton(OiixResourceBundle.getString("S_OCM_OK"));
        m_btnCancel = new JButton(OiixResourceBundle.getString("S_OCM_CANCEL"));
        btnOK.addActionListener(this);
        m_btnCancel.addActionListener(this);
        buttons.add(btnOK);
        buttons.add(m_btnCancel);

        m_dialog.getContentPane().add(fields, BorderLayout.CENTER);
        m_dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        // Pressing Enter in any field presses OK, which runs the connection test.
        m_dialog.getRootPane().setDefaultButton(btnOK);
    }
}
