/*
 * Cleans a target area. buildInternal records, from an inventory, the component and library
 * directories and install jars in use, and the remove methods then delete whatever was not
 * recorded. buildInternal must therefore run first: with nothing recorded, every numbered
 * directory found is deleted.
 */
package oracle.sysman.oii.oiii;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.sysman.oii.oiix.OiixPathOps;

/**
 * The directories and jars of a target area that its inventory refers to.
 * Directories of components and libraries, and install jars, that it does not
 * refer to are removed.
 */
public class OiiiTargetAreaMap
{
  private static final String[] s_compColls = {OiiiTargetAreaControl.COMPONENTS_LOC,
                                               OiiiTargetAreaControl.PATCHES_LOC,
                                               OiiiTargetAreaControl.PATCHSETS_LOC};

  private String    m_stageLoc;
  private Hashtable m_usedDirs = new Hashtable();
  private Hashtable m_usedJars = new Hashtable();

  public void setStageLoc(String stageLoc)
  {
    m_stageLoc = stageLoc;
  }

  /**
   * Records the locations the inventory refers to (components only if bCleanComps).
   */
  public void buildInternal(OiiiAreaInventory inv, boolean bCleanComps)
  {
    if (inv == null)
      return;
    // The bCleanComps test sits in the loop condition, so with false no component directory or jar
    // is recorded, while libraries below are still recorded.
    for (int oh = 0; bCleanComps && oh < inv.getNumOHs(); oh++)
    {
      for (Enumeration e = inv.getAllComps(oh); e.hasMoreElements(); )
      {
        OiiiCompInvEntry cie = (OiiiCompInvEntry)e.nextElement();
        // Keys are the location after getStandardForm and directorify; they only protect a
        // directory when that form equals the relative key built in removeUnusedNumberedDirs.
        if (cie.getLocation() != null)
          m_usedDirs.put(OiixPathOps.directorify(OiixPathOps.getStandardForm(cie.getLocation())), cie);
        if (cie instanceof OiiiStageCompInvEntry && ((OiiiStageCompInvEntry)cie).getJarName() != null)
          m_usedJars.put(((OiiiStageCompInvEntry)cie).getJarName(), cie);
      }
    }
    for (int libType = 0; libType < 3; libType++)
    {
      for (Enumeration e = inv.getAllLibs(libType); e.hasMoreElements(); )
      {
        OiiiLibInvEntry lie = (OiiiLibInvEntry)e.nextElement();
        // A library is keyed by the directory holding its file, not by the file path itself.
        m_usedDirs.put(OiixPathOps.directorify(OiixPathOps.getParentDir(lie.getLocation())), lie);
      }
    }
  }

  public void removeExtraCompDirs(String root)
  {
    for (int i = 0; i < s_compColls.length; i++)
      removeUnusedNumberedDirs(root, s_compColls[i]);
  }

  public void removeExtraLibDirs(String root)
  {
    for (int i = 0; i < OiiiTargetAreaControl.LIBS_LOC.length; i++)
      removeUnusedNumberedDirs(root, OiiiTargetAreaControl.LIBS_LOC[i]);
  }

  public void removeExtraInstallDefnJars()
  {
    File[] files = new File(OiixPathOps.getNativeForm(m_stageLoc)).listFiles();
    for (int i = 0; files != null && i < files.length; i++)
    {
      String name = files[i].getName();
      // Only files with the install-jar prefix and a .jar suffix are candidates, and they are
      // matched by bare name because m_usedJars is keyed by getJarName.
      if (name.startsWith(OiiiTargetAreaControl.INSTALL_JAR_PREFIX) && name.endsWith(".jar")
          && !m_usedJars.containsKey(name))
        files[i].delete();
    }
  }

  public void removeScriptsDirs(String scriptsDir)
  {
    delete(new File(OiixPathOps.getNativeForm(scriptsDir)));
  }

  // <root>/<collection>/<name>/<version>/<n>/ directories not referred to
  private void removeUnusedNumberedDirs(String root, String coll)
  {
    File[] names = new File(OiixPathOps.getNativeForm(root), coll).listFiles();
    for (int i = 0; names != null && i < names.length; i++)
    {
      File[] vers = names[i].listFiles();
      for (int j = 0; vers != null && j < vers.length; j++)
      {
        File[] nums = vers[j].listFiles();
        for (int k = 0; nums != null && k < nums.length; k++)
        {
          // For collection C, component x.y, version 10.2.0.1.0 and number 1, the key tested is
          // "C/x.y/10.2.0.1.0/1/".
          String rel = coll + "/" + names[i].getName() + "/" + vers[j].getName() + "/" + nums[k].getName() + "/";
          // Plain files at the numbered level are kept; only directories are removed.
          if (nums[k].isDirectory() && !m_usedDirs.containsKey(rel))
            delete(nums[k]);
        }
      }
    }
  }

  private static void delete(File f)
  {
    // Children go first because File.delete only removes an empty directory; for a plain file
    // listFiles gives null and the loop is skipped.
    File[] children = f.listFiles();
    for (int i = 0; children != null && i < children.length; i++)
      delete(children[i]);
    f.delete();
  }
}
