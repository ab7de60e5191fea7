package oracle.sysman.oii.oiix;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Looks up the installer's messages: in its default runtime bundle, or in a
 * bundle named by the caller. Messages with arguments are MessageFormat
 * patterns.
 */
public class OiixResourceBundle
{
    /** The installer's default message bundle. */
    public static final String DEFAULT_BUNDLE = "oracle.sysman.oii.oiix.OiixRuntimeRes";

    private OiixResourceBundle() {}

    public static String getString(String sKey)
    {
        return getString(DEFAULT_BUNDLE, sKey);
    }

    public static String getString(String sBundle, String sKey)
    {
        // Uses the default locale. A missing bundle or key throws MissingResourceException.
        return ResourceBundle.getBundle(sBundle).getString(sKey);
    }

    public static String getString(String sKey, Object[] args)
    {
        return getString(DEFAULT_BUNDLE, sKey, args);
    }

    public static String getString(String sBundle, String sKey, Object[] args)
    {
        // Patterns treat single quotes as escapes, so a literal apostrophe must be written as ''.
        return MessageFormat.format(getString(sBundle, sKey), args);
    }
}
