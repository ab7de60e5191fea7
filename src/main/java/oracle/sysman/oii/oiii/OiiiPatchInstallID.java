package oracle.sysman.oii.oiii;

import java.util.Vector;

/**
 * Identifies a patch (component type 2).
 */
public class OiiiPatchInstallID extends OiiiCompInstallID
{
  public OiiiPatchInstallID(String name, OiiiVersion version, Vector plats, OiiiVersion replaceVersion, int homeType)
  {
    super(name, version, plats, replaceVersion, PATCH, homeType);
  }

  /**
   * With bCompatPatch, a patch also stands for any version from the one it
   * replaces up to its own.
   */
  public boolean isCompatible(OiiiCompInstallID cid, boolean bIgnoreBuild, boolean bCompatPatch)
  {
    // The plain compatibility check is tried first; the version range applies only when it fails.
    if (isCompatible(cid, bIgnoreBuild))
      return true;
    return bCompatPatch && getName().equals(cid.getName())
      && !getReplaceVersion().laterThan(cid.getVersion(), bIgnoreBuild)
      && !cid.getVersion().laterThan(getVersion(), bIgnoreBuild);
  }
}
