package oracle.sysman.oix.oixs;

import java.io.IOException;
import java.io.PrintWriter;

import oracle.xml.parser.v2.XMLElement;

/**
 * An object that writes itself as XML.
 */
public interface OixsXMLizable
{
  public XMLElement toXML();

  public void writeXML(PrintWriter out) throws IOException;
}
