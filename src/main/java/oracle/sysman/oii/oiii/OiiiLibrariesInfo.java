package oracle.sysman.oii.oiii;

import java.io.Serializable;

/**
 * The libraries of one home, by type (0 actions, 1 queries, 2 dialogs).
 */
public class OiiiLibrariesInfo implements Serializable
{
  static final long serialVersionUID = 1L;
}
