package oracle.sysman.oii.oiii;

/**
 * Something with a version: inventory entries of components and libraries.
 */
public interface OiiiVersioned
{
  /**
   * OiiiLibInvEntry returns the version of its library id.
   */
  public OiiiVersion getVersion();
}
