package oracle.sysman.oii.oiip.osd.win32;

import oracle.sysman.oii.oiil.OiilNativeException;

/**
 * Windows calls of the installer's native library (oraInstaller.dll): the
 * registry and the system folders. Reached only on Windows.
 */
public class OiipwWin32NativeCalls
{
  /**
   * Loads oraInstaller.dll from the library path.
   */
  public static void loadNativeLib()
  {
    // Throws UnsatisfiedLinkError if the library is not on java.library.path. Must run before any
    // native method below is called.
    System.loadLibrary("oraInstaller");
  }

  public static native String RegGetValue(String sHive, String sKey, String sValueName)
                throws OiilNativeException;

  public static native void RegSetValue(String sHive, String sKey, String sValueName, String sValue)
                throws OiilNativeException;

  public static native String GetProgramFilesDir() throws OiilNativeException;

  public static native boolean RegKeyExists(String sHive, String sKey) throws OiilNativeException;

  public static native String[] RegGetAllSubkeys(String sHive, String sKey) throws OiilNativeException;
}
