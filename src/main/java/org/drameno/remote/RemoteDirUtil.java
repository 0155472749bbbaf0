/*
 * Static helpers that build shell command strings from a RemoteDir's path and run them over SSH on
 * that directory's host through SshUtil. Each method returns the output lines of its command.
 */
package org.drameno.remote;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.drameno.util.QAToolsUtil;
import org.drameno.util.SshUtil;

/**
 * Remote Directory utility methods
 */
public abstract class RemoteDirUtil extends QAToolsUtil
{
    private static Logger sLogger = Logger.getLogger(RemoteDirUtil.class);

    public static List<String> ls(RemoteDir pRemoteDir)
    {
        return SshUtil.runCommandGetResults(pRemoteDir, "ls " + pRemoteDir.getDir());
    }
    
    /**
     * Changes into the directory first, so the pattern is matched there and listed names are
     * relative to it.
     */
    public static List<String> ls(RemoteDir pRemoteDir, String pFilePattern)
    {
        return SshUtil.runCommandGetResults(pRemoteDir, "cd " + pRemoteDir.getDir() + "; ls " + pFilePattern);
    }
    
    public static List<String> grep(RemoteDir pRemoteDir, String pStr)
    {
        return grep(pRemoteDir, Arrays.asList(pStr));
    }
    
    public static List<String> grep(RemoteDir pRemoteDir, List<String> pPatternList)
    {
        // Returns null without running anything for a null directory or an empty list.
        if (pRemoteDir == null || pPatternList == null || pPatternList.size() == 0)
        {
            return null;
        }
        
        // The first pattern searches every file in the directory, and each later one narrows the
        // result, e.g. ["ERROR","db"] gives: cd dir; grep "ERROR" * | grep "db".
        String mCmd = "cd " + pRemoteDir.getDir() + "; grep \"" + pPatternList.get(0) + "\" *";
        
        for (int i = 1; i < pPatternList.size(); i++)
        {
            mCmd = mCmd + " | grep \"" + pPatternList.get(i) + "\"";
        }
        
        return SshUtil.runCommandGetResults(pRemoteDir, mCmd);
    }
}
