package oracle.sysman.oii.oiii;

import java.util.Vector;

/**
 * What a one-off did to a home; here, the files of the home it patched.
 */
public class OiiiOneoffPatchActions
{
  private Vector m_filesPatched;

  public OiiiOneoffPatchActions(OiiiOracleHomeInfo homeInfo, String homeLoc, String oneoffId)
  {
    // The patched files are looked up once, from the file map of homeLoc, when the object is made.
    m_filesPatched = OiiiInstallAreaControl.getInstallAreaControl().getFileMap(homeLoc)
      .getFilesPatchedBy(new OiiiOneoffInstallID(oneoffId));
  }

  /**
   * Returns the OiiiFileMapFileEntry of each file patched.
   */
  public Vector getFilesPatched()
  {
    return m_filesPatched;
  }
}
