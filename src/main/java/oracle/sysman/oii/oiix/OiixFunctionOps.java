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
        if (src == null || sFind == null || sFind.length() == 0)
            return src;
        StringBuffer sb = new StringBuffer();
        int iFrom = 0;
        int iAt;
        while ((iAt = src.indexOf(sFind, iFrom)) >= 0)
        {
            sb.append(src.substring(iFrom, iAt)).append(sReplacement);
            iFrom = iAt + sFind.length();
        }
        return sb.append(src.substring(iFrom)).toString();
    }
}
