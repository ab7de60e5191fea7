/*
 * Reads an environment variable of the process; null when it is unset.
 */
package oracle.sysman.oii.oiip.oiipg;

/**
 * The process environment.
 */
public class OiipgEnvironment
{
  public static String getEnv(String sName)
  {
    return System.getenv(sName);
  }
}
