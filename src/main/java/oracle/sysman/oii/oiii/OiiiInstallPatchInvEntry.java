/*
 * A patch entry in a home's inventory; both constructors only hand their arguments to the
 * component entry it extends, one from fields and one from a stored representation.
 */
package oracle.sysman.oii.oiii;

import java.util.Date;

import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;

/**
 * A patch (component type 2) installed in a home.
 */
public class OiiiInstallPatchInvEntry extends OiiiInstallCompInvEntry
{
  public OiiiInstallPatchInvEntry(OiiiCompInstallID cid, String location, String extName, String desc,
                                  boolean bTopLevel, String prodHomeLoc, Date installTime)
  {
    super(cid, location, extName, desc, bTopLevel, prodHomeLoc, installTime);
  }

  public OiiiInstallPatchInvEntry(OiivVerIndObjectRep rep)
  {
    super(rep);
  }
}
