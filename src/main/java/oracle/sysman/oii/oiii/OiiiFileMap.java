package oracle.sysman.oii.oiii;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPathOps;

/**
 * The files of one home that the inventory knows, by full standard path.
 */
public class OiiiFileMap
{
  private String    m_homeLoc;
  /**
   * The keys are the full standard paths produced by getFullPath.
   */
  private Hashtable m_entries = new Hashtable();

  public OiiiFileMap(String homeLoc)
  {
    m_homeLoc = homeLoc;
  }

  /**
   * Full standard path of a path relative to the home (or already absolute).
   */
  public String getFullPath(String path)
  {
    if (!OiiiFileMapEntry.pathStartsFromRoot(path))
      path = OiixPathOps.concatPath(m_homeLoc, path);
    return OiixPathOps.getStandardForm(path);
  }

  public OiiiFileMapFileEntry getFileEntryInDir(String path)
  {
    return (OiiiFileMapFileEntry)m_entries.get(getFullPath(path));
  }

  /**
   * Returns the entry of the file, adding it if it is not there yet.
   */
  public OiiiFileMapFileEntry addFileEntry(String path)
  {
    OiiiFileMapFileEntry entry = getFileEntryInDir(path);
    if (entry == null)
    {
      // The entry is stored under its full path, so its key and getPath agree.
      entry = new OiiiFileMapFileEntry(null, getFullPath(path), null, this);
      m_entries.put(entry.getPath(), entry);
    }
    return entry;
  }

  /**
   * Returns the entries that the one-off patches, with the archive members.
   */
  public Vector getFilesPatchedBy(OiiiOneoffInstallID id)
  {
    Vector files = new Vector();
    for (Enumeration e = m_entries.elements(); e.hasMoreElements(); )
    {
      OiiiFileMapFileEntry entry = (OiiiFileMapFileEntry)e.nextElement();
      // Each top-level entry and its archive members are checked. Entries with no one-off list are
      // skipped, and each match is listed once. The order follows Hashtable enumeration, so it is
      // not fixed.
      if (entry.getReferencerOneoffs() != null && entry.getReferencerOneoffs().contains(id) && !files.contains(entry))
        files.addElement(entry);
      for (int i = 0; i < entry.getFileEntries().size(); i++)
      {
        OiiiFileMapFileEntry member = (OiiiFileMapFileEntry)entry.getFileEntries().elementAt(i);
        if (member.getReferencerOneoffs() != null && member.getReferencerOneoffs().contains(id) && !files.contains(member))
          files.addElement(member);
      }
    }
    return files;
  }
}
