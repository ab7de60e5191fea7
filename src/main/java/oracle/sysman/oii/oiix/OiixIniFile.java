package oracle.sysman.oii.oiix;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

/**
 * Reads an ini file such as oraparam.ini: "[Section]" headers, matched without
 * regard to case, "KEY=value" lines, '#' comments, and lists written as
 * {"a","b"}.
 */
public class OiixIniFile
{
    private String m_sFileName;

    public OiixIniFile(String sFileName)
    {
        m_sFileName = sFileName;
    }

    /**
     * Returns the "KEY=value" lines of a section, as {key, value} pairs,
     * or null if there is no such section.
     */
    private Vector readSection(String sSection) throws IOException
    {
        Vector vEntries = null;
        // The file is read again on every lookup, so edits to it show in later calls.
        BufferedReader reader = new BufferedReader(new FileReader(m_sFileName));
        try
        {
            String sLine;
            boolean bInSection = false;
            while ((sLine = reader.readLine()) != null)
            {
                sLine = sLine.trim();
                if (sLine.length() == 0 || sLine.startsWith("#"))
                    continue;
                if (sLine.startsWith("[") && sLine.endsWith("]"))
                {
                    // Any header ends the previous section. A later header with the same name
                    // resumes collecting into the same vector.
                    bInSection = sLine.substring(1, sLine.length() - 1).trim().equalsIgnoreCase(sSection);
                    // An empty section gives an empty vector, not null, so callers can tell it
                    // apart from a missing one.
                    if (bInSection && vEntries == null)
                        vEntries = new Vector();
                    continue;
                }
                int iEq = sLine.indexOf('=');
                // Lines before the first header, lines without '=', and lines starting with '='
                // are ignored. The value may itself contain '='.
                if (bInSection && iEq > 0)
                    vEntries.addElement(new String[] {sLine.substring(0, iEq).trim(), sLine.substring(iEq + 1).trim()});
            }
        }
        finally
        {
            reader.close();
        }
        return vEntries;
    }

    private String getRawValue(String sSection, String sKey) throws IOException
    {
        Vector vEntries = readSection(sSection);
        String sValue = null;
        for (int i = 0; vEntries != null && i < vEntries.size(); i++)
        {
            String[] entry = (String[]) vEntries.elementAt(i);
            // Keys match without regard to case; when a key repeats, the last occurrence wins.
            if (entry[0].equalsIgnoreCase(sKey))
                sValue = entry[1];
        }
        return sValue;
    }

    /**
     * Returns the names of the variables in a section, or null if the
     * section is not in the file.
     */
    public Vector getVarsInSection(String sSection) throws IOException
    {
        Vector vEntries = readSection(sSection);
        if (vEntries == null)
            return null;
        Vector vNames = new Vector();
        for (int i = 0; i < vEntries.size(); i++)
            vNames.addElement(((String[]) vEntries.elementAt(i))[0]);
        return vNames;
    }

    /**
     * Returns the value of a key, without surrounding quotes, or the default
     * (as given, even null) if the key is absent.
     */
    public String getProfileString(String sSection, String sKey, String sDefault) throws IOException
    {
        String sValue = getRawValue(sSection, sKey);
        if (sValue == null)
            return sDefault;
        return OiixPathOps.stripQuotes(sValue);
    }

    /**
     * Returns the items of a list value {"a","b"}, or the default (as given,
     * even null) if the key is absent.
     */
    public String[] getProfileStringList(String sSection, String sKey, String[] sDefault) throws IOException
    {
        String sValue = getRawValue(sSection, sKey);
        if (sValue == null)
            return sDefault;
        if (sValue.startsWith("{") && sValue.endsWith("}"))
            sValue = sValue.substring(1, sValue.length() - 1);
        Vector vItems = new Vector();
        StringBuffer sbItem = new StringBuffer();
        boolean bQuoted = false;
        // One step past the end acts as a closing comma, so the last item is added.
        for (int i = 0; i <= sValue.length(); i++)
        {
            char c = (i < sValue.length()) ? sValue.charAt(i) : ',';
            // Quotes are dropped and only stop commas from splitting, so {"a,b"} gives one item.
            if (c == '"')
                bQuoted = !bQuoted;
            else if (c == ',' && !bQuoted)
            {
                // Empty items are kept except a trailing one: {"a",,"b"} gives a, "", b, while {}
                // and {""} give an empty array.
                if (sbItem.toString().trim().length() > 0 || i < sValue.length())
                    vItems.addElement(sbItem.toString().trim());
                sbItem.setLength(0);
            }
            else
                sbItem.append(c);
        }
        String[] items = new String[vItems.size()];
        vItems.copyInto(items);
        return items;
    }
}
