package oracle.sysman.oii.oiii;

/**
 * Thrown when there is no central inventory: the pointer file does not exist.
 */
public class OiiiInventoryDoesNotExistException extends Exception
{
  /**
   * The message is ptrLoc, the location of the pointer file that was looked for.
   */
  public OiiiInventoryDoesNotExistException(String ptrLoc)
  {
    super(ptrLoc);
  }
}
