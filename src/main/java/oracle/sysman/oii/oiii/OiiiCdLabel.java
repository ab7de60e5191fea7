/*
 * Loads the LABEL and DISK values of a disk's label file and matches them against an expected
 * label and disk number; before any load the pair is the empty label and disk 0.
 */
package oracle.sysman.oii.oiii;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * The label file of a stage disk, <disk>/disk.label, with LABEL=<label> and
 * DISK=<number>.
 */
public class OiiiCdLabel
{
  private String m_label = "";
  private int    m_disk = 0;

  public void readLabelFile(String location) throws IOException
  {
    Properties props = new Properties();
    FileInputStream in = new FileInputStream(new File(location, "disk.label"));
    try
    {
      props.load(in);
    }
    finally
    {
      in.close();
    }
    m_label = props.getProperty("LABEL", "");
    // Missing keys fall back to the empty label and disk 0; a DISK value that is not a number
    // throws NumberFormatException.
    m_disk = Integer.parseInt(props.getProperty("DISK", "0").trim());
  }

  public boolean equals(String label, int disk)
  {
    return m_label.equals(label) && m_disk == disk;
  }
}
