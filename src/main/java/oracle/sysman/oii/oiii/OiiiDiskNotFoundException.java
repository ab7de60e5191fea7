package oracle.sysman.oii.oiii;

/**
 * Thrown when a disk of a stage cannot be found.
 */
public class OiiiDiskNotFoundException extends Exception
{
}
