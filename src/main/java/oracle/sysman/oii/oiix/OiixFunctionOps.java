package oracle.sysman.oii.oiix;

/**
 * Small helper functions on strings and lists.
 */
public class OiixFunctionOps
{
    private OiixFunctionOps() {}

    /**
     * Returns src with every occurrence of sFind replaced by sReplacement.
     */
    public static String replaceStr(String src, String sFind, String sReplacement)
    {
        // An empty sFind would match at every index without advancing, so src comes back
        // unchanged.
        if (src == null || sFind == null || sFind.length() == 0)
            return src;
        StringBuffer sb = new StringBuffer();
        int iFrom = 0;
        int iAt;
        while ((iAt = src.indexOf(sFind, iFrom)) >= 0)
        {
            // A null sReplacement is appended as the text "null".
            sb.append(src.substring(iFrom, iAt)).append(sReplacement);
            // Searching resumes after the match, so inserted text is never rescanned:
            // replaceStr("aa", "a", "aa") gives "aaaa".
            iFrom = iAt + sFind.length();
        }
        return sb.append(src.substring(iFrom)).toString();
    }

    /**
     * Writes the message to the installer's log.
     */
    public static void addToLog(String sMsg)
    {
        oracle.sysman.oii.oiio.oiiol.OiiolTextLogger.appendText(sMsg);
    }

    /**
     * Splits the string at any of the delimiter characters; empty parts are
     * dropped.
     */
    public static String[] explodeString(String str, String sDelims)
    {
        // str must not be null. "a,,b" with "," gives {"a", "b"}.
        java.util.StringTokenizer st = new java.util.StringTokenizer(str, sDelims);
        String[] parts = new String[st.countTokens()];
        for (int i = 0; i < parts.length; i++)
            parts[i] = st.nextToken();
        return parts;
    }

    /**
     * Joins the strings with the separator.
     */
    public static String implodeList(String[] list, String sSeparator)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; list != null && i < list.length; i++)
        {
            if (i > 0)
                sb.append(sSeparator);
            // Null elements are written as "null".
            sb.append(list[i]);
        }
        return sb.toString();
    }

    /**
     * Returns true if the file or directory exists.
     */
    public static boolean existsFile(String sPath)
    {
        return new java.io.File(sPath).exists();
    }
}
