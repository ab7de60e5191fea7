package oracle.sysman.oii.oiii;

/**
 * The libraries of one home, by type (0 actions, 1 queries, 2 dialogs).
 */
public class OiiiLibrariesInfo
{
}
