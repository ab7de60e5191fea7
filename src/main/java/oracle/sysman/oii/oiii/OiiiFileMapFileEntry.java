package oracle.sysman.oii.oiii;

import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPathOps;

/**
 * A file of a home in its file map: the components it belongs to, the one-offs
 * that patch it, and, for an archive, the files inside it (whose owner it is).
 */
public class OiiiFileMapFileEntry extends OiiiFileMapEntry
{
  /**
   * Both referencer lists stay null until something is added, so callers have to check for null.
   */
  private Vector               m_compRefs;
  private Vector               m_oneoffRefs;
  private OiiiFileMap          m_fileMap;
  private OiiiFileMapFileEntry m_owner;
  private Vector               m_children = new Vector();

  /**
   * @param compRef   component the file belongs to, or null
   * @param path      path of the file (inside its owner for an archive member)
   * @param oneoffRef one-off patching the file, or null
   * @param fileMap   the map it is in
   */
  public OiiiFileMapFileEntry(OiiiCompInstallID compRef, String path, OiiiOneoffInstallID oneoffRef, OiiiFileMap fileMap)
  {
    super(path);
    m_fileMap = fileMap;
    if (compRef != null)
    {
      m_compRefs = new Vector();
      m_compRefs.addElement(compRef);
    }
    if (oneoffRef != null)
      addReferencer(oneoffRef);
  }

  public Vector getReferencerOneoffs()
  {
    return m_oneoffRefs;
  }

  public Vector getCompatReferencerComponents()
  {
    return m_compRefs;
  }

  public void addReferencer(OiiiOneoffInstallID id)
  {
    // Created on first use. A one-off already listed is not added again.
    if (m_oneoffRefs == null)
      m_oneoffRefs = new Vector();
    if (!m_oneoffRefs.contains(id))
      m_oneoffRefs.addElement(id);
  }

  public void removeReferencer(OiiiOneoffInstallID id)
  {
    if (m_oneoffRefs != null)
      m_oneoffRefs.removeElement(id);
  }

  /**
   * Returns the full path of the file.
   */
  public String getDirPath()
  {
    // For an archive member this is its path inside the owner, not a full path.
    return getPath();
  }

  public String getFileName()
  {
    return OiixPathOps.getFileName(getPath());
  }

  public OiiiFileMap getFileMap()
  {
    return m_fileMap;
  }

  public OiiiFileMapFileEntry getOwnerFileEntry()
  {
    return m_owner;
  }

  public void setOwner(OiiiFileMapFileEntry owner)
  {
    m_owner = owner;
  }

  public void addFileEntry(OiiiFileMapFileEntry child)
  {
    // A child already present is not added twice.
    if (!m_children.contains(child))
      m_children.addElement(child);
  }

  /**
   * Returns the entries of the files inside this one.
   */
  public Vector getFileEntries()
  {
    return m_children;
  }

  /**
   * Returns the entry of the file of that path inside this one, or null.
   */
  public OiiiFileMapFileEntry getFileEntry(String path)
  {
    for (int i = 0; i < m_children.size(); i++)
    {
      OiiiFileMapFileEntry child = (OiiiFileMapFileEntry)m_children.elementAt(i);
      // Exact string comparison; the path is not put into standard form.
      if (child.getPath().equals(path))
        return child;
    }
    return null;
  }
}
