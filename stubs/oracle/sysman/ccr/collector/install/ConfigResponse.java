/*
 * Stand-in for oracle.sysman.ccr.collector.install.ConfigResponse of the
 * configuration-manager collector (OCM): its install/response subsystem.
 */
package oracle.sysman.ccr.collector.install;

/**
 * Collector install/response subsystem; the stand-in needs no set-up.
 */
public class ConfigResponse
{
    private ConfigResponse() {}

    /**
     * Initializes the subsystem; nothing to do for the stand-in.
     */
    public static void init()
    {
    }
}
