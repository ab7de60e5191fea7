package oracle.sysman.oii.oiii;

import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;

/**
 * A component in a stage: adds the jar its install definition is in and the
 * disk it is on.
 */
public class OiiiStageCompInvEntry extends OiiiCompInvEntry
{
  private String m_jarName;
  /**
   * Disk 1 is kept when a stored rep has no diskNumber.
   */
  private int    m_diskNumber = 1;

  public OiiiStageCompInvEntry(OiiiCompInstallID cid, String location, String extName, String desc,
                               boolean bTopLevel, String jarName, int diskNumber)
  {
    super(cid, location, extName, desc, bTopLevel);
    m_jarName = jarName;
    m_diskNumber = diskNumber;
  }

  public OiiiStageCompInvEntry(OiivVerIndObjectRep rep)
  {
    super(rep);
    m_jarName = (String)rep.getObjectForName("jarName");
    if (rep.getObjectForName("diskNumber") != null)
      m_diskNumber = ((Integer)rep.getObjectForName("diskNumber")).intValue();
  }

  public OiivVerIndObjectRep getVerIndRep()
  {
    // Adds jarName and diskNumber to the parent's pairs, under the names that the rep constructor
    // reads back.
    OiivVerIndObjectRep rep = super.getVerIndRep();
    rep.addNVPair("jarName", m_jarName);
    rep.addNVPair("diskNumber", Integer.valueOf(m_diskNumber));
    return rep;
  }

  /**
   * Returns the name of the jar holding the install definition, or null.
   */
  public String getJarName()
  {
    return m_jarName;
  }

  public int getDiskNumber()
  {
    return m_diskNumber;
  }
}
