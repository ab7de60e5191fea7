/*
 * Builds and drives a Swing panel that collects a support account email address, a password and a
 * choice to receive security updates, and validates those settings for a collector configuration
 * either interactively or in silent mode. Settings travel in a HashMap with string keys:
 * validateInputs copies the caller's map into a fresh working map, mirrors legacy METALINK_* keys
 * onto MYORACLESUPPORT_* keys and pushes the values into the panel. It then checks the email,
 * network reachability and credentials, in that order, and getOCMUIVarMap copies the panel values
 * back out. In UI mode the getters and setters read and write panel children by index; in silent
 * mode the setters do nothing and the getters read the working map. Connectivity falls back from a
 * direct connection to an agent-home repeater and then to a proxy handler, whose settings are
 * merged into the map, and alerts go through a pluggable handler.
 */
package oracle.sysman.oii.oiif.oiifo;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.TextWrapper;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.ewt.util.WindowUtils;
import oracle.sysman.oii.oiif.oiifj.OiifjAlertHandler;
import oracle.sysman.oii.oiif.oiifm.OiifmMnemonicOps;
import oracle.sysman.oii.oiix.OiixOCMException;
import oracle.sysman.oii.oiix.OiixOCMNetworkException;
import oracle.sysman.oii.oiix.OiixOCMValidation;
import oracle.sysman.oii.oiix.OiixOraparam;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * OiifoOCMUI is the implementation for the Oracle Configuration Management and Collection User Interface
 * for Collector based standalone install and the OUI based custom install
 */
public class OiifoOCMUI
        implements OiifoIOCMUI, ActionListener, ItemListener, OiifoIOCMAlert, KeyListener, MouseMotionListener {
    /**
     * The font name is read once from the resource bundle; createUI later replaces font with an
     * 11-point font of the same name.
     */
    private String fontname = OiixResourceBundle.getString("S_DEFAULT_FONT");
    private Font font = new Font(fontname, Font.PLAIN, 14);
    /**
     * Set by showProxyDialog and cleared at the start of validateInputs and validateConnection.
     */
    private boolean bProxyDialogShown = false;
    /**
     * Once a connection check succeeds this stays true, so later validateInputs calls on the same
     * object skip validateConnection.
     */
    private boolean bProxyConnAvbl = false;
    /**
     * Records whether the modal proxy dialog was cancelled; validateConnection then returns false.
     */
    private boolean cancelProxy = false;
    private JCheckBox cb_useMetalinkPwd = null;
    /**
     * Set by showProxyDialog when the proxy handler declines updates or no proxy server is
     * configured; in silent mode it lets validateConnection succeed with no proxy or repeater.
     */
    private boolean isNoConnection = false;
    private JTextField tf_email = null;
    private JTextField tf_metapwd = null;
    private GridBagLayout gridBag;
    private GridBagConstraints gbc;
    private OiixOCMValidation ocmValidation = new OiixOCMValidation();
    private boolean isEmailEdited = false;
    private Boolean b_clicked = new Boolean(false);
    private boolean yesSelected = true;
    /**
     * Mirrors the proxy handler's decline choice and is written to DECLINE_SECURITY_UPDATES when
     * that choice ends validation.
     */
    private boolean noSelected = false;
    private String sEmail = "";
    private String sMetaPwd = "";
    /**
     * Credential attempts left in UI mode. Each failed credential test decrements it, and at zero
     * validateInputs gives up on the credentials and returns true; resetCount restores it to
     * three.
     */
    private int nAttempts = 3;
    private OiifoIOCMAlert alertHandler;
    private OiifoIOCMProgressListener listener;
    private JPanel ocmUIPanel;
    /**
     * Working copy of the collector settings. Each validateInputs call and most of its failure
     * paths replace it with a new map, so results are read back through getOCMUIVarMap.
     */
    private HashMap ocmVarMap;
    /**
     * Chooses whether the getters and setters use the panel components or the map; getUIComponent
     * sets it, and validateInputs sets it to the opposite of silent mode.
     */
    private boolean isUIMode = false;
    private boolean declineSecurityUpdates = false;
    private String sErrorTitle = OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes", "S_ERROR");
    /**
     * Created lazily by validateConnection unless setProxyHandler supplied one. Its settings
     * persist between calls and are merged into each new working map.
     */
    private OiifoIOCMProxy oProxy = null;
    private boolean bSilentMode = false;
    /**
     * These are child indices into ocmUIPanel. createUI overwrites them to match its add order:
     * email field 2, checkbox 4, password label 5 and password field 6.
     */
    private int EMAIL_FIELD = 2;
    private int PWD_FIELD = 7;
    private int PWD_LBL_FIELD = 7;
    private int CHECK_FIELD = 5;
    /**
     * Wraps the description label so that a focus border can be drawn around it.
     */
    private JPanel lblContainer;
    private AccessFocusLabel cs_desc;


    /**
     * Uses the validator created by the field initializer.
     */
    public OiifoOCMUI() {
    }

    /**
     * The supplied validator serves every email, connection and credential check; launchBrowser
     * still creates its own.
     */
    public OiifoOCMUI(OiixOCMValidation oOCMValidation) {
        ocmValidation = oOCMValidation;
    }

    /**
     * Manual harness that shows the panel in a frame, with a button that validates in UI mode and
     * prints every resulting map entry.
     */
    public static void main(String[] args) {
        // Sets the home directory property before anything in the panel or the validator reads it.
        System.setProperty("ORACLE_HOME", "/scratch/orabase");
        final OiifoOCMUI oiifoOCMUI = new OiifoOCMUI();
        JFrame testFrame = new JFrame();
        testFrame.setSize(450, 250);
        testFrame.setLayout(new FlowLayout());


        testFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        testFrame.add(oiifoOCMUI.getUIComponent());
        JButton btn = new JButton("validate");
        btn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Passing false selects UI mode, so the values typed into the panel are the ones
                // validated.
                oiifoOCMUI.validateInputs(oiifoOCMUI.getOCMUIVarMap(), false);
                HashMap updatedMap = oiifoOCMUI.getOCMUIVarMap();
                if (!updatedMap.isEmpty()) {
                    Iterator itr = updatedMap.keySet().iterator();
                    while (itr.hasNext()) {
                        String key = (String)itr.next();
                        System.out.println("KEY =  " + key + " VALUE = " + updatedMap.get(key));
                    }
                }
            }

        });
        testFrame.add(btn);
        testFrame.show();

    }

    /**
     * @return Returns the panel to enable the collector UI to be displayed in Standalone mode
     */
    public JPanel getUIComponent() {
        // The panel must be populated before isUIMode is set, because the accessors index into its
        // children from then on.
        createUI();
        isUIMode = true;
        return ocmUIPanel;
    }

    /**
     * Set the MetaLink User Name in the collector UI in standalone mode
     *
     * @param sName
     */
    public void setMetalinkUsername(String sName) {
        // Outside UI mode this does nothing; silent-mode values live only in ocmVarMap.
        if (isUIMode) {
            ((JTextField)ocmUIPanel.getComponent(EMAIL_FIELD)).setText(sName);
        }
    }


    /**
     * Set the MetaLink Password in the collector UI in standalone mode
     *
     * @param sPwd
     */
    public void setMetalinkPassword(String sPwd) {
        if (isUIMode) {
            ((JTextField)ocmUIPanel.getComponent(PWD_FIELD)).setText(sPwd);
        }
    }


    /**
     * Gets the MetaLink User Name
     *
     * @return Metalink UserName
     */
    public String getMetalinkUsername() {
        if (isUIMode) {
            return (((JTextField)ocmUIPanel.getComponent(EMAIL_FIELD)).getText());
        } else if (null != ocmVarMap && !ocmVarMap.isEmpty()) {

            // The cast expects a String value under this key.
            return ((String)ocmVarMap.get("MYORACLESUPPORT_USERNAME"));
        } else
        return null;
    }


    /**
     * Method to fetch reference to metalink password TextField
     */
    public JTextField getMetalinkPasswordReference() {
        if (isUIMode) {
            // In silent mode no panel exists, so callers get null.
            return ((JTextField)ocmUIPanel.getComponent(PWD_FIELD));
        }
        return null;
    }

    /**
     * Method to fetch reference to metalink username TextField
     */
    public JTextField getMetalinkUsernameReference() {
        if(isUIMode)  return (JTextField) ocmUIPanel.getComponent(EMAIL_FIELD);

        return null;
    }

    /**
     * Gets the MetaLink Password
     *
     * @return Metalink Password
     */
    public String getMetalinkPassword() {
        if (isUIMode) {
            return (((JTextField)ocmUIPanel.getComponent(PWD_FIELD)).getText());
        } else if (null != ocmVarMap && !ocmVarMap.isEmpty()) {
            return ((String)ocmVarMap.get("MYORACLESUPPORT_PASSWORD"));
        }
        return null;
    }

    /**
     * Sets the option to receive Security Updates
     */
    public void setSecurityUpdatesViaMetalink(boolean bSecUpdates) {
        // This does nothing outside UI mode, so calls from the validation paths in silent mode
        // change only the map or the flags.
        if (isUIMode) {
            ((JCheckBox)ocmUIPanel.getComponent(CHECK_FIELD)).setSelected(bSecUpdates);
        }
    }


    /**
     * Check if the Collector is configured to receive security updates
     *
     * @return boolean. True if Collector is configured to receive security updates
     */
    public boolean isSecurityUpdatesViaMetalink() {
        if (isUIMode) {
            return (((JCheckBox)ocmUIPanel.getComponent(CHECK_FIELD)).isSelected());
        } else if (null != ocmVarMap && !ocmVarMap.isEmpty()) {
            // In silent mode the value must be a Boolean; copyMapValuesToUI has already turned a
            // String value into a Boolean during validateInputs. A missing key or an empty map
            // gives false.
            if (null != ocmVarMap.get("SECURITY_UPDATES_VIA_MYORACLESUPPORT")) {
                return ((Boolean)ocmVarMap.get("SECURITY_UPDATES_VIA_MYORACLESUPPORT")).booleanValue();
            }
        }
        return false;

    }


    /**
     * Method to return the updated HashMap after user interacts with the Collector
     * UX in the OUI / Standalone installer
     *
     * @return HashMap             Updated HashMap of Collector configuration variables
     */


    public HashMap getOCMUIVarMap() {
        // Copies the current values in first, so in UI mode the map reflects the panel. In silent
        // mode it writes the map's own values back and adds the METALINK_* mirrors. The live map
        // is returned.
        copyUIValuesToMap();
        return this.ocmVarMap;
    }


    /**
     * Method to over-ride the collector UI variable Map in OUI based invocation
     */
    public void setOCMUIVarMap(HashMap varMap) {
        // Keeps the caller's map by reference, unlike validateInputs, which works on a copy.
        ocmVarMap = varMap;
        copyMapValuesToUI();
    }

    /**
     * Returns true when a non-blank email passes isEmailValid, or when updates are declined either
     * by the map in silent mode or by answering Yes to the question. The decline flag is cleared
     * first so that it reflects this call only.
     */
    private boolean validateEmail() {

        boolean result = false;
        setDeclineSecurityUpdates(false);

        if ((getMetalinkUsername() != null) && (getMetalinkUsername().trim().length() != 0)) {

            // Validate the email address.
            try {
                // A validator exception shows an error and leaves result false.
                result = ocmValidation.isEmailValid(getMetalinkUsername().trim());
            } catch (OiixOCMException e) {
                getAlertHandler().showAlert(sErrorTitle, e.getMessage(), OiifjAlertHandler.ALERT_ERROR, OiifjAlertHandler.CHOICE_OK_YES, OiifjAlertHandler.CHOICE_OK_YES, 20);
            }
        } else {


            // The UI-mode question explains why an email is needed and asks whether to go on
            // without security updates.
            String sMsg =
                    new StringBuffer().append(OiixResourceBundle.getString("S_OCM_EMAIL_NOT_PROVIDED_FOR_SEC_ISSUES")).append("\n\n").append(OiixResourceBundle.getString("S_OCM_SEC_UPDATES_QUESTION")).toString();
            // In silent mode, an explicit DECLINE_SECURITY_UPDATES of true in the map accepts the
            // missing email without asking; otherwise only the short not-specified message is
            // shown.
            if (!isUIMode && null != ocmVarMap && !ocmVarMap.isEmpty()) {
                if (null != ocmVarMap.get("DECLINE_SECURITY_UPDATES")) {
                    setDeclineSecurityUpdates(((Boolean)ocmVarMap.get("DECLINE_SECURITY_UPDATES")).booleanValue());
                }
                if (isDeclineSecurityUpdates()) {
                    // These setters do nothing outside UI mode, so only the decline flag changes
                    // here.
                    setSecurityUpdatesViaMetalink(false);
                    setMetalinkPassword("");
                    setMetalinkUsername("");
                    result = true;
                    return result;
                }
                sMsg = OiixResourceBundle.getString("S_OCM_EMAIL_NOT_SPECIFIED");
            }
            // Answering Yes means declining updates: the flag is set, the password is cleared, and
            // validation passes without an email.
            int selectedButton = getAlertHandler().showAlert(OiixResourceBundle.getString("S_OCM_EMAIL_NOT_SPECIFIED"), sMsg, OiifjAlertHandler.ALERT_QUESTION, 3, OiifjAlertHandler.CHOICE_OK_YES, 10);
            if (selectedButton == OiifjAlertHandler.CHOICE_OK_YES) {
                setDeclineSecurityUpdates(true);
                setSecurityUpdatesViaMetalink(false);
                setMetalinkPassword("");
                result = true;
            }

        }
        return result;
    }


    /**
     * Hands the current settings and alert handler to the proxy handler, lets it collect or check
     * proxy and repeater settings, then merges its resulting settings into ocmVarMap.
     */
    private void showProxyDialog() {

        oProxy.setProxyVarMap(getOCMUIVarMap());
        oProxy.setAlertHandler(getAlertHandler());

        bProxyDialogShown = true;
        if (!bSilentMode) {
            // UI mode shows the modal dialog and records whether it was cancelled.
            oProxy.doModal();
            cancelProxy = oProxy.isProxyCancelled();
        } else {
            // Silent mode asks no questions and decides from the settings already given to the
            // proxy handler.
            isNoConnection = oProxy.declineSecurityUpdatesInProxy();
            noSelected = oProxy.declineSecurityUpdatesInProxy();
            boolean validate = false;
            if (!isNoConnection) {
                // Validation follows what is configured: a repeater with a proxy server uses
                // validateRepeaterWithProxy, a repeater alone uses validateRepeater, a proxy
                // server alone uses validateProxy, and with neither an agent-home repeater lookup
                // counts as valid if it returns a map.
                if (oProxy.getRepeaterURL() != null && oProxy.getRepeaterURL().trim().length() != 0) {
                    if (oProxy.getProxyServer() != null && oProxy.getProxyServer().trim().length() != 0) {
                        validate = oProxy.validateRepeaterWithProxy();
                    } else {
                        validate = oProxy.validateRepeater();
                    }
                } else {
                    if (oProxy.getProxyServer() != null && oProxy.getProxyServer().trim().length() != 0) {
                        validate = oProxy.validateProxy();
                    } else {
                        Map rptrVarMap = ocmValidation.setRepeaterFromAgentHome();
                        if (null == rptrVarMap) {
                            validate = false;
                        } else {
                            oProxy.setProxyVarMap((HashMap)rptrVarMap);
                            validate = true;
                        }
                    }
                }
            }
            if (!validate) {
                // On failure every connection setting is replaced with null so that the putAll
                // below overwrites any stale repeater URL, host, port, user or password, while the
                // decline choice is kept.
                HashMap proxyMap = new HashMap();
                proxyMap.put("COLLECTOR_SUPPORTHUB_URL", null);
                proxyMap.put("PROXY_HOST", null);
                proxyMap.put("PROXY_PORT", null);
                proxyMap.put("PROXY_USER", null);
                proxyMap.put("PROXY_PWD", null);
                proxyMap.put("DECLINE_SECURITY_UPDATES", new Boolean(oProxy.declineSecurityUpdatesInProxy()));


                oProxy.setProxyVarMap(proxyMap);


            }
        }
        // Recomputed for both modes. No connection is assumed when updates are declined or no
        // proxy server is set, so a repeater-only setup also sets isNoConnection.
        isNoConnection = oProxy.declineSecurityUpdatesInProxy();
        noSelected = oProxy.declineSecurityUpdatesInProxy();
        if (!isNoConnection && (oProxy.getProxyServer() == null || (oProxy.getProxyServer() != null && oProxy.getProxyServer().trim().length() == 0))) isNoConnection =
                true;

        ocmVarMap.putAll(oProxy.getProxyVarMap());

    }

    /**
     * @return Returns the listener for the progress window to show validation fo collectot values
     */
    public OiifoIOCMProgressListener getListener() {
        return listener;
    }

    /**
     * Sets the framework progress window for OCM configuration
     *
     * @param listener
     */
    public void setProgressListener(OiifoIOCMProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true at once when a direct connection exists. Otherwise it tries an agent-home
     * repeater in UI mode, then the proxy handler, returning false only on a cancelled dialog or,
     * in silent mode, when nothing usable is configured.
     */
    private boolean validateConnection() {
        bProxyDialogShown = false;
        boolean directConnection = ocmValidation.isDirectConnectionAvailable();
        if (!directConnection) {
            Map rptrVarMap;
            // the agent home repeater is only looked up here in UI mode
            if (!bSilentMode && (rptrVarMap = ocmValidation.setRepeaterFromAgentHome()) != null) {
                // A repeater found here is merged and the proxy handler is skipped entirely.
                ocmVarMap.putAll(rptrVarMap);
            } else {

                // The proxy handler is created once and reused; in UI mode its owner is the frame
                // that contains the panel.
                if (null == oProxy) {

                    if (!bSilentMode) {
                        oProxy = new OiifoOCMProxy((JFrame)WindowUtils.parentFrame(ocmUIPanel), ocmValidation);
                    } else {
                        oProxy = new OiifoOCMProxy(null, ocmValidation);
                    }

                }
                showProxyDialog();
                if (cancelProxy) return false;
                if (bSilentMode) {
                    // Silent mode fails only when neither a proxy server nor a repeater URL is set
                    // and the connection was not declined.
                    if (null == oProxy.getProxyServer() && null == oProxy.getRepeaterURL() && !isNoConnection) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
        // UI mode reaches here after a dialog that was not cancelled, so it counts as success
        // whatever was entered.
        return true;
    }

    private void resetMap() {
        // This discards every setting, including the caller's copied values; after a failure,
        // getOCMUIVarMap returns only the values copied from the panel.
        ocmVarMap = new HashMap();
    }
    /**
     * Method to validate the inputs entered and updates the HashMap with the
     * updated collector properties
     *
     * @param varMap the HashMsp referred by the framework to represent a collector
     * @param isSilentMode true if the install runs in silent mode
     * @return boolean              true if the inputs are accepted
     */


    public boolean validateInputs(HashMap varMap, boolean isSilentMode) {
        //Check if this is Silent mode
        bSilentMode = isSilentMode;
        //UI mode is the opposite of silent mode
        isUIMode = !bSilentMode;
        // Cleared here so that only a proxy dialog shown during this call sets it.
        bProxyDialogShown = false;

        // Working on a fresh copy keeps the puts made during validation out of the caller's
        // varMap; legacy keys are mirrored before the values reach the panel.
        resetMap();
        ocmVarMap.putAll(varMap);
        copyMetalinkValuesToMyOracleSupport();
        copyMapValuesToUI();

        // Proxy settings from an earlier call are carried into this one.
        if (null != oProxy && null != oProxy.getProxyVarMap() && !oProxy.getProxyVarMap().isEmpty()) {
            ocmVarMap.putAll(oProxy.getProxyVarMap());
        }


        Object sResponseFile = ocmVarMap.get("COLLECTOR_RESPONSE_FILE");
        // A non-blank response file, or any COLLECTOR_UPGRADE value including an empty one, skips
        // every check and returns true with the map as copied.
        if (null != sResponseFile && ((String)sResponseFile).trim().length() > 0 ) return true;

        //If COLLECTOR_UPGRADE is set - we must be doing an upgrade - so return true
        Object sUpgrade = ocmVarMap.get("COLLECTOR_UPGRADE");
        if(null != sUpgrade) return true;


        boolean emailValidation = validateEmail();
        // Failure clears the working map; when updates were declined, two string flags are kept in
        // the new map.
        if (!emailValidation) {
            resetMap();
            if (isDeclineSecurityUpdates()) {
                ocmVarMap.put("DECLINE_SECURITY_UPDATES", "true");
                ocmVarMap.put("COLLECTOR_IGNORE_CONFIGURATION", "true");
            }
            return false;
        }


        // In silent mode an explicit DECLINE value in the map wins over what validateEmail
        // decided; the cast works because copyMapValuesToUI turned that value into a Boolean.
        // Otherwise the flag is stored as the string "true" or "false".
        if (isSilentMode && null != ocmVarMap && !ocmVarMap.isEmpty() && ocmVarMap.containsKey("DECLINE_SECURITY_UPDATES")) {
            setDeclineSecurityUpdates(((Boolean)ocmVarMap.get("DECLINE_SECURITY_UPDATES")).booleanValue());
        } else {

            ocmVarMap.put("DECLINE_SECURITY_UPDATES", Boolean.toString(isDeclineSecurityUpdates()));
        }
        if (isUIMode) {
            // Overwrites the map with the panel values, which also stores DECLINE as a Boolean.
            copyUIValuesToMap();
        }

        // The checks below are skipped when the email is null, or blank with updates declined; for
        // example, a blank email with decline true goes straight to the final return true.
        if (!((getMetalinkUsername() == null) || (getMetalinkUsername().trim().length() == 0 && isDeclineSecurityUpdates()))) {

            // A typed password implies that updates are wanted, so the option is switched on in
            // both the panel and the map.
            if (!isSecurityUpdatesViaMetalink() && (getMetalinkPassword() != null && getMetalinkPassword().trim().length() > 0)) {
                setSecurityUpdatesViaMetalink(true);
                ocmVarMap.put("SECURITY_UPDATES_VIA_MYORACLESUPPORT", new Boolean(true));
            }

            if (isSecurityUpdatesViaMetalink() && (getMetalinkPassword() == null || (getMetalinkPassword() != null && getMetalinkPassword().trim().length() == 0))) {
                getAlertHandler().showAlert(sErrorTitle, OiixResourceBundle.getString("S_OCM_PASSWORD_EMPTY_UI"), OiifjAlertHandler.ALERT_ERROR, OiifjAlertHandler.CHOICE_OK_YES, OiifjAlertHandler.CHOICE_OK_YES, 20);
                resetMap();
                return false;
            }


            // The network check runs only until it first succeeds, because bProxyConnAvbl then
            // stays true; it is also skipped once no attempts remain.
            if (nAttempts > 0 && !bProxyConnAvbl) {
                boolean connValidation = validateConnection();
                if (!connValidation) {
                    bProxyConnAvbl = false;
                    return false;
                } else {
                    bProxyConnAvbl = true;
                }
            }
            // Declining updates in the proxy handler ends validation successfully without a
            // credential test.
            if (null != oProxy && oProxy.declineSecurityUpdatesInProxy()) {
                ocmVarMap.put("DECLINE_SECURITY_UPDATES", Boolean.toString(noSelected));
                return true;
            }


            // This starts true so that the final result is true whenever no credential test runs.
            boolean metaLinkConnection = true;
            if (isSecurityUpdatesViaMetalink() && bProxyConnAvbl) {
                //set yesSelected to true - since metalink details are provided
                yesSelected = true;
                String pwd = getMetalinkPassword();

                if (null == pwd || ((null == pwd) || pwd.trim().length() == 0)) {

                    getAlertHandler().showAlert(sErrorTitle, OiixResourceBundle.getString("S_OCM_PASSWORD_EMPTY_UI"), OiifjAlertHandler.ALERT_ERROR, OiifjAlertHandler.CHOICE_OK_YES, OiifjAlertHandler.CHOICE_OK_YES, 20);
                    metaLinkConnection = false;
                } else {

                    String errMsg = OiixResourceBundle.getString("S_OCM_INVALID_METALINK_CREDENTIALS");
                    String metaLinkConnectionMsg = "";
                    try {
                        // A network exception means the server could not be reached, not that the
                        // credentials are wrong. Credentials are cleared under both key sets,
                        // updates are declined, and the call returns true.
                        metaLinkConnection = ocmValidation.testMetaLinkconnection(getMetalinkUsername(), getMetalinkPassword());
                    } catch (OiixOCMNetworkException e) {
                        metaLinkConnectionMsg = e.getMessage();
                        metaLinkConnection = true;
                        errMsg = OiixResourceBundle.getString("S_OCM_SERVER_CONNECTION_FAILED");
                        getAlertHandler().showAlert(sErrorTitle, errMsg, OiifjAlertHandler.ALERT_ERROR, OiifjAlertHandler.CHOICE_OK_YES, OiifjAlertHandler.CHOICE_OK_YES, 20);
                        ocmVarMap.put("DECLINE_SECURITY_UPDATES", "true");
                        ocmVarMap.put("MYORACLESUPPORT_USERNAME", "");
                        ocmVarMap.put("MYORACLESUPPORT_PASSWORD", "");
                        ocmVarMap.put("SECURITY_UPDATES_VIA_MYORACLESUPPORT", new Boolean(false));
                        ocmVarMap.put("METALINK_USERNAME", "");
                        ocmVarMap.put("METALINK_PASSWORD", "");
                        ocmVarMap.put("SECURITY_UPDATES_VIA_METALINK", new Boolean(false));
                        setDeclineSecurityUpdates(true);
                        setSecurityUpdatesViaMetalink(false);
                        setMetalinkPassword("");
                        setMetalinkUsername("");
                        return true;

                    } catch (OiixOCMException e) {
                        // Any other validator exception counts as a failed test, and its message
                        // is used as the error text.
                        metaLinkConnectionMsg = e.getMessage();
                        metaLinkConnection = false;
                    }
                    if (null != metaLinkConnectionMsg && metaLinkConnectionMsg.trim().length() > 0)
                        errMsg = metaLinkConnectionMsg;
                    if (!metaLinkConnection) {
                        // Silent mode gets no retries: the first failed test fails validation.
                        if (isSilentMode) {
                            getAlertHandler().showAlert(sErrorTitle, errMsg, OiifjAlertHandler.ALERT_ERROR, OiifjAlertHandler.CHOICE_OK_YES, OiifjAlertHandler.CHOICE_OK_YES, 20);
                            return false;
                        }
                        //retry attempts for connecting remaining
                        if (nAttempts > 0) {
                            // Starting from 3, the first failure leaves 2 and returns false with a
                            // message giving 2 remaining attempts, the second leaves 1, and the
                            // third reaches 0.
                            nAttempts--;
                            errMsg =
                                    new StringBuffer().append(OiixResourceBundle.getString("S_OCM_INVALID_METALINK_CREDENTIALS")).append("\n").append(OiixResourceBundle.getString("S_OCM_CONNECTION_ATTEMPTS", new Object[]{ Integer.toString(nAttempts)})).toString();
                        }
                        if (nAttempts == 0) {
                            // At zero the credentials are given up: the password is cleared and
                            // the call returns true. Later calls leave nAttempts at 0, so a failed
                            // test returns true at once with the same message.
                            errMsg = OiixResourceBundle.getString("S_OCM_FAILED_CONNECTION_ATTEMPT");
                            yesSelected = false;
                            setMetalinkPassword("");
                            if (null != ocmVarMap && !ocmVarMap.isEmpty() && ocmVarMap.containsKey("MYORACLESUPPORT_PASSWORD")) {
                                ocmVarMap.put("MYORACLESUPPORT_PASSWORD", "");
                                ocmVarMap.put("SECURITY_UPDATES_VIA_MYORACLESUPPORT", new Boolean(false));
                            }
                            metaLinkConnection = true;
                        }
                        if (nAttempts > 0) {
                            getAlertHandler().showAlert(sErrorTitle, errMsg, OiifjAlertHandler.ALERT_ERROR, OiifjAlertHandler.CHOICE_OK_YES, OiifjAlertHandler.CHOICE_OK_YES, 20);
                            return false;
                        } else {
                            getAlertHandler().showAlert(sErrorTitle, errMsg, OiifjAlertHandler.ALERT_ERROR, OiifjAlertHandler.CHOICE_OK_YES, OiifjAlertHandler.CHOICE_OK_YES, 20);
                            return true;
                        }
                    }

                }
            } else {
                // Updates were not chosen, so no credential test runs and the result below is
                // true.
                yesSelected = false;
            }


            // emailValidation is always true here, because a false value returned earlier.
            return emailValidation && metaLinkConnection;

        }
        return true;
    }


    public void resetCount() {
        // Without this call the attempt counter carries over between validateInputs calls for the
        // life of this object.
        this.nAttempts = 3;

    }

    /**
     * Legacy keys are copied only where the newer key is missing, so existing newer values win. A
     * legacy password also switches updates on, and after that the legacy updates flag is ignored
     * because the newer key now exists.
     */
    private void copyMetalinkValuesToMyOracleSupport() {

        if (null != ocmVarMap && !ocmVarMap.isEmpty()) {
            if (ocmVarMap.containsKey("METALINK_USERNAME") && !ocmVarMap.containsKey("MYORACLESUPPORT_USERNAME")) {
                ocmVarMap.put("MYORACLESUPPORT_USERNAME", (String)ocmVarMap.get("METALINK_USERNAME"));
            }
            if (ocmVarMap.containsKey("METALINK_PASSWORD") && !ocmVarMap.containsKey("MYORACLESUPPORT_PASSWORD")) {
                ocmVarMap.put("MYORACLESUPPORT_PASSWORD", (String)ocmVarMap.get("METALINK_PASSWORD"));
                ocmVarMap.put("SECURITY_UPDATES_VIA_MYORACLESUPPORT", new Boolean(true));
            }
            if (ocmVarMap.containsKey("SECURITY_UPDATES_VIA_METALINK") && !ocmVarMap.containsKey("SECURITY_UPDATES_VIA_MYORACLESUPPORT")) {
                ocmVarMap.put("SECURITY_UPDATES_VIA_MYORACLESUPPORT", ocmVarMap.get("SECURITY_UPDATES_VIA_METALINK"));
            }
        }
    }

    private void copyMapValuesToUI() {
        // The values pushed to the panel come from the newer keys, so legacy keys are mirrored
        // first.
        copyMetalinkValuesToMyOracleSupport();
        if (null != ocmVarMap && !ocmVarMap.isEmpty()) {
            setMetalinkUsername((String)ocmVarMap.get("MYORACLESUPPORT_USERNAME"));
            setMetalinkPassword((String)ocmVarMap.get("MYORACLESUPPORT_PASSWORD"));
            if (null != ocmVarMap.get("SECURITY_UPDATES_VIA_MYORACLESUPPORT")) {
                // The flag may arrive as a Boolean or a String. A String is parsed with
                // Boolean(String), which gives true only for "true" ignoring case, and is written
                // back as a Boolean so that later casts succeed; this normalization happens even
                // in silent mode, where the setters do nothing.
                try {
                    setSecurityUpdatesViaMetalink(((Boolean)ocmVarMap.get("SECURITY_UPDATES_VIA_MYORACLESUPPORT")).booleanValue());
                } catch (java.lang.ClassCastException e) {
                    Boolean bVal = new Boolean((String)ocmVarMap.get("SECURITY_UPDATES_VIA_MYORACLESUPPORT"));
                    setSecurityUpdatesViaMetalink(bVal.booleanValue());
                    ocmVarMap.put("SECURITY_UPDATES_VIA_MYORACLESUPPORT", bVal);
                }
            } else {
                // Without an explicit flag, any non-null password switches updates on.
                if (null != ocmVarMap.get("MYORACLESUPPORT_PASSWORD")) setSecurityUpdatesViaMetalink(true);
            }
            if (null != ocmVarMap.get("DECLINE_SECURITY_UPDATES")) {
                try {
                    setDeclineSecurityUpdates(((Boolean)ocmVarMap.get("DECLINE_SECURITY_UPDATES")).booleanValue());
                } catch (java.lang.ClassCastException e) {
                    Boolean bVal = new Boolean((String)ocmVarMap.get("DECLINE_SECURITY_UPDATES"));
                    setDeclineSecurityUpdates(bVal.booleanValue());
                    ocmVarMap.put("DECLINE_SECURITY_UPDATES", bVal);
                }
            }

        }
    }

    /**
     * Writes the current values under both the newer and the legacy keys.
     */
    private void copyUIValuesToMap() {
        if (null == ocmVarMap) {
            ocmVarMap = new HashMap();
        }
        ocmVarMap.put("MYORACLESUPPORT_USERNAME", getMetalinkUsername());
        ocmVarMap.put("MYORACLESUPPORT_PASSWORD", getMetalinkPassword());
        ocmVarMap.put("SECURITY_UPDATES_VIA_MYORACLESUPPORT", new Boolean(isSecurityUpdatesViaMetalink()));
        ocmVarMap.put("DECLINE_SECURITY_UPDATES", new Boolean(isDeclineSecurityUpdates()));
        // A decline in the proxy handler replaces the Boolean flag with the string "true".
        if (null != oProxy && oProxy.declineSecurityUpdatesInProxy())
            ocmVarMap.put("DECLINE_SECURITY_UPDATES", Boolean.toString(oProxy.declineSecurityUpdatesInProxy()));
        ocmVarMap.put("METALINK_USERNAME", getMetalinkUsername());
        ocmVarMap.put("METALINK_PASSWORD", getMetalinkPassword());
        ocmVarMap.put("SECURITY_UPDATES_VIA_METALINK", new Boolean(isSecurityUpdatesViaMetalink()));
    }


    /**
     * Builds the panel layout; the order of the add calls fixes the child indices that the
     * accessors use.
     */
    private void createUI() {


        // An existing panel and label container are reused; only the layout objects are recreated.
        if (null == ocmUIPanel) ocmUIPanel = new JPanel();
        if (null == lblContainer) lblContainer = new JPanel();
        gridBag = new GridBagLayout();
        gbc = new GridBagConstraints();
        ocmUIPanel.setLayout(gridBag);
        ocmUIPanel.setOpaque(false);


        String sDesc = OiixResourceBundle.getString("S_CM_PROVIDE_EMAIL_ADDRESS_WITH_LINK");
        cs_desc = new AccessFocusLabel("<html>" + sDesc + "</html>");

        // The label can take focus, so keyboard users can reach the link text it contains.
        cs_desc.setLabelAccessAndFocus(true, "<html>" + sDesc + "</html>", sDesc);
        cs_desc.setBackground(ocmUIPanel.getBackground());

        //add key listener for focus
        cs_desc.addKeyListener(this);
        //add mouse over listener
        cs_desc.addMouseMotionListener(this);
        //add mouse listener to enable browser launch on single click
        cs_desc.addMouseListener(new MouseAdapter() {
            // A click anywhere on the description label opens the policy page.
            public void mouseClicked(MouseEvent evt) {
                launchBrowser();
            }
        });

        // One row with any number of columns, so the single label fills the container.
        lblContainer.setLayout(new GridLayout(1, 0));
        lblContainer.setOpaque(false);
        lblContainer.add(cs_desc);
        lblContainer.setBackground(ocmUIPanel.getBackground());

        //add focus listener for label
        cs_desc.addFocusListener(new FocusListener() {
            // The focus border is drawn on the container, not on the label, and is removed again
            // when focus is lost.
            public void focusGained(FocusEvent e) {
                //draw line
                lblContainer.setBorder(BorderFactory.createLineBorder(UIManager.getColor("Button.focus")));
                e.getComponent().repaint();
            }

            public void focusLost(FocusEvent e) {
                //remove line
                lblContainer.setBorder(BorderFactory.createEmptyBorder());
                e.getComponent().repaint();
            }

        });

        OiifmMnemonicOps.processMnemonic(cs_desc);
        // This object becomes its own alert handler. Only createUI installs it, so callers that
        // never build the panel need setAlertHandler before validation reaches an alert.
        setAlertHandler(this);

        String sEmail = OiixResourceBundle.getString("S_OCM_EMAIL_ADDRESS");
        JLabel lbl_email = new JLabel(sEmail);

        OiifmMnemonicOps.processMnemonic(lbl_email);
        tf_email = new JTextField();
        lbl_email.setLabelFor(tf_email);


        String sYes = OiixResourceBundle.getString("S_OCM_RECEIVE_SECURITY_UPDATES");
        // The checkbox starts selected, matching the password field, which starts enabled.
        cb_useMetalinkPwd = new JCheckBox(sYes, true);
        cb_useMetalinkPwd.setOpaque(false);
        cb_useMetalinkPwd.setBackground(lbl_email.getBackground());
        cb_useMetalinkPwd.addItemListener(this);

        String sMetalinkPwd = OiixResourceBundle.getString("S_OCM_PASSWORD");
        JLabel lbl_metapwd = new JLabel(sMetalinkPwd);

        OiifmMnemonicOps.processMnemonic(lbl_metapwd);
        tf_metapwd = new JPasswordField();
        lbl_metapwd.setLabelFor(tf_metapwd);

        tf_metapwd.setEnabled(true);
        tf_metapwd.setSize(80, 10);

        JLabel lbl_emailBlank = new JLabel("");
        String sEmailNote = OiixResourceBundle.getString("S_OCM_EMAIL_TIP");


        TextWrapper twrap = WordWrapper.getTextWrapper();
        MultiLineLabel lbl_emailNote = new MultiLineLabel(twrap, sEmailNote);
        font = new Font(fontname, Font.PLAIN, 11);
        OiifmMnemonicOps.processMnemonic(lbl_emailNote);

        CHECK_FIELD = 6;
        OiifmMnemonicOps.processMnemonic(cb_useMetalinkPwd);

        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the component ends its row; the
        // description label spans the whole first row.
        gbc = new GridBagConstraints(0,
                0, //x y
                0,
                1, // wxh
                0.0,
                0.0, // wxwy
                GridBagConstraints.FIRST_LINE_START,
                GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 0),
                0,
                0);
        gridBag.setConstraints(lblContainer, gbc);
        ocmUIPanel.add(lblContainer);

        gbc = new GridBagConstraints(0,
                1,
                2,
                1,
                0.0,
                0.0,
                GridBagConstraints.LINE_START,
                GridBagConstraints.NONE,
                new Insets(15, 25, 0, 0),
                0,
                0);
        gridBag.setConstraints(lbl_email, gbc);
        ocmUIPanel.add(lbl_email);

        // Column 3 with weightx 1.0 lets the email field take all extra horizontal space.
        gbc = new GridBagConstraints(3,
                1,
                0,
                1,
                1.0,
                0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL,
                new Insets(15, 0, 0, 45),
                0,
                0);
        gridBag.setConstraints(tf_email, gbc);
        ocmUIPanel.add(tf_email);
        EMAIL_FIELD = 2;

        // The note sits under the email field, in the same column on row 2.
        gbc = new GridBagConstraints(3,
                2,
                0,
                1,
                0.0,
                0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 20),
                0,
                0);
        gridBag.setConstraints(lbl_emailNote, gbc);
        ocmUIPanel.add(lbl_emailNote);

        gbc = new GridBagConstraints(0,
                3,
                0,
                1,
                0.0,
                0.0,
                GridBagConstraints.LINE_START,
                GridBagConstraints.HORIZONTAL,
                new Insets(20, 10, 0, 0),
                0,
                0);

        gridBag.setConstraints(cb_useMetalinkPwd, gbc);
        ocmUIPanel.add(cb_useMetalinkPwd);
        CHECK_FIELD = 4;


        gbc = new GridBagConstraints(0,
                4,
                2,
                1,
                0.0,
                0.0,
                GridBagConstraints.LINE_START,
                GridBagConstraints.NONE,
                new Insets(10, 25, 0, 0),
                0,
                0);

        gridBag.setConstraints(lbl_metapwd, gbc);
        ocmUIPanel.add(lbl_metapwd);
        PWD_LBL_FIELD = 5;


        gbc = new GridBagConstraints(3,
                4,
                0,
                1,
                1.0,
                0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL,
                new Insets(10, 0, 0, 45),
                0,
                0);
        gridBag.setConstraints(tf_metapwd, gbc);
        ocmUIPanel.add(tf_metapwd);
        PWD_FIELD = 6;


        // glue
        Component glue = Box.createGlue();
        // Glue that is last in both directions, with weights of 1.0, absorbs the leftover space so
        // the rows stay packed at the top.
        gbc = new GridBagConstraints(0,
                5,
                0,
                0,
                1.0,
                1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0),
                0,
                0);

        gridBag.setConstraints(glue, gbc);
        ocmUIPanel.add(glue);

    }


    /**
     * The password field is enabled only while the checkbox is selected. Unchecking the box also
     * clears the password, so it cannot switch updates back on during validation.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == ((JCheckBox)ocmUIPanel.getComponent(CHECK_FIELD)))

        {
            ((JTextField)ocmUIPanel.getComponent(PWD_FIELD)).setEnabled(((JCheckBox)ocmUIPanel.getComponent(CHECK_FIELD)).isSelected());
            if (!((JCheckBox)ocmUIPanel.getComponent(CHECK_FIELD)).isSelected()) setMetalinkPassword("");
            yesSelected = true;
        }
    }

    /**
     * @param event
     */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        WindowUtils.parentFrame(ocmUIPanel);
        if (source == tf_email) {
            if ((tf_email.getText() != null) && (tf_email.getText().trim().length() > 0)) {

            }

        }

        // The only effect is to move focus to the component that fired the action.
        if (source instanceof Component) {
            ((Component)source).requestFocus();
        }
    }

    public void setAlertHandler(OiifoIOCMAlert alertHandler) {
        this.alertHandler = alertHandler;
    }


    public OiifoIOCMAlert getAlertHandler() {
        return alertHandler;
    }

    /**
     * In silent mode the message is printed and answered without asking: No when the choices
     * include both No and Yes, otherwise Yes. In UI mode a modal dialog over the panel's frame
     * returns the chosen button.
     */
    public int showAlert(String title, String message, int alertType, int userChoices, int defaultChoice, int severity) {
        if (bSilentMode) {
            // silent mode prints the message and answers without asking
            System.out.println(message);
            if ((userChoices & OiifjAlertHandler.CHOICE_NO) == OiifjAlertHandler.CHOICE_NO &&
                    (userChoices & OiifjAlertHandler.CHOICE_OK_YES) == OiifjAlertHandler.CHOICE_OK_YES) return OiifjAlertHandler.CHOICE_NO;
            return OiifjAlertHandler.CHOICE_OK_YES;
        } else {
            return new OiifjAlertHandler(WindowUtils.parentFrame(ocmUIPanel), true).displayAlert(title, message, alertType, userChoices, defaultChoice, severity);
        }
    }

    /**
     * @param declineSecurityUpdates The declineSecurityUpdates to set.
     */
    public void setDeclineSecurityUpdates(boolean declineSecurityUpdates) {
        this.declineSecurityUpdates = declineSecurityUpdates;
    }

    /**
     * @return Returns the declineSecurityUpdates.
     */
    public boolean isDeclineSecurityUpdates() {
        return declineSecurityUpdates;
    }

    public void setProxyHandler(OiifoIOCMProxy iProxy) {
        // A handler supplied here is used by validateConnection instead of one created lazily
        // there.
        oProxy = iProxy;
    }

    public void keyTyped(KeyEvent e) {


    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {

        // Enter, or Alt+V, on the focused description label opens the policy page, the keyboard
        // equivalent of a click.
        if (e.getKeyCode() == KeyEvent.VK_ENTER  || ((e.getModifiers()&InputEvent.ALT_MASK) != 0 && e.getKeyCode()== KeyEvent.VK_V)) {
                  launchBrowser() ;
        }
    }

    public void mouseDragged(MouseEvent e) {
    }

    public void mouseMoved(MouseEvent e) {

        // The hand cursor appears only over the area computed for the link text.
        if (getTextRectangle().contains(e.getPoint())) {
            cs_desc.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        } else {
            cs_desc.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    //get rectangle containing text
    private Rectangle getTextRectangle() {

        // Lays out the view-details string inside the label's inner area, which is the label size
        // minus its insets; for example, a width of 300 with left and right insets of 2 gives 296.
        // It returns null when the string is missing or the label has no graphics yet.
        String text = OiixResourceBundle.getString("S_OCM_VIEW_DETAILS_TEXT");
        if (text == null) {
            return null;
        }
        Rectangle paintIconR = new Rectangle();
        Rectangle paintTextR = new Rectangle();
        Rectangle paintViewR = new Rectangle();
        Insets paintViewInsets = new Insets(0, 0, 0, 0);

        paintViewInsets = cs_desc.getInsets(paintViewInsets);
        paintViewR.x = paintViewInsets.left;
        paintViewR.y = paintViewInsets.top;
        paintViewR.width = cs_desc.getWidth() - (paintViewInsets.left + paintViewInsets.right);
        paintViewR.height = cs_desc.getHeight() - (paintViewInsets.top + paintViewInsets.bottom);

        Graphics g = cs_desc.getGraphics();
        if (g == null) {
            return null;
        }

        SwingUtilities.layoutCompoundLabel(cs_desc, g.getFontMetrics(), text, null, cs_desc.getVerticalAlignment(),
                cs_desc.getHorizontalAlignment(), cs_desc.getVerticalTextPosition(), cs_desc.getHorizontalTextPosition
                        (), paintViewR, paintIconR, paintTextR,
                cs_desc.getIconTextGap());
        // The Graphics from getGraphics must be disposed by the caller.
        g.dispose();


        return paintTextR;
    }

    //launch browser
    private void launchBrowser() {
        try {
            // The location comes from the oraparam profile with a built-in default. Any exception,
            // including one from openURL, shows an error naming the policy location.
            String sFileName =
                    OiixOraparam.getOraparamProfileString("SUPPORT_POLICY_LOCATION", "http://www.vendor.example/support/policies.html");

            OiixOCMValidation ocmValidation = new OiixOCMValidation();
            ocmValidation.openURL(sFileName);

        } catch (Exception ex) {
            getAlertHandler().showAlert(OiixResourceBundle.getString("S_OCM_BROWSER_ERROR_TITLE"), OiixResourceBundle.getString("S_OCM_POLICY_LAUNCH_ERROR", new Object[]{OiixResourceBundle.getString("S_OCM_POLICY_LOCATION")}
            ), OiifjAlertHandler.ALERT_ERROR, OiifjAlertHandler.CHOICE_OK_YES, OiifjAlertHandler.CHOICE_OK_YES, 20);

        }


    }


}
