package oracle.sysman.oii.oiio.oiiod;

import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiAreaInventory;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallPatchSetInvEntry;

/**
 * Dependency questions on an inventory: which components are reached from
 * others through their dependencies.
 */
public class OiiodDepEngineHelper
{
  /**
   * @return the components (OiiiCompInvEntry) of the home that no top-level
   *         component of it reaches through dependencies ("zombies")
   */
  public static Vector getUnrefComps(OiiiAreaInventory inv, int ohIndex)
  {
    // Only top-level components of this home are roots; every component they do not reach is
    // listed.
    Vector reached = getReachedComps(inv,
                       OiiiCompIdOhPair.createCompIdOhVector(inv.getTopLevelComps(ohIndex), ohIndex));
    Vector unref = new Vector();
    Vector all = inv.getAllCompsVect(ohIndex);
    for (int i = 0; i < all.size(); i++)
    {
      OiiiCompInvEntry entry = (OiiiCompInvEntry)all.elementAt(i);
      // Matched as id and home pairs, so both the id and the home index must agree.
      if (!reached.contains(new OiiiCompIdOhPair(entry.getCompInstallID(), ohIndex)))
        unref.addElement(entry);
    }
    return unref;
  }

  /**
   * @param roots OiiiCompIdOhPairs to start from
   * @return the roots and every component they reach through dependencies,
   *         with the patches applied to them or held by patch sets
   *         (OiiiCompIdOhPair)
   */
  public static Vector getReachedComps(OiiiAreaInventory inv, Vector roots)
  {
    Vector reached = new Vector();
    // Roots is copied, so the caller's vector is not emptied.
    Vector todo = new Vector(roots);
    while (!todo.isEmpty())
    {
      OiiiCompIdOhPair pair = (OiiiCompIdOhPair)todo.remove(0);
      // Skipping pairs already reached ends dependency cycles and visits each pair once.
      if (reached.contains(pair))
        continue;
      reached.addElement(pair);
      todo.addAll(inv.getCurrentEntryDeps(pair.getCompID(), pair.getOHIndex()));
      OiiiCompInvEntry entry = inv.getCompInvEntry(pair.getCompID(), pair.getOHIndex());
      // A patch set brings in all its patches, and an installed component brings in its applied
      // patch, so neither is counted as unreferenced.
      if (entry instanceof OiiiInstallPatchSetInvEntry)
        todo.addAll(OiiiCompIdOhPair.createCompIdOhVector(((OiiiInstallPatchSetInvEntry)entry).getPatches(),
                                                          pair.getOHIndex()));
      else if (entry instanceof OiiiInstallCompInvEntry &&
               ((OiiiInstallCompInvEntry)entry).getPatchInvEntry() != null)
        todo.addElement(new OiiiCompIdOhPair(((OiiiInstallCompInvEntry)entry).getPatchInvEntry().getCompInstallID(),
                                             pair.getOHIndex()));
    }
    return reached;
  }
}
