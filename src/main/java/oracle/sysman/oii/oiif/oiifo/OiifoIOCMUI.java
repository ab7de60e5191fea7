package oracle.sysman.oii.oiif.oiifo;

/**
 * The configuration-manager (OCM) registration panel as the installer
 * framework sees it; no caller in this tree uses it through this type.
 */
public interface OiifoIOCMUI
{
}
