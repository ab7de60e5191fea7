package oracle.sysman.oii.oiif.oiifm;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * Turns the mnemonic marker ('&' before a character, "&&" for a plain '&') in
 * the text of labels and buttons into their mnemonic.
 */
public class OiifmMnemonicOps
{
    private OiifmMnemonicOps() {}

    /**
     * Sets the mnemonic of a label or button from the marker in its text and
     * removes the marker. HTML text and other components are left as they are.
     */
    public static void processMnemonic(Component c)
    {
        String sText = null;
        if (c instanceof JLabel)
            sText = ((JLabel)c).getText();
        else if (c instanceof AbstractButton)
            sText = ((AbstractButton)c).getText();
        if (sText == null || sText.startsWith("<html>"))
            return;

        StringBuffer plain = new StringBuffer();
        int iMnemonic = -1;
        for (int i = 0; i < sText.length(); i++)
        {
            char ch = sText.charAt(i);
            // A trailing '&' has no next character and is kept as text.
            if (ch == '&' && i + 1 < sText.length())
            {
                i++;
                // Only the first single marker sets the mnemonic; "&&" adds one '&' and sets none.
                // For example, "Save && &Exit" gives "Save & Exit" with mnemonic 'E' at index 7.
                if (sText.charAt(i) != '&' && iMnemonic == -1)
                    iMnemonic = plain.length();
                ch = sText.charAt(i);
            }
            plain.append(ch);
        }
        String sPlain = plain.toString();
        if (c instanceof JLabel)
        {
            JLabel label = (JLabel)c;
            label.setText(sPlain);
            if (iMnemonic != -1)
            {
                label.setDisplayedMnemonic(sPlain.charAt(iMnemonic));
                label.setDisplayedMnemonicIndex(iMnemonic);
            }
        }
        else
        {
            // Only a JButton-like AbstractButton reaches here, since any other component returned
            // earlier with null text.
            AbstractButton button = (AbstractButton)c;
            button.setText(sPlain);
            if (iMnemonic != -1)
            {
                button.setMnemonic(sPlain.charAt(iMnemonic));
                button.setDisplayedMnemonicIndex(iMnemonic);
            }
        }
    }
}
