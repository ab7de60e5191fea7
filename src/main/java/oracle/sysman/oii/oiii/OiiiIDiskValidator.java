package oracle.sysman.oii.oiii;

/**
 * Finds the location of a labelled disk of a stage, e.g. by asking the user
 * to insert it.
 */
public interface OiiiIDiskValidator
{
  /**
   * Returns the location of disk nDisk with label sLabel for the stage at sRoot. Throws if the
   * disk cannot be found.
   */
  public String getDiskLocation(String sRoot, String sLabel, int nDisk) throws OiiiDiskNotFoundException;
}
