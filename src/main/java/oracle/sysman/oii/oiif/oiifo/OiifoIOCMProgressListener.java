package oracle.sysman.oii.oiif.oiifo;

/**
 * The framework's progress window for the configuration-manager (OCM)
 * configuration; the panel only keeps it for the framework.
 */
public interface OiifoIOCMProgressListener
{
}
