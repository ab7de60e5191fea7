package oracle.sysman.oii.oiii;

/**
 * Thrown when the inventory could not be updated.
 */
public class OiiiInventoryUpdateException extends Exception
{
}
