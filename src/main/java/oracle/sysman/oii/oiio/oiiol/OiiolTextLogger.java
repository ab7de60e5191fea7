package oracle.sysman.oii.oiio.oiiol;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The installer's text log. Everything is logged through the static methods of
 * this class. Text appended before the log file is opened is kept in memory and
 * written out when the file is opened under the inventory's logs directory.
 * The level (0 severe to 3 trace) is taken from the property
 * oracle.installer.logLevel, basic by default.
 */
public class OiiolTextLogger
{
  public static final int LOG_SEVERE = 0;
  public static final int LOG_BASIC = 1;
  public static final int LOG_DETAILED = 2;
  public static final int LOG_TRACE = 3;

  /**
   * Read once when the class loads, so later changes to the property have no effect. A missing or
   * non-numeric value gives LOG_BASIC.
   */
  private static int s_logLevel = Integer.getInteger("oracle.installer.logLevel", LOG_BASIC).intValue();
  private static String s_logPrefix = "installActions";
  private static String s_curLogFileName = null;
  private static PrintWriter s_logWriter = null;
  /**
   * Holds text appended while no file is open, one line separator after each entry. It is emptied
   * once written to the file.
   */
  private static StringBuffer s_pending = new StringBuffer();
  private static OiiolCopyLogInfo s_copyLogInfo = null;

  public static int getLogLevel()
  {
    return s_logLevel;
  }

  public static boolean isLogLevelTrace()
  {
    return (s_logLevel >= LOG_TRACE);
  }

  /**
   * Sets the prefix of the log file name, e.g. "AttachHome".
   */
  public static void setLogPrefix(String prefix)
  {
    // A null prefix keeps the current one. The prefix only affects files opened after this call.
    if (prefix != null)
      s_logPrefix = prefix;
  }

  /**
   * Opens the log file <inventory>/logs/<prefix><timestamp>.log, unless one is
   * already open, and writes to it the text appended so far.
   */
  public static synchronized void openLog(String invLoc)
  {
    // If a file is already open, it is kept. A null inventory leaves the text pending in memory.
    if (s_logWriter != null || invLoc == null)
      return;
    File logDir = new File(invLoc, "logs");
    logDir.mkdirs();
    // Uses a 12-hour clock with AM/PM, e.g. 14:05:09 gives "02-05-09PM". Locale.ENGLISH fixes the
    // AM/PM text.
    String stamp = new SimpleDateFormat("yyyy-MM-dd_hh-mm-ssa", Locale.ENGLISH).format(new Date());
    File logFile = new File(logDir, s_logPrefix + stamp + ".log");
    try
    {
      // The file is opened in append mode, so a run that gets the same name in the same second
      // adds to the file rather than replacing it. println flushes automatically.
      s_logWriter = new PrintWriter(new FileWriter(logFile, true), true);
      s_curLogFileName = logFile.getPath();
      s_logWriter.print(s_pending.toString());
      s_logWriter.flush();
      // Cleared only after a successful open. On failure the text stays in memory and a later
      // openLog can write it.
      s_pending.setLength(0);
    }
    catch (IOException e)
    {
      writeMessageToStdErr(e.toString());
    }
  }

  public static synchronized void closeLog()
  {
    // After closing, appended text collects in memory again until openLog is called.
    if (s_logWriter != null)
    {
      s_logWriter.close();
      s_logWriter = null;
    }
  }

  /**
   * Returns the path of the log file, or null if none is open yet.
   */
  public static String getCurLogFileName()
  {
    return s_curLogFileName;
  }

  public static synchronized void appendText(String text)
  {
    if (s_logWriter != null)
      s_logWriter.println(text);
    else
      s_pending.append(text).append(System.getProperty("line.separator"));
  }

  /**
   * Appends the text if the current level is at least the given one.
   */
  public static void appendText(String text, int level)
  {
    // Lower numbers are more severe. At BASIC (1), SEVERE and BASIC text is kept and DETAILED and
    // TRACE text is dropped.
    if (level <= s_logLevel)
      appendText(text);
  }

  public static void appendErrorText(String text)
  {
    appendText("SEVERE: " + text);
  }

  public static void appendException(Throwable e)
  {
    StringWriter sw = new StringWriter();
    // The stack trace is turned into a string so it goes the same way as other text: to the file,
    // or to memory before the file is open.
    e.printStackTrace(new PrintWriter(sw));
    appendText(sw.toString());
  }

  public static void writeMessageToConsole(String msg)
  {
    System.out.println(msg);
  }

  public static void writeMessageToStdErr(String msg)
  {
    System.err.println(msg);
  }

  public static void writeToLogAndConsole(String msg)
  {
    appendText(msg);
    writeMessageToConsole(msg);
  }

  /**
   * Records where the logs of this session are to be copied after it ends.
   */
  public static void registerCopyLogInfo(OiiolCopyLogInfo copyLogInfo)
  {
    s_copyLogInfo = copyLogInfo;
  }

  public static OiiolCopyLogInfo getCopyLogInfo()
  {
    return s_copyLogInfo;
  }
}
