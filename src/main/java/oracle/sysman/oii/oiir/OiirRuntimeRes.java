package oracle.sysman.oii.oiir;

import java.util.ListResourceBundle;

/**
 * The installer's runtime message bundle (English), named explicitly by the
 * callers of OiixResourceBundle.getString(bundle, key).
 */
public class OiirRuntimeRes extends ListResourceBundle
{
    static final Object[][] contents =
    {
    };

    public Object[][] getContents()
    {
        return contents;
    }
}
