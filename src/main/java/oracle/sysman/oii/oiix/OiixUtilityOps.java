package oracle.sysman.oii.oiix;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Utility operations of the installer.
 */
public class OiixUtilityOps
{
  private static String s_sSessionTimeStamp = null;

  /**
   * The time stamp of this session (taken at the first call), as used in the
   * names of its log files.
   */
  public static synchronized String getSessionTimeStamp()
  {
    if (s_sSessionTimeStamp == null)
      s_sSessionTimeStamp = new SimpleDateFormat("yyyy-MM-dd_hh-mm-ssa", Locale.ENGLISH).format(new Date());
    return s_sSessionTimeStamp;
  }
}
