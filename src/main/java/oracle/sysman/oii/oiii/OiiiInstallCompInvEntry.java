/*
 * Adds installation details to the component entry. The rep constructor and getVerIndRep carry
 * prodHomeLoc and installTime along with the base pairs. The patch entry and the one-off list live
 * only in memory and are filled by callers, for example OiiiInstallInventory.addOneoffInvEntry.
 */
package oracle.sysman.oii.oiii;

import java.util.Date;
import java.util.Vector;

import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;

/**
 * A component installed in a home: adds the install time, the home location,
 * the patch applied to it and the one-offs based on it.
 */
public class OiiiInstallCompInvEntry extends OiiiCompInvEntry
{
  private Date                     m_installTime;
  private String                   m_prodHomeLoc;
  private OiiiInstallPatchInvEntry m_patchInvEntry;
  private Vector                   m_oneoffs = new Vector();

  public OiiiInstallCompInvEntry(OiiiCompInstallID cid, String location, String extName, String desc,
                                 boolean bTopLevel, String prodHomeLoc, Date installTime)
  {
    super(cid, location, extName, desc, bTopLevel);
    m_prodHomeLoc = prodHomeLoc;
    m_installTime = installTime;
  }

  public OiiiInstallCompInvEntry(OiivVerIndObjectRep rep)
  {
    super(rep);
    m_prodHomeLoc = (String)rep.getObjectForName("prodHomeLoc");
    // Keys missing from the rep leave these fields null.
    m_installTime = (Date)rep.getObjectForName("installTime");
  }

  public OiivVerIndObjectRep getVerIndRep()
  {
    // Starts from the base rep, which already names this runtime class, then adds the two install
    // fields under the keys the rep constructor reads.
    OiivVerIndObjectRep rep = super.getVerIndRep();
    rep.addNVPair("prodHomeLoc", m_prodHomeLoc);
    rep.addNVPair("installTime", m_installTime);
    return rep;
  }

  public Date getInstallTime()
  {
    return m_installTime;
  }

  public void setInstallTime(Date installTime)
  {
    m_installTime = installTime;
  }

  public String getProdHomeLoc()
  {
    return m_prodHomeLoc;
  }

  public OiiiInstallPatchInvEntry getPatchInvEntry()
  {
    return m_patchInvEntry;
  }

  public void setPatchInvEntry(OiiiInstallPatchInvEntry patchInvEntry)
  {
    m_patchInvEntry = patchInvEntry;
  }

  /**
   * Returns the one-offs (OiiiInstallOneoffInvEntry) based on this component.
   */
  public Vector getOneoffsVect()
  {
    // This is the live Vector: OiiiInstallInventory.addOneoffInvEntry appends to it after its own
    // duplicate check.
    return m_oneoffs;
  }
}
