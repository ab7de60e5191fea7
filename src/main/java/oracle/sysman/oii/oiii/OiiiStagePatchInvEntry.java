package oracle.sysman.oii.oiii;

import oracle.sysman.oii.oiiv.OiivVerIndObjectRep;

/**
 * A patch (component type 2) in a stage.
 */
public class OiiiStagePatchInvEntry extends OiiiStageCompInvEntry
{
  /**
   * Rebuilt from a stored rep, with the jar and disk number of a stage entry.
   */
  public OiiiStagePatchInvEntry(OiivVerIndObjectRep rep)
  {
    super(rep);
  }
}
