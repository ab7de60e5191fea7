package oracle.sysman.oii.oiix;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * A print stream that writes to the console stream it replaces and to a
 * file. Keeps the files used for standard output and error.
 */
public class OiixTeePrintStream extends PrintStream
{
  private static String s_sOutFileLoc = null;
  private static String s_sErrFileLoc = null;

  private OutputStream m_file;

  public OiixTeePrintStream(PrintStream console, String sFileLoc, boolean bErr) throws IOException
  {
    // Autoflush is on for the console side; the file side is an unbuffered FileOutputStream.
    super(console, true);
    // Opened in append mode, so earlier output in the file is kept.
    m_file = new FileOutputStream(sFileLoc, true);
    // The last stream built for each kind sets the reported file location.
    if (bErr)
      s_sErrFileLoc = sFileLoc;
    else
      s_sOutFileLoc = sFileLoc;
  }

  public void write(byte[] buf, int off, int len)
  {
    super.write(buf, off, len);
    try
    {
      m_file.write(buf, off, len);
    }
    catch (IOException e)
    {
      // A failed file write shows through checkError; the console copy has already been written.
      setError();
    }
  }

  public static String getOutFileLoc()
  {
    return s_sOutFileLoc;
  }

  public static String getErrFileLoc()
  {
    return s_sErrFileLoc;
  }
}
