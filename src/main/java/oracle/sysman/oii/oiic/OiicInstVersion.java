package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiii.OiiiVersion;

/**
 * Version of the installer, as recorded in the inventories it writes.
 */
public class OiicInstVersion
{
  private static final String s_sVersion = "10.2.0.5.0";

  public static String getVersionString()
  {
    return s_sVersion;
  }

  public static OiiiVersion getInstallerVersion()
  {
    // Builds a new OiiiVersion from the same string on every call.
    return new OiiiVersion(s_sVersion);
  }
}
