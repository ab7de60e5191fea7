package oracle.sysman.oii.oiix;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Vector;

/**
 * Provides an easy way to do operations on paths such as getting canonical 
 * forms, normalized forms, etc.
 *
 * All these methods use forward slashes as separators.
 */
public class OiixPathOps
{
    /**
     * Used for rounding disk space size
     */
    public static final int ROUND = 0;
    
    /**
     * Used for rounding disk space size.
     */
    public static final int CEIL = 1;
    
    /**
     * Used for rounding disk space size
     */
    public static final int FLOOR = 2;
    
    /**
     * The standard separator char
     */
    public static final char standardSeparatorChar = '/';

    /**
     * Keyed by the exact input string, so "a/b" and "a/./b" are separate entries. Entries are
     * never refreshed, so a symlink changed after caching still resolves to the old target until
     * dispose().
     */
    private static HashMap s_oCanonicalPathCache;
    
    /**
     * Caches a canonical path
     * 
     * @param sPath The non-canonical path
     * @param sCanonicalPath The canonical path 
     * @return String The cached canonical path 
     */
    private static String cacheCanonicalPath(String sPath, String sCanonicalPath) 
    {
        if (s_oCanonicalPathCache == null)
        {
            s_oCanonicalPathCache = new HashMap();         
        }
        // Only successful results reach here, because an IOException from getCanonicalPath is
        // thrown before the put.
        s_oCanonicalPathCache.put(sPath, sCanonicalPath);
        return (sCanonicalPath);
    }
    
    /**
     * Disposes the path cache
     */
    public static void dispose() 
    {
        // The next lookup recreates an empty cache.
        s_oCanonicalPathCache = null;
    }

    /**
     * Gets canonical path from the cache
     * 
     * @param sPath The non-canonical path
     * @return String The canonical path or null if not found
     */
    private static String getCanonicalPathFromCache(String sPath)
    {
        String sCanonicalPath = null;
        if (s_oCanonicalPathCache != null) 
        {
            sCanonicalPath = (String)s_oCanonicalPathCache.get(sPath);           
        }
        return (sCanonicalPath);
    }
    
    /**
     * Gets File canonical path
     * 
     * @param sPath The file path
     * @return String The canonical path 
     * @throws IOException
     */
    private static String getCanonicalPathImpl(String sPath)  throws IOException
    {
        String sCanonicalPath = getCanonicalPathFromCache(sPath);
        if (sCanonicalPath == null)
        {
            File oFile = new File(sPath);
            sCanonicalPath = oFile.getCanonicalPath();
            cacheCanonicalPath(sPath, sCanonicalPath);
        }
        return sCanonicalPath;
    }

    /**
     * Gets File canonical path
     * 
     * @param sPath The file path
     * @return String The canonical path
     * @throws IOException
     */
    public static String getFileCanonicalPath(String sPath)  throws IOException
    {
        return getCanonicalPathImpl(sPath);
    }

    
    /**
     * Returns the standard form for the specified path expressed
     * in the native form for the system.
     */
    public static String getStandardForm(String nativePath)
    {
        // On systems whose separator is already '/' this returns the path unchanged.
        return nativePath.replace(File.separatorChar, standardSeparatorChar);
    }

    /**
     * Returns the native form for the specified path expressed
     * in the standard form.
     *
     * File separator char is not replaced for Http locations.
     */
    public static String getNativeForm(String stdPath)
    {

	// http URLs keep their '/' separators on every platform.
	if(isHttpLocation(stdPath) == false)
	{
	     return stdPath.replace(standardSeparatorChar, File.separatorChar);
        }
	else
	{
	     return stdPath;
	}

    }



   /**
     * Returns the canonical path expressed in the standard
     * format. For a definition of "canonical path", see the
     * java.io.File.getCanonicalPath method.
     * 
     * @param path the path to be converted.
     * @return the canonical path expressed in the standard form.
     * @exception IOException if an I/O error occurs.
     * @see java.io.File.getCanonicalPath
     */
    public static String getCanonicalPath(String path) throws IOException
    {
       // The path is converted to native form first, so the cache key is the native form.
       String natPath = getNativeForm(path);
       return getStandardForm(getCanonicalPathImpl(natPath));
    }


   /**
     * Returns the canonical path of the specified path expressed in
     * the standard form. If the canonical path cannot be determined,
     * the given path is used as is.
     *
     * @param path the path to be converted.
     * @return the canonical path expressed in the standard form.
     * @see java.io.File.getCanonicalPath
     */
    public static String getStandardCanonicalPath(String path)
    {
       return (getStandardForm(getNativeCanonicalPath(path)));
    }

  /**
     * Returns the canonical path of the specified path expressed in
     * the native form. If the canonical path cannot be determined,
     * the given path is used as is.
     *
     * @param path the path to be converted.
     * @return the canonical path expressed in the native form.
     * @see java.io.File.getCanonicalPath
     */
    public static String getNativeCanonicalPath(String path)
    {
	String sPath = "";
	try
	{
	    File pathFil = new File(path);
	    sPath = pathFil.getCanonicalPath();
	}
	catch(IOException e)
	{
	    // If canonicalization fails the input is used as given, but it is still converted to
	    // native form.
	    sPath = path;
	}
	return (getNativeForm(sPath));
    }


    /**
     * Returns the absolute path of the specified path expressed in
     * the standard form. Shortcuts such as ".." or "." and symlinks
     * are not resolved.
     *
     * @param path the path to be converted.
     * @return the absolute path expressed in the standard form.
     * @see java.io.File.getAbsolutePath
     */
    public static String getAbsolutePath(String path)
    {
        String natPath = getNativeForm(path);
        File pathFil = new File(natPath);
        return(getStandardForm(pathFil.getAbsolutePath()));
    }

	/**
	 * Replaces the first occurrence of each control character and quote
	 * in the string with its backslash escape sequence.
	 * @param path
	 * @return escaped version of the string.
	 */
	public static String unEscape(String path)
	{
		String[] escapeChars = {"\r", "\n","\b", "\f", "\t", "\'", "\""};
		String[] unescapeChars = {"\\r", "\\n","\\b", "\\f", "\\t", "\\\'", "\\\""};
		int len = escapeChars.length;
		for(int i=0; i < len; i++)
		{
			// Only the first match of each character is replaced: in a string with two tabs, the
			// second tab stays raw.
			int pos = path.indexOf(escapeChars[i]);
			if (pos != -1) 
			{
				String firstHalf = path.substring(0,pos);
				String secondHalf = path.substring(pos+escapeChars[i].length() , path.length());
				path = firstHalf + unescapeChars[i] + secondHalf;
			}
		}
		return path;
	}
    /**
     * Some Java API(s) like File API(s) resolve paths and hence get the absolute path
     * This ends up giving paths that dont make any sense for use in our code.
     * Eg. A path like C:/homes/NewHome1/../NewHome2 will give,
     * the absolute path as C:/homes/NewHome2. The Java API doesnt check for whether NewHome2
     * really exists. All it does is to resolve the path.
     * But what if one wants C:/homes/NewHome1/../NewHome2 as the path ?
     * The above method enables a user to do that. 
     *
     * @param path the path to be converted.
     * @return the absolute path that differs from canonical path.
     * @see java.io.File.getCanonicalPath
     */
    public static String getUnexpandedCanonicalPath(String path)
    {
	String aPath = path;
	boolean bhttp = true;
	boolean bUNCPath = false;
	if(!isHttpLocation(aPath))
	{
	    File f = new File(path);
	    aPath = f.getAbsolutePath();
    
	    // A UNC path such as \\server\share loses its empty segments in resolveDotDot, which
	    // restores only one leading separator. The second one is added back below.
	    if(aPath.startsWith("\\\\"))
	    	bUNCPath = true;
	    bhttp = false;
	}
	else
	{
	    aPath = aPath.substring(7);
	}
     

	String str = resolveDotDot(aPath.replace('\\', '/'));
	if(!bhttp)
	{
	    str = str.replace('/', File.separatorChar);
	    if (bUNCPath)
	    	str = '\\' + str;
	}
	else
	{
	    // Where the separator is '/', resolveDotDot resolves the host part as a relative file and
	    // prefixes '/'. That prefix is removed before the scheme is put back.
	    if(str.startsWith(File.separator))
		str = str.substring(1);

	    str = "http://"+str;
	}
	return str;
    }
    /**
     * Returns the absolute path that has
     * shortcuts (such as ".." or ".") removed. This is similar semantically
     * to the getCanonicalPath method. 
     * The difference between this method and "getCanonicalPath" is that
     * this method does not resolve (or remove) symlinks, whereas
     * "getCanonicalPath" does resolve symlinks.
     * The other difference is that this method does not check for access to the 
     * file, either of the file ".." is under , or the file itself
     * This ensures that this method doesnt throw an I/O exception.
     *
     * @param path the path to be converted.
     * @return an absolute path with no ".." or ".", separators are '/'
     * @see java.io.File.getCanonicalPath
     */

    private static String resolveDotDot(String path)
    {
	// Purely textual, e.g. "/a/b/../c/./d" gives "/a/c/d". Empty segments from "//" are dropped,
	// and ".." beyond the first segment is discarded, so "/../x" gives "/x".
	StringBuffer absPath = new StringBuffer(path);
	int len = absPath.length();
	// Tokenize on '/'
	Vector parts = new Vector();

	StringBuffer temp = new StringBuffer();
	for(int i = 0; i < len; i++)
	{
	    char ch = absPath.charAt(i);

	    if(ch != '/')
	    {
		temp.append(ch);
	    }
	    else
	    {
		if(temp.length() > 0)
		    parts.addElement(temp);
		temp =  new StringBuffer();
	    }

	}
	if(temp.length() > 0)
	    parts.addElement(temp);
	// Now that we have the individual elements construct the path,
	// going from the rightmost element to the left
	len = parts.size();

	StringBuffer  finalStr = new StringBuffer();
	int skipNum = 0;
	// Walking right to left lets each ".." cancel the nearest real segment before it.
	for(int i = len-1; i >= 0; i--)
	{
	    StringBuffer part = (StringBuffer)parts.elementAt(i);
	    String str = part.toString();
	    if(str.equals(".."))
		skipNum++;
	    else if(skipNum > 0 && !str.equals("."))
		skipNum--;
	    else if(str.equals("."))
		;
	    else
	    {
		if(finalStr.length() > 0)
		    finalStr.insert(0, "/");
		finalStr.insert(0, part);
	    }
	}
	// The filesystem is consulted only to decide the leading and trailing separator; the segments
	// themselves come from the text.
	File fl = new File(path);
	String realCanonicalPath = "";

	try
	{
	    realCanonicalPath = fl.getCanonicalPath();
	}
	catch(Exception e)
	{
	    // no canonical path: the absolute one still gives the leading separator
	    realCanonicalPath = fl.getAbsolutePath();
	}
	// Check if the canonical path ends with a "\"
	// If so then the path we give should end with a '/'
	if(realCanonicalPath.endsWith(""+File.separatorChar))
	    finalStr.append("/");
	// Restores the leading '/' that tokenizing removed from absolute Unix paths.
	if(realCanonicalPath.startsWith(""+File.separatorChar))
	    finalStr.insert(0, "/");
	return finalStr.toString();

    }


    

    /**
     * Indicates whether the root of the specified source is an http location.
     * Returns true if the root specified begins with the http protocol.
     *  
     * @param sourceRoot the location to check
     */
    public static boolean isHttpLocation(String sourceRoot)
    {
       boolean bHttp = false;
       if ((sourceRoot != null) && 
           (sourceRoot.length() > 7) &&
           ((sourceRoot.substring(0,7)).equalsIgnoreCase("http://")))  {
	bHttp = true;
       }
       return (bHttp);
    }
    /**
     * Returns the path of the parent for the given path, which can be
     * a file or directory. If no parent return null.
     * For ex. if path=c:/oracle/jdev, return c:/oracle.
     *
     * @param path the path for which to find the parent.
     * @return the parent of the path given.
     */
    public static String getParentDir(String path)
    {

	path = getStandardForm(path);
	int pathLen = path.length();
	
	// The search starts at pathLen-2 so that a trailing '/' is ignored: "c:/oracle/jdev/" gives
	// "c:/oracle". "/" and "" give null.
	int lastSepPos = path.lastIndexOf('/',pathLen-2);
	if (lastSepPos != -1)
	    {
	// A separator only at position 0 means the parent is the root, e.g. "/usr" gives "/".
	if (lastSepPos!=0) //give no separator if its the root
	    return (path.substring(0, lastSepPos)); 
	else
	    return "/";
    }
	else
	    return null;
	}

    /**
     * Returns the filename of the given path, which can be
     * a file or directory. The filename is the string following the
     * last separator char.
     *
     * @param path the path.
     * @return the filename of the file.
     */
    public static String getFileName(String path)
    {
        int pathLen = path.length();
		// Only '/' is searched, and a trailing '/' is kept: "a/b/" gives "b/". A path with no '/'
		// is returned whole.
		int lastSepPos = path.lastIndexOf('/',pathLen-2);
		return  (path.substring(lastSepPos+1));
    }

    /**
     * Add a separator char at the end of a path name if necessary.
     * This is useful for always getting the full string as some procedures
     * tend to drop the last separator char. The separator is always the standard
     * separator char '/'. This command requires and expects a standard form path.
     *
     * @param path the path name in standard form.
     * @return the path with '/' appended.
     */

    public static String directorify(String path)
    {

	if(!path.endsWith("/"))
	    path = path+'/';

	return path;

    }


    /**
     * Concatenates a directory and filename to a path.
     * All paths are expected in standard form.
     *
     * @param dir the directory.
     * @param filename the filename to be concatenated to dir.
     * @return the path which is the concatenation of dir and filename.
     */
    public static String
    concatPath(String dir, String filename)
    {
	// Remove first filename char if its a separator
	if(filename.length() > 0)
	{
	    char firstChar = filename.charAt(0);
	    // One leading separator is dropped so concatPath("/opt", "/x") gives "/opt/x". Only one is
	    // dropped, so "//x" gives "/opt//x".
	    if(firstChar== '/' || firstChar== File.separatorChar)
		filename = filename.substring(1);
	}

	// dir must be non-null; an empty dir gives "/" + filename.
	return directorify(dir)+filename;
    }

	//Formats a size in bytes as KB, MB or GB, rounding as given by roundType
	public static String getDiskSpaceString(long bytes, int roundType) {

	    double kb = 1024;
	    double meg = kb * kb;
	    double gb = meg * kb;

	    // Negative sizes match no branch and fall through to S_NOT_AVAIL.
	    if ((bytes >= 0) && (bytes < meg)) {
	      long numKB;
	      switch (roundType){
		// For example, 1536 bytes is 1.5 KB: ROUND and CEIL give 2, FLOOR gives 1.
		case ROUND: numKB = Math.round(bytes/kb); break;
		case CEIL: numKB = (long)Math.ceil(bytes/kb); break;
		case FLOOR: numKB = (long)Math.floor(bytes/kb); break;
		// An unknown roundType truncates toward zero.
		default: numKB = (long)(bytes/kb); break;
	      }
	      String str = OiixResourceBundle.getString("S_KB");
	      String[] strarr = {"" + numKB};
	      return (MessageFormat.format(str, strarr));
	    }
	    else if ((bytes >= meg) && (bytes < gb)){
	      long numMegs;
	      switch (roundType){
		case ROUND: numMegs = Math.round(bytes/meg); break;
		case CEIL: numMegs = (long)Math.ceil(bytes/meg); break;
		case FLOOR: numMegs = (long)Math.floor(bytes/meg); break;
		default: numMegs = (long)(bytes/meg); break;
	      }
	      String str = OiixResourceBundle.getString("S_MB");
	      String[] strarr = {"" + numMegs};
	      return (MessageFormat.format(str, strarr));
	    }
	    else if (bytes >= gb) {
	      // roundType is not applied to gigabytes. The decimal text is cut to at most two digits,
	      // so 1.999 GB shows as "1.99".
	      double numGigs = bytes;
	      numGigs /= gb;
	      String s = Double.toString(numGigs);
	      int decimalIndex = s.indexOf(".");
	      if (decimalIndex != -1) {
		int lastIndex = ((decimalIndex+3) <= s.length()) ?
				(decimalIndex+3) : s.length();
		s = s.substring(0, lastIndex);
	      }

	      String str = OiixResourceBundle.getString("S_GB");
	      String[] strarr = {"" + s};
	      return (MessageFormat.format(str, strarr));
	    }
	    else {
	      return (OiixResourceBundle.getString("S_NOT_AVAIL"));
	    }
        }

	//Strip quotes if passed string starts and ends with double quotes
	public static String stripQuotes(String s)
	{
		// The length check keeps a lone '"', which both starts and ends with a quote, from being
		// stripped.
		if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
			s = s.substring(1,s.length()-1);
		}
		return s;
	}

	public static Vector replacePaths(Vector vPaths, String origPath, String subsPath)
	{
		// Null in gives null out. Every element must be a String, or the cast below throws
		// ClassCastException.
		if (vPaths == null) {
		   return null;
		}
		Vector newPaths = new Vector();
		for (int i = 0; i < vPaths.size(); i++) {
			String path = (String)vPaths.elementAt(i);
			String newPath = OiixFunctionOps.replaceStr(path, origPath, subsPath);
			newPaths.add(newPath);
		}
		return newPaths;
	}

}
