package oracle.sysman.oix.oixs;

/**
 * An object that writes itself as XML.
 */
public interface OixsXMLizable
{
}
