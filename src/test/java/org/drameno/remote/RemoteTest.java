/*
 * Drives SshUtil, RemoteFileUtil, RemoteDirUtil and RemoteConnUtil against a live SSH server
 * through one shared connection and a per-run folder under /tmp that class setup creates and class
 * teardown removes. Each test works in its own subfolder: shell commands, file operations and
 * grep, key-value files, and folder listing and grep. Failures are checked too: a wrong password
 * and a host known only under another name both throw RuntimeException.
 */
package org.drameno.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.drameno.util.SshUtil;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs against a real SSH server: the one src/test/sshd.sh starts on this machine, unless the
 * system properties ssh.host, ssh.user and ssh.password name another.
 */
public class RemoteTest
{
    /**
     * Shared by every test and filled in by makeFolders before any test runs.
     */
    private static RemoteConn cConn = new RemoteConn();
    /**
     * The millisecond timestamp gives each run its own base folder, and the trailing slash lets
     * subfolder names be appended directly.
     */
    private static String cBase = "/tmp/qatools-test-" + System.currentTimeMillis() + "/";

    @BeforeClass
    public static void makeFolders()
    {
        cConn.setHost(System.getProperty("ssh.host", "localhost"));
        cConn.setUser(System.getProperty("ssh.user", "qatools"));
        cConn.setPassword(System.getProperty("ssh.password", "qatools"));
        // A single mkdir -p creates the base folder and all four subfolders in one remote command.
        SshUtil.runCommand(cConn, "mkdir -p " + cBase + "cmd " + cBase + "files " + cBase + "kv " + cBase + "dir");
    }

    @AfterClass
    public static void removeFolders()
    {
        // rm -rf removes everything the tests left behind, backups and zip files included.
        SshUtil.runCommand(cConn, "rm -rf " + cBase);
    }

    @Test
    public void commandsRunOnTheHost()
    {
        SshUtil.runCommand(cConn, "echo done > " + cBase + "cmd/out.txt");
        assertEquals("done", SshUtil.runCommandGetResult(cConn, "cat " + cBase + "cmd/out.txt"));
        // printf emits a, an empty line, then b, and the expected list shows runCommandGetResults
        // leaves the empty line out.
        assertEquals(Arrays.asList("a", "b"), SshUtil.runCommandGetResults(cConn, "printf 'a\\n\\nb\\n'"));

        // The first line of df output is its header, so a size above 1 means at least one
        // filesystem line followed.
        List<String> mDf = RemoteConnUtil.df(cConn);
        assertTrue(mDf.get(0).startsWith("Filesystem"));
        assertTrue(1 < mDf.size());

        RemoteConn mWrong = new RemoteConn();
        mWrong.setHost(cConn.getHost());
        mWrong.setUser(cConn.getUser());
        // Appending to the real password gives one the server rejects.
        mWrong.setPassword(cConn.getPassword() + "-wrong");
        assertThrows(RuntimeException.class, () -> SshUtil.runCommandGetResults(mWrong, "echo hi"));

        // sshd.sh lists the local server's keys under the name localhost only: by its address it is unknown
        RemoteConn mUnknown = new RemoteConn();
        mUnknown.setHost("127.0.0.1");
        mUnknown.setUser(cConn.getUser());
        mUnknown.setPassword(cConn.getPassword());
        assertThrows(RuntimeException.class, () -> SshUtil.runCommand(mUnknown, "echo hi"));
    }

    @Test
    public void remoteFiles()
    {
        String mDir = cBase + "files";
        RemoteFile mLog = new RemoteFile(cConn, mDir, "app.log");
        RemoteFile mCopy = new RemoteFile(cConn, mDir, "copy.log");
        // Before the file exists the line count is -1, distinct from the 0 an existing empty file
        // gives at the end of this test.
        assertEquals(-1, RemoteFileUtil.getLineCount(mLog));

        RemoteFileUtil.touch(mLog);
        assertTrue(RemoteFileUtil.doesExist(mLog));
        RemoteFileUtil.append(mLog, "INFO start");
        RemoteFileUtil.append(mLog, "ERROR disk full");
        RemoteFileUtil.append(mLog, "WARN slow disk");
        RemoteFileUtil.append(mLog, "INFO java.io.IOException: gone");
        assertEquals(Arrays.asList("INFO start", "ERROR disk full", "WARN slow disk", "INFO java.io.IOException: gone"),
            RemoteFileUtil.getLines(mLog));
        assertEquals(4, RemoteFileUtil.getLineCount(mLog));

        // Given a list, grep keeps only lines that contain every term.
        assertEquals(Arrays.asList("INFO start"), RemoteFileUtil.grep(mLog, Arrays.asList("INFO", "start")));
        // The number caps how many matches come back: only the first of the two INFO lines.
        assertEquals(Arrays.asList("INFO start"), RemoteFileUtil.grep(mLog, "INFO", 1));
        // egrep keeps lines matching any include term and drops lines matching any exclude term,
        // so ERROR disk full goes because it holds full.
        assertEquals(Arrays.asList("WARN slow disk"),
            RemoteFileUtil.egrep(mLog, Arrays.asList("ERROR", "WARN"), Arrays.asList("full", "#")));
        // With a cap of 1, only the first of the two ERROR or WARN lines is kept.
        assertEquals(Arrays.asList("ERROR disk full"), RemoteFileUtil.egrep(mLog, Arrays.asList("ERROR", "WARN"), 1));
        // The exception line is picked up although it is tagged INFO, while the plain INFO start
        // line is not.
        assertEquals(Arrays.asList("ERROR disk full", "WARN slow disk", "INFO java.io.IOException: gone"),
            RemoteFileUtil.getErrorsWarningsExceptions(mLog));
        // Only the leading date and time are checked; anything may follow them.
        assertTrue(RemoteFileUtil.getTimeStamp(mLog).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d.*"));

        RemoteFileUtil.copy(mLog, mCopy);
        // Only the copy is edited here, and grep on it shows the replaced word.
        RemoteFileUtil.replaceText(mCopy, "slow", "fast");
        assertEquals(Arrays.asList("WARN fast disk"), RemoteFileUtil.grep(mCopy, "WARN"));
        // backup writes a copy beside the file, named with .bak appended, holding the same 4
        // lines.
        RemoteFileUtil.backup(mLog);
        assertEquals(4, RemoteFileUtil.getLineCount(new RemoteFile(cConn, mDir, "app.log.bak")));

        RemoteFileUtil.clear(mLog);
        // A cleared file reads as null rather than as an empty list.
        assertNull(RemoteFileUtil.getLines(mLog));
        RemoteFileUtil.delete(mCopy);
        assertFalse(RemoteFileUtil.doesExist(mCopy));
        // append recreates the deleted file, so deleteAndTouch has an existing file to work on.
        RemoteFileUtil.append(mCopy, "x");
        RemoteFileUtil.deleteAndTouch(mCopy);
        // deleteAndTouch leaves an existing empty file: the count is 0, not the -1 of a missing
        // one.
        assertEquals(0, RemoteFileUtil.getLineCount(mCopy));

        // zip -m moves inner.txt into the archive, so the file exists again only once it is
        // unpacked; z.jar holds the same archive under another name.
        SshUtil.runCommand(cConn, "cd " + mDir + "; echo zipped > inner.txt; zip -q -m z.zip inner.txt; cp z.zip z.jar");
        RemoteFile mInner = new RemoteFile(cConn, mDir, "inner.txt");
        RemoteFileUtil.unzip(new RemoteFile(cConn, mDir, "z.jar"));
        // The test expects unzip to leave the .jar name unextracted.
        assertFalse(RemoteFileUtil.doesExist(mInner));
        RemoteFileUtil.unzip(new RemoteFile(cConn, mDir, "z.zip"));
        assertEquals(Arrays.asList("zipped"), RemoteFileUtil.getLines(mInner));
    }

    @Test
    public void remoteKeyValueFiles()
    {
        String mDir = cBase + "kv";
        // The commented #port line must not count as a key, and must stay in place through the
        // updates below.
        SshUtil.runCommand(cConn, "printf 'host = example\\n#port = 1\\nport = 8080\\nnames = a,b,c\\n' > " + mDir + "/app.properties");
        RemoteFile mProps = new RemoteFile(cConn, mDir, "app.properties");
        // Ten appended keys bring the file to 15 lines: four written here, key1 to key10 at
        // indexes 4 to 13, and dir at index 14.
        for (int i = 1; i <= 10; i++)
        {
            RemoteFileUtil.append(mProps, "key" + i + " = " + i);
        }
        RemoteFileUtil.append(mProps, "dir = /opt/app");

        Map<String,String> mExpected = new HashMap<String,String>();
        mExpected.put("host", "example");
        mExpected.put("port", "8080");
        mExpected.put("names", "a,b,c");
        for (int i = 1; i <= 10; i++)
        {
            mExpected.put("key" + i, "" + i);
        }
        mExpected.put("dir", "/opt/app");
        // The map has no #port entry, so commented lines are skipped and port takes 8080 from the
        // uncommented line.
        assertEquals(mExpected, RemoteFileUtil.getKeyValuePairs(mProps));
        assertNull(RemoteFileUtil.getKeysValue(mProps, "missing"));
        // The value a,b,c is split on commas into three items; a missing key gives null rather
        // than an empty list.
        assertEquals(Arrays.asList("a", "b", "c"), RemoteFileUtil.getKeysValueAsList(mProps, "names"));
        assertNull(RemoteFileUtil.getKeysValueAsList(mProps, "missing"));
        assertTrue(RemoteFileUtil.doesKeyExist(mProps, "host"));
        assertFalse(RemoteFileUtil.doesKeyExist(mProps, "missing"));

        // Updates rewrite values in place: the first four lines keep their order and the commented
        // line is untouched.
        RemoteFileUtil.updateKeysValue(mProps, "port", "9090");
        RemoteFileUtil.updateKeysValue(mProps, "dir", "/srv/app");
        List<String> mLines = RemoteFileUtil.getLines(mProps);
        assertEquals(Arrays.asList("host = example", "#port = 1", "port = 9090", "names = a,b,c"), mLines.subList(0, 4));
        // Indexes 13 and 14 are key10 and dir, the last two of the 15 lines.
        assertEquals(Arrays.asList("key10 = 10", "dir = /srv/app"), mLines.subList(13, 15));
    }

    @Test
    public void remoteFolders()
    {
        RemoteDir mDir = new RemoteDir(cConn, cBase + "dir");
        // a.txt gets two lines and b.log one, and two of the three lines hold alpha.
        SshUtil.runCommand(cConn, "cd " + mDir.getDir() + "; printf 'alpha one\\nbeta two\\n' > a.txt; echo 'alpha two' > b.log");

        // ls returns bare file names in sorted order, and a glob narrows them.
        assertEquals(Arrays.asList("a.txt", "b.log"), RemoteDirUtil.ls(mDir));
        assertEquals(Arrays.asList("a.txt"), RemoteDirUtil.ls(mDir, "*.txt"));
        // Folder grep prefixes each match with its file name and a colon.
        assertEquals(Arrays.asList("a.txt:alpha one", "b.log:alpha two"), RemoteDirUtil.grep(mDir, "alpha"));
        // With a list, a line must contain every term, so only alpha two in b.log qualifies.
        assertEquals(Arrays.asList("b.log:alpha two"), RemoteDirUtil.grep(mDir, Arrays.asList("alpha", "two")));
    }
}
