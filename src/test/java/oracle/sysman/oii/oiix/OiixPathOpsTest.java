/*
 * Checks OiixPathOps: joining and splitting paths written with '/', converting between that form
 * and the native separator, resolving "." and ".." with or without following symbolic links, and
 * formatting byte counts with a chosen rounding mode.
 */
package oracle.sysman.oii.oiix;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OiixPathOpsTest
{
    @Rule
    public TemporaryFolder m_tmp = new TemporaryFolder();

    @Test
    public void concatenatesAndSplitsStandardPaths()
    {
        // The joined path has exactly one slash whether the separator ends the left part or starts
        // the right.
        assertEquals("/u01/app/oraInst.loc", OiixPathOps.concatPath("/u01/app", "/oraInst.loc"));
        assertEquals("/u01/app/x", OiixPathOps.concatPath("/u01/app/", "x"));
        assertEquals("/u01/app", OiixPathOps.getParentDir("/u01/app/oraInst.loc"));
        // A trailing slash is ignored. The parent of a top-level folder is "/", and a bare file
        // name has no parent (null).
        assertEquals("/u01", OiixPathOps.getParentDir("/u01/app/"));
        assertEquals("/", OiixPathOps.getParentDir("/u01"));
        assertNull(OiixPathOps.getParentDir("oraInst.loc"));
        assertEquals("oraInst.loc", OiixPathOps.getFileName("/u01/app/oraInst.loc"));
        assertEquals("/u01/", OiixPathOps.directorify("/u01"));
        // The standard form always uses '/'. The native form uses File.separatorChar, except that
        // URLs are left as they are.
        assertEquals("/u01/a", OiixPathOps.getStandardForm("/u01/a".replace('/', File.separatorChar)));
        assertEquals("/u01/a".replace('/', File.separatorChar), OiixPathOps.getNativeForm("/u01/a"));
        assertEquals("http://host/stage", OiixPathOps.getNativeForm("http://host/stage"));
    }

    @Test
    public void canonicalPathsResolveDotsAndLinks() throws Exception
    {
        File real = m_tmp.newFolder("real");
        File link = new File(m_tmp.getRoot(), "link");
        // Creates "link" pointing at "real", both directly under the temporary root.
        Files.createSymbolicLink(link.toPath(), real.toPath());
        String realPath = real.getCanonicalPath();
        // link/../link resolves to root/link and then, following the link, to real's canonical
        // path.
        assertEquals(realPath, OiixPathOps.getCanonicalPath(link.getPath() + "/../link"));
        assertEquals(realPath, OiixPathOps.getStandardCanonicalPath(link.getPath()));
        // unexpanded: dots go, the link stays
        assertEquals(new File(m_tmp.getRoot(), "link").getAbsolutePath(),
                     OiixPathOps.getUnexpandedCanonicalPath(real.getPath() + "/../x/../link"));
        // a "." just before ".." keeps no extra parent
        assertEquals(new File(m_tmp.getRoot(), "x").getAbsolutePath(),
                     OiixPathOps.getUnexpandedCanonicalPath(real.getPath() + "/./../x"));
    }

    @Test
    public void diskSpaceStringsRoundAsAsked()
    {
        // 1536 bytes is 1.5 KB, so ROUND gives 2 and FLOOR gives 1. 1048577 bytes with CEIL gives
        // 2 MB. 3 * 512 MB = 1536 MB, shown as "1.5 GB" with one decimal. A negative size gives
        // "Not available".
        assertEquals("2 KB", OiixPathOps.getDiskSpaceString(1536, OiixPathOps.ROUND));
        assertEquals("1 KB", OiixPathOps.getDiskSpaceString(1536, OiixPathOps.FLOOR));
        assertEquals("2 MB", OiixPathOps.getDiskSpaceString(1024 * 1024 + 1, OiixPathOps.CEIL));
        assertEquals("1.5 GB", OiixPathOps.getDiskSpaceString(3L * 512 * 1024 * 1024, OiixPathOps.ROUND));
        assertEquals("Not available", OiixPathOps.getDiskSpaceString(-1, OiixPathOps.ROUND));
    }
}
