package oracle.sysman.oii.oiix;

import java.util.ListResourceBundle;

/**
 * The installer's default message bundle (English), read through
 * OiixResourceBundle.getString(key).
 */
public class OiixRuntimeRes extends ListResourceBundle
{
    static final Object[][] contents =
    {
        {"S_KB", "{0} KB"},
        {"S_MB", "{0} MB"},
        {"S_GB", "{0} GB"},
        {"S_NOT_AVAIL", "Not available"},
    };

    public Object[][] getContents()
    {
        return contents;
    }
}
