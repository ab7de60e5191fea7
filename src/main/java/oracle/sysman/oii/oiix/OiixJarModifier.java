package oracle.sysman.oii.oiix;

import java.io.File;
import java.io.IOException;
import java.util.jar.JarFile;

/**
 * A jar of the install area that entries are added to; knows its name and
 * how many entries it holds.
 */
public class OiixJarModifier
{
  private String m_jarName;
  private int    m_entryCount;

  public OiixJarModifier(String jarName) throws IOException
  {
    m_jarName = jarName;
    m_entryCount = 0;
    // A jar that does not exist yet counts as holding no entries.
    File f = new File(OiixPathOps.getNativeForm(jarName));
    if (f.exists())
    {
      JarFile jar = new JarFile(f);
      // The count is taken once here and never updated afterwards.
      m_entryCount = jar.size();
      jar.close();
    }
  }

  public String getJarName()
  {
    return m_jarName;
  }

  public int getEntryCount()
  {
    return m_entryCount;
  }
}
