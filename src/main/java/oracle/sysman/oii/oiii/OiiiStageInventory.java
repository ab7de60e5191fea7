package oracle.sysman.oii.oiii;

/**
 * The inventory of a stage: the components (OiiiStageCompInvEntry) it can install.
 */
public class OiiiStageInventory extends OiiiAreaInventory
{
}
