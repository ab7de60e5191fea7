/*
 * Stand-in for oracle.xml.parser.v2.XMLElement (Oracle XML parser v2): an XML
 * element with only the calls OiiiInstallOneoffInvEntry makes, on the JDK's DOM.
 */
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.PrintWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Wraps a JDK DOM element rather than being one, unlike the parser's XMLElement, which itself
 * implements org.w3c.dom.Element.
 */
public class XMLElement
{
  private static Document s_doc;

  private Element m_elem;

  public XMLElement(String tagName)
  {
    this(getDocument().createElement(tagName));
  }

  private XMLElement(Element elem)
  {
    m_elem = elem;
  }

  private static synchronized Document getDocument()
  {
    if (s_doc == null)
    {
      try
      {
        s_doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      }
      catch (Exception e)
      {
        throw new IllegalStateException(e.toString());
      }
    }
    return s_doc;
  }

  public XMLElement cloneNode(boolean deep)
  {
    return new XMLElement((Element)m_elem.cloneNode(deep));
  }

  /**
   * Sets the attribute; a null value leaves it out.
   */
  public void setAttribute(String name, String value)
  {
    if (value == null)
      m_elem.removeAttribute(name);
    else
      m_elem.setAttribute(name, value);
  }

  public void addText(String text)
  {
    if (text != null)
      m_elem.appendChild(m_elem.getOwnerDocument().createTextNode(text));
  }

  public void appendChild(XMLElement child)
  {
    m_elem.appendChild(child.m_elem);
  }

  public void print(PrintWriter out) throws IOException
  {
    try
    {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      t.transform(new DOMSource(m_elem), new StreamResult(out));
      out.flush();
    }
    catch (Exception e)
    {
      throw new IOException(e.toString());
    }
  }
}
