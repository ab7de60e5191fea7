/*
 * Stand-in for oracle.bali.ewt.util.WindowUtils of the BALI EWT UI library
 * (on AWT/Swing): window helpers.
 */
package oracle.bali.ewt.util;

import java.awt.Component;
import java.awt.Frame;

/**
 * Window helpers.
 */
public class WindowUtils
{
    private WindowUtils() {}

    /**
     * Returns the Frame that contains the component, or null if it is in none.
     */
    public static Frame parentFrame(Component c)
    {
        while (c != null && !(c instanceof Frame))
        {
            c = c.getParent();
        }
        return (Frame)c;
    }
}
