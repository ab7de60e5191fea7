package oracle.sysman.oii.oiip.oiipg;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Finds and reads the inventory pointer file (oraInst.loc), which names the
 * central inventory (inventory_loc=) and its group (inst_group=).
 */
public class OiipgPropertyLoader
{
  /**
   * The pointer file: the one given with -invPtrLoc (property
   * oracle.installer.invPtrLoc), else the platform's default.
   */
  public static String getUnixPtrFileLoc()
  {
    String sLoc = System.getProperty("oracle.installer.invPtrLoc");
    // A blank setting counts as unset, and the path is trimmed.
    if (sLoc != null && sLoc.trim().length() > 0)
      return sLoc.trim();
    // These platform ids keep the pointer file under /etc; all others keep it under
    // /var/opt/oracle.
    switch (OiixPlatform.getCurrentPlatform())
    {
      case 46:
      case 227:
      case 198:
      case 610:
        return "/etc/oraInst.loc";
      default:
        return "/var/opt/oracle/oraInst.loc";
    }
  }

  /**
   * The inventory location named in the pointer file.
   */
  public String getLocationFileLoc(String sPtrFile) throws IOException
  {
    Properties props = new Properties();
    FileInputStream fis = new FileInputStream(sPtrFile);
    try
    {
      // The file is closed even if loading fails. For example, the line
      // inventory_loc=/u01/app/oraInventory gives that path. A missing or blank entry is an error.
      props.load(fis);
    }
    finally
    {
      fis.close();
    }
    String sInvLoc = props.getProperty("inventory_loc");
    if (sInvLoc == null || sInvLoc.trim().length() == 0)
      throw new IOException(OiixResourceBundle.getString("oracle.sysman.oii.oiir.OiirRuntimeRes",
          "S_INV_LOC_NOT_IN_PTR", new Object[]{sPtrFile}));
    return sInvLoc.trim();
  }
}
