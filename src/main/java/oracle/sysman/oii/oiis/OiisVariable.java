package oracle.sysman.oii.oiis;

/**
 * A session variable: its name, its type (String, String[] or Boolean), its
 * value and whether the user set that value.
 */
public class OiisVariable
{
  private String m_sName;
  private Class m_type;
  private Object m_oValue;
  private boolean m_bSetByUser = false;

  public OiisVariable(String sName, Class type, Object oDefaultValue)
  {
    m_sName = sName;
    m_type = type;
    m_oValue = oDefaultValue;
  }

  public Class getType()
  {
    return m_type;
  }

  public Object getValue()
  {
    return m_oValue;
  }

  /**
   * Sets the value; a value that is not of the variable's type is refused.
   */
  public void setValue(Object oValue, boolean bSetByUser) throws OiisVarSettingException
  {
    // Null is accepted for any type; any other value must be an instance of the type. When a value
    // is refused, the old value and flag stay.
    if (oValue != null && !m_type.isInstance(oValue))
      throw new OiisVarSettingException(m_sName, oValue);
    m_oValue = oValue;
    m_bSetByUser = bSetByUser;
  }

  public boolean isValueSetByUser()
  {
    return m_bSetByUser;
  }
}
