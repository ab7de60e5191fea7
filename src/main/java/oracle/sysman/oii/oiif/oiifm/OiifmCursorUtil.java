package oracle.sysman.oii.oiif.oiifm;

import java.awt.Component;
import java.awt.Cursor;

/**
 * Sets the mouse cursor of the installer's windows.
 */
public class OiifmCursorUtil
{
  /**
   * @param cursorType a Cursor type, e.g. Cursor.WAIT_CURSOR
   */
  public static void setCursor(int cursorType, Component comp)
  {
    // cursorType must be a predefined Cursor type; getPredefinedCursor rejects any other value.
    comp.setCursor(Cursor.getPredefinedCursor(cursorType));
  }
}
