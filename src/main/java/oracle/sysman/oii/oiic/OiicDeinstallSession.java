package oracle.sysman.oii.oiic;

import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifd.OiifdRemoveDlg;
import oracle.sysman.oii.oiif.oiifm.OiifmAlert;
import oracle.sysman.oii.oiii.OiiiAreaInventory;
import oracle.sysman.oii.oiii.OiiiCompIdOhPair;
import oracle.sysman.oii.oiii.OiiiCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallAreaControl;
import oracle.sysman.oii.oiii.OiiiInstallCompInvEntry;
import oracle.sysman.oii.oiii.OiiiInstallInventory;
import oracle.sysman.oii.oiii.OiiiInstallOneoffInvEntry;
import oracle.sysman.oii.oiii.OiiiOneoffIdOhPair;
import oracle.sysman.oii.oiii.OiiiOracleHomeInfo;
import oracle.sysman.oii.oiio.oiiod.OiiodDepEngineHelper;
import oracle.sysman.oii.oiio.oiiol.OiiolTextLogger;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * Removes products from the inventory: the components asked for, the
 * components they depend on that nothing staying needs, their patches and
 * one-offs. It refuses when a component asked for is needed by one that
 * stays. The inventory object is changed in place and saved.
 */
public class OiicDeinstallSession extends OiicDelSession implements Runnable
{
  private OiicSessionPlan   m_sessionPlan;
  // components a deinstall-session driver asked to remove
  private Vector            m_deinstallList = new Vector();
  private OiiiAreaInventory m_inventory;

  public OiicDeinstallSession(OiifdRemoveDlg removeDlg)
  {
    setRemoveDialog(removeDlg);
  }

  public boolean isCompInDeinstallList(OiiiCompIdOhPair compOhPair)
  {
    return m_deinstallList.contains(compOhPair);
  }

  public void clearDeinstallList()
  {
    m_deinstallList.removeAllElements();
  }

  public void setSessionPlan(OiicSessionPlan sessionPlan)
  {
    m_sessionPlan = sessionPlan;
  }

  /**
   * Takes the inventory's writer lock; alerts the user if it cannot.
   *
   * @return true if the lock was grabbed
   */
  public boolean grabWriterLock(OiiiInstallAreaControl areaControl)
  {
    try
    {
      areaControl.grabWriterLock();
      // A failed attempt leaves m_bLockGrabbed as it was, so a lock grabbed earlier is still
      // reported.
      m_bLockGrabbed = true;
    }
    catch (OiitTargetLockNotAvailableException | IOException e)
    {
      OiiolTextLogger.appendException(e);
      Object[] args = { areaControl.getAreaRoot(), e.getMessage() };
      OiifmAlert.displayError(OiixResourceBundle.getString("S_ERR_WRITER_LOCK", args));
    }
    return m_bLockGrabbed;
  }

  /**
   * Works out the plan: the components to remove (comps with what only they
   * need) and the one-offs (oneoffs with those of the removed components).
   *
   * @return false, with a message in errText and one line per component
   *         still needed in errMsgs, if a component is needed by one that stays
   */
  public boolean prepareForDeinstall(OiiiAreaInventory inv, Vector comps, Vector oneoffs,
                                     OiicSessionPlan sessionPlan, Vector errMsgs, StringBuffer errText)
  {
    m_inventory = inv;
    // The plan is only added to and never cleared here, so a reused plan keeps its earlier
    // entries.
    m_sessionPlan = sessionPlan;

    // what stays: the top-level and unreferenced components not removed
    Vector homes = new Vector();
    // Index 0 is scanned even when inv is not an OiiiInstallInventory.
    homes.addElement(Integer.valueOf(0));
    if (inv instanceof OiiiInstallInventory)
    {
      Vector ohs = ((OiiiInstallInventory)inv).getHomes();
      for (int i = 0; i < ohs.size(); i++)
        homes.addElement(Integer.valueOf(((OiiiOracleHomeInfo)ohs.elementAt(i)).getIndex()));
    }
    // The roots are each home's top-level components plus those no component references. Once the
    // requested ones are taken out, whatever the remaining roots reach stays.
    Vector roots = new Vector();
    for (int i = 0; i < homes.size(); i++)
    {
      int oh = ((Integer)homes.elementAt(i)).intValue();
      roots.addAll(OiiiCompIdOhPair.createCompIdOhVector(inv.getTopLevelComps(oh), oh));
      Vector unref = OiiodDepEngineHelper.getUnrefComps(inv, oh);
      for (int j = 0; j < unref.size(); j++)
        roots.addElement(new OiiiCompIdOhPair(((OiiiCompInvEntry)unref.elementAt(j)).getCompInstallID(), oh));
    }
    // This relies on OiiiCompIdOhPair.equals matching the pairs built here against those passed in
    // comps.
    roots.removeAll(comps);
    Vector kept = OiiodDepEngineHelper.getReachedComps(inv, roots);

    // A requested component that is still reached is needed by something that stays. Each kept,
    // unrequested component that depends on it directly adds one line. Example: removing A while
    // kept B depends on A gives one line naming A and B.
    for (int i = 0; i < comps.size(); i++)
    {
      OiiiCompIdOhPair comp = (OiiiCompIdOhPair)comps.elementAt(i);
      if (!kept.contains(comp))
        continue;
      for (int j = 0; j < kept.size(); j++)
      {
        OiiiCompIdOhPair user = (OiiiCompIdOhPair)kept.elementAt(j);
        if (!comps.contains(user) &&
            inv.getCurrentEntryDeps(user.getCompID(), user.getOHIndex()).contains(comp))
        {
          Object[] args = { getDisplayName(comp), getDisplayName(user) };
          errMsgs.addElement(OiixResourceBundle.getString("S_DEINST_COMP_NEEDED", args));
        }
      }
    }
    // When any component is still needed, nothing is added to the plan.
    if (errMsgs.size() > 0)
    {
      errText.append(OiixResourceBundle.getString("S_DEINST_NOT_POSSIBLE"));
      return false;
    }

    // What the requested components reach, minus what stays, is removed, so shared dependencies
    // survive. Example: A needs C and kept B needs C; removing A keeps C.
    Vector removed = OiiodDepEngineHelper.getReachedComps(inv, comps);
    removed.removeAll(kept);
    sessionPlan.getComps().addAll(removed);
    // The requested one-offs come first, then those applied to removed components that are not yet
    // listed. Duplicates within oneoffs itself are kept.
    sessionPlan.getOneoffs().addAll(oneoffs);
    for (int i = 0; i < removed.size(); i++)
    {
      OiiiCompIdOhPair comp = (OiiiCompIdOhPair)removed.elementAt(i);
      OiiiCompInvEntry entry = inv.getCompInvEntry(comp.getCompID(), comp.getOHIndex());
      // Entries that are not install entries carry no one-off list.
      if (!(entry instanceof OiiiInstallCompInvEntry))
        continue;
      Vector compOneoffs = ((OiiiInstallCompInvEntry)entry).getOneoffsVect();
      for (int j = 0; j < compOneoffs.size(); j++)
      {
        OiiiOneoffIdOhPair oneoff = ((OiiiInstallOneoffInvEntry)compOneoffs.elementAt(j)).getOneoffIdOhPair();
        if (!sessionPlan.getOneoffs().contains(oneoff))
          sessionPlan.getOneoffs().addElement(oneoff);
      }
    }
    return true;
  }

  private String getDisplayName(OiiiCompIdOhPair comp)
  {
    OiiiCompInvEntry entry = m_inventory.getCompInvEntry(comp.getCompID(), comp.getOHIndex());
    // Falls back to the pair's text when the inventory has no entry for it.
    return (entry == null) ? comp.toString() : entry.getFullDisplayName();
  }

  /**
   * Carries out the plan on its own thread and closes the progress dialog.
   */
  public void startInstall()
  {
    // Returns at once; run() closes the dialog when the removal ends.
    new Thread(this, "deinstall").start();
  }

  public void run()
  {
    try
    {
      removePlan();
    }
    finally
    {
      // Runs even when removePlan throws, so the dialog is always told the removal is done.
      if (m_removeDlg != null)
        m_removeDlg.removalDone();
    }
  }

  /**
   * Prepares and carries out the removal at once, without progress dialog.
   */
  public void silentDeinstall(Vector comps, Vector oneoffs, OiiiAreaInventory inv,
                              OiiiInstallAreaControl areaControl)
  {
    Vector errMsgs = new Vector();
    StringBuffer errText = new StringBuffer();
    // A plan set earlier is reused and added to.
    if (m_sessionPlan == null)
      m_sessionPlan = new OiicSessionPlan();
    if (prepareForDeinstall(inv, comps, oneoffs, m_sessionPlan, errMsgs, errText))
      removePlan();
    else
      OiiolTextLogger.appendErrorText(errText + " " + errMsgs);
  }

  /**
   * Takes the plan's components and one-offs out of the inventory and saves
   * the homes changed.
   */
  private void removePlan()
  {
    try
    {
      // Components are removed first, then one-offs, and the save comes last. An IOException skips
      // the save and leaves the inventory object changed but unsaved.
      Vector comps = m_sessionPlan.getComps();
      Vector homes = new Vector();
      for (int i = 0; i < comps.size(); i++)
      {
        OiiiCompIdOhPair comp = (OiiiCompIdOhPair)comps.elementAt(i);
        Object[] args = { getDisplayName(comp) };
        String msg = OiixResourceBundle.getString("S_REMOVING_COMP", args);
        OiiolTextLogger.appendText(msg + " (home index " + comp.getOHIndex() + ")");
        if (m_removeDlg != null)
          m_removeDlg.setProgress(msg, i);
        m_inventory.removeCompInvEntry(comp.getCompID(), comp.getOHIndex());
        // Each changed home index is collected once, and only these homes are saved.
        if (!homes.contains(Integer.valueOf(comp.getOHIndex())))
          homes.addElement(Integer.valueOf(comp.getOHIndex()));
      }
      Vector oneoffs = m_sessionPlan.getOneoffs();
      // The type test is part of the loop condition, so for other inventories no one-off is
      // removed and no home is added for them.
      for (int i = 0; i < oneoffs.size() && m_inventory instanceof OiiiInstallInventory; i++)
      {
        OiiiOneoffIdOhPair oneoff = (OiiiOneoffIdOhPair)oneoffs.elementAt(i);
        removeOneoff((OiiiInstallInventory)m_inventory, oneoff);
        if (!homes.contains(Integer.valueOf(oneoff.getOHIndex())))
          homes.addElement(Integer.valueOf(oneoff.getOHIndex()));
      }
      // Other area controls are not saved here.
      if (m_inventory.getAreaControl() instanceof OiiiInstallAreaControl)
        ((OiiiInstallAreaControl)m_inventory.getAreaControl()).saveInstallInventory(homes);
    }
    catch (IOException e)
    {
      OiiolTextLogger.appendException(e);
      Object[] args = { e.getMessage() };
      OiifmAlert.displayError(OiixResourceBundle.getString("S_ERR_DEINST_SAVE", args));
    }
  }

  /**
   * Drops the one-off from its home and from the components it was applied to.
   */
  private static void removeOneoff(OiiiInstallInventory inv, OiiiOneoffIdOhPair oneoff)
  {
    Vector homeOneoffs = inv.getAllOneoffInvEntries(oneoff.getOHIndex());
    // The loop walks backwards so that removeElementAt(i) does not skip the next entry.
    for (int i = homeOneoffs.size() - 1; i >= 0; --i)
    {
      OiiiInstallOneoffInvEntry entry = (OiiiInstallOneoffInvEntry)homeOneoffs.elementAt(i);
      if (!oneoff.equals(entry.getOneoffIdOhPair()))
        continue;
      OiiolTextLogger.appendText("Removing one-off " + entry.getDisplayString());
      homeOneoffs.removeElementAt(i);
      // The entry is also unlinked from every component of that home that lists it.
      Vector comps = inv.getAllCompsVect(oneoff.getOHIndex());
      for (int j = 0; j < comps.size(); j++)
      {
        if (comps.elementAt(j) instanceof OiiiInstallCompInvEntry)
          ((OiiiInstallCompInvEntry)comps.elementAt(j)).getOneoffsVect().removeElement(entry);
      }
    }
  }
}
