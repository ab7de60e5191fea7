package oracle.sysman.oii.oiiv;

/**
 * An object that has a version-independent form and can merge itself into a
 * stored one.
 */
public interface OiivVerIndMergeCapable
{
  public OiivVerIndObjectRep getVerIndRep();

  /**
   * True if this object's field named key has the given value.
   */
  public boolean compareKeyValue(String key, Object value);

  /**
   * The result replaces vIndObj at its position in the stored vector.
   */
  public OiivVerIndObjectRep mergeVerIndRep(OiivVerIndObjectRep vIndObj);
}
