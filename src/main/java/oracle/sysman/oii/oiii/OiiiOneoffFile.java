package oracle.sysman.oii.oiii;

import oracle.xml.parser.v2.XMLElement;

/**
 * A file patched by a one-off, relative to the home: a plain file, or a file
 * inside a parent file (an archive).
 */
public class OiiiOneoffFile
{
  private String m_parentPath;
  private String m_childFile;

  /**
   * A plain file has no child, so isCompositeFile is false.
   */
  public OiiiOneoffFile(String parentPath)
  {
    this(parentPath, null);
  }

  public OiiiOneoffFile(String parentPath, String childFile)
  {
    m_parentPath = parentPath;
    m_childFile = childFile;
  }

  public String getParentPath()
  {
    return m_parentPath;
  }

  public String getChildFile()
  {
    return m_childFile;
  }

  public boolean isCompositeFile()
  {
    return m_childFile != null;
  }

  /**
   * Returns &lt;FILE PARENT_PATH="..." [CHILD_PATH="..."]/&gt;.
   */
  public XMLElement toXML()
  {
    XMLElement elem = new XMLElement("FILE");
    elem.setAttribute("PARENT_PATH", m_parentPath);
    // CHILD_PATH is written only for a composite file, so a plain file gives just PARENT_PATH.
    if (m_childFile != null)
      elem.setAttribute("CHILD_PATH", m_childFile);
    return elem;
  }

  public boolean equals(Object obj)
  {
    if (!(obj instanceof OiiiOneoffFile))
      return false;
    OiiiOneoffFile f = (OiiiOneoffFile)obj;
    // Equal when the parent paths match and the children are both null or equal.
    return m_parentPath.equals(f.m_parentPath)
      && ((m_childFile == null) ? f.m_childFile == null : m_childFile.equals(f.m_childFile));
  }
}
