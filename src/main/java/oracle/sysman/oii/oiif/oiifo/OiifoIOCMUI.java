package oracle.sysman.oii.oiif.oiifo;

import java.util.HashMap;

import javax.swing.JPanel;

/**
 * The configuration-manager (OCM) registration panel as the installer
 * framework uses it: shown in the standalone collector install, or given its
 * variables by an OUI based install, then asked to validate them.
 */
public interface OiifoIOCMUI
{
    public JPanel getUIComponent();

    public HashMap getOCMUIVarMap();

    public void setOCMUIVarMap(HashMap varMap);

    /**
     * Validates the variables (and what the panel shows) and updates them.
     *
     * @return true if the inputs are accepted
     */
    public boolean validateInputs(HashMap varMap, boolean isSilentMode);

    public void resetCount();

    public void setAlertHandler(OiifoIOCMAlert alertHandler);

    public void setProgressListener(OiifoIOCMProgressListener listener);

    public void setProxyHandler(OiifoIOCMProxy proxy);
}
