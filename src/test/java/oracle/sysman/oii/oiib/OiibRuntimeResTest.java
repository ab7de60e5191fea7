/*
 * Checks that each of six locales resolves to its own OiibRuntimeRes_<suffix> class, with 168 keys
 * and a non-empty S_OUI message.
 */
package oracle.sysman.oii.oiib;

import static org.junit.Assert.*;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class OiibRuntimeResTest
{
    @Test
    public void sixShippedLocalesResolve()
    {
        Locale[] locales = {Locale.GERMAN, Locale.ITALIAN, Locale.JAPANESE, Locale.KOREAN,
                            new Locale("pt", "BR"), Locale.TRADITIONAL_CHINESE};
        String[] suffixes = {"de", "it", "ja", "ko", "pt_BR", "zh_TW"};
        for (int i = 0; i < locales.length; i++)
        {
            ResourceBundle bundle = ResourceBundle.getBundle("oracle.sysman.oii.oiib.OiibRuntimeRes", locales[i]);
            // Fails if lookup fell back to another bundle instead of the locale's own class.
            assertEquals("OiibRuntimeRes_" + suffixes[i], bundle.getClass().getSimpleName());
            // keySet also counts keys from parent bundles.
            assertEquals(168, bundle.keySet().size());
            assertTrue(bundle.getString("S_OUI").length() > 0);
        }
    }
}
