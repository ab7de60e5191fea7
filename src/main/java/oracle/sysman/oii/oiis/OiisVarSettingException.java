package oracle.sysman.oii.oiis;

/**
 * A session variable could not be given a value.
 */
public class OiisVarSettingException extends Exception
{
  public OiisVarSettingException(String sName, Object oValue)
  {
    // An array value prints as its type and hash, not its elements.
    super("Variable " + sName + " cannot take the value " + oValue);
  }
}
