package oracle.sysman.oii.oiii;

import java.util.Vector;

import oracle.sysman.oii.oiix.OiixResourceBundle;

/**
 * An error about a one-off; the message comes from the default bundle.
 */
public class OiiiOneoffException extends Exception
{
  private Vector m_conflicts;

  /**
   * msgKey is looked up in the default bundle with args filled in; OiiiOneoffInvEntry passes null
   * args.
   */
  public OiiiOneoffException(String msgKey, Object[] args)
  {
    super(OiixResourceBundle.getString(msgKey, args));
  }

  /**
   * Sets the ids of the one-offs this one conflicts with.
   */
  public void setOneoffConflicts(Vector conflicts)
  {
    m_conflicts = conflicts;
  }
}
