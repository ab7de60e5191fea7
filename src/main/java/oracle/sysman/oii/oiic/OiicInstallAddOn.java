package oracle.sysman.oii.oiic;

/**
 * State of an add-on (plug-in) installation run inside the installer's JVM.
 */
public class OiicInstallAddOn
{
  /** False once an inventory operation of the add-on installation failed. */
  public static boolean PLUGIN_STATUS = true;
}
