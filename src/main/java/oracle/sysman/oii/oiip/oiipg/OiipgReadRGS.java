/*
 * Builds a table of version and label pairs from a home's unix.rgs. init fixes the path, doReadRgs
 * rereads the file, and getRgsTable returns the result. Each trimmed line is split by splitFields;
 * lines with fewer than three fields or starting with # are skipped, and only the second and third
 * fields are kept.
 */
package oracle.sysman.oii.oiip.oiipg;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

/**
 * Reads the registration file that the 3.3 installer kept in a home,
 * &lt;home&gt;/orainst/unix.rgs: one product a line, "name version label ...",
 * fields separated by blanks, quoted fields may hold blanks; # starts a comment.
 */
public class OiipgReadRGS
{
  private String m_rgsFile;
  private Vector m_rgsTable = new Vector();

  public void init(String homeLoc)
  {
    m_rgsFile = homeLoc + File.separator + "orainst" + File.separator + "unix.rgs";
  }

  public void doReadRgs() throws IOException
  {
    // A fresh table keeps a reread from doubling entries, and leaves the table empty if the file
    // cannot be opened.
    m_rgsTable = new Vector();
    BufferedReader in = new BufferedReader(new FileReader(m_rgsFile));
    try
    {
      String line;
      while ((line = in.readLine()) != null)
      {
        Vector fields = splitFields(line.trim());
        if (fields.size() >= 3 && !((String)fields.elementAt(0)).startsWith("#"))
          m_rgsTable.addElement(new OiipgRgsEntry((String)fields.elementAt(1),
                                                  (String)fields.elementAt(2)));
      }
    }
    finally
    {
      in.close();
    }
  }

  /**
   * @return Vector of OiipgRgsEntry
   */
  public Vector getRgsTable()
  {
    return m_rgsTable;
  }

  private static Vector splitFields(String line)
  {
    Vector fields = new Vector();
    int i = 0;
    while (i < line.length())
    {
      if (Character.isWhitespace(line.charAt(i)))
      {
        i++;
        continue;
      }
      int end = i;
      if (line.charAt(i) == '"')
      {
        end = line.indexOf('"', i + 1);
        // A quote with no closing mate takes the rest of the line; a closed one ends just past it,
        // quotes kept: in a "b c" d the fields are a, "b c" and d.
        end = (end < 0) ? line.length() : end + 1;
      }
      else
      {
        while (end < line.length() && !Character.isWhitespace(line.charAt(end)))
          end++;
      }
      fields.addElement(line.substring(i, end));
      i = end;
    }
    return fields;
  }
}
