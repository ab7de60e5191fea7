package oracle.sysman.oii.oiif.oiifo;

import javax.swing.JLabel;

/**
 * A label that can take the focus and is read by accessibility tools with its
 * plain text, for labels acting as links.
 */
public class AccessFocusLabel extends JLabel
{
    public AccessFocusLabel(String sText)
    {
        super(sText);
    }

    /**
     * Makes the label focusable (or not) and gives it its accessible name.
     *
     * @param bFocus     whether the label takes the focus
     * @param sHtmlText  the text shown (HTML)
     * @param sPlainText the text without its HTML markup, for accessibility
     */
    public void setLabelAccessAndFocus(boolean bFocus, String sHtmlText, String sPlainText)
    {
        setFocusable(bFocus);
        setText(sHtmlText);
        // Anything between '<' and '>' is stripped, for example "<b>Help</b>" becomes "Help".
        // sPlainText must not be null.
        getAccessibleContext().setAccessibleName(sPlainText.replaceAll("<[^>]*>", ""));
    }
}
