/*
 * A patchset entry that also keeps the IDs of the patches it brought, stores them under "patches"
 * in its representation and adds each only once.
 */
package oracle.sysman.oii.oiii;

import java.util.Date;
import java.util.Vector;

import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;

/**
 * A patchset (component type 4) installed in a home, with the patches it
 * brought (OiiiPatchInstallID).
 */
public class OiiiInstallPatchSetInvEntry extends OiiiInstallCompInvEntry
{
  private Vector m_patches = new Vector();

  public OiiiInstallPatchSetInvEntry(OiiiCompInstallID cid, String location, String extName, String desc,
                                     boolean bTopLevel, String prodHomeLoc, Date installTime)
  {
    super(cid, location, extName, desc, bTopLevel, prodHomeLoc, installTime);
  }

  public OiiiInstallPatchSetInvEntry(OiivVerIndObjectRep rep)
  {
    super(rep);
    // A representation with no "patches" value keeps the empty list made at construction, not
    // null.
    if (rep.getObjectForName("patches") != null)
      m_patches = (Vector)rep.getObjectForName("patches");
  }

  public OiivVerIndObjectRep getVerIndRep()
  {
    OiivVerIndObjectRep rep = super.getVerIndRep();
    rep.addNVPair("patches", m_patches);
    return rep;
  }

  public Vector getPatches()
  {
    return m_patches;
  }

  public void addPatch(OiiiPatchInstallID pid)
  {
    // A pid already held by equals is skipped, so a repeated PATCH is listed once.
    if (!m_patches.contains(pid))
      m_patches.addElement(pid);
  }
}
