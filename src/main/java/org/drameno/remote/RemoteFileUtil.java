/*
 * Static file operations on remote files. Each method builds a shell command from the file's
 * directory and name and runs it over SSH on that file's host through SshUtil. The grep and egrep
 * overloads all funnel into two core methods that default to 10 result lines. The key=value
 * methods build on each other in a chain, parse to lookup to update, and the update finally
 * rewrites the line with sed through replaceText.
 */
package org.drameno.remote;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.drameno.util.ListUtil;
import org.drameno.util.QAToolsUtil;
import org.drameno.util.SshUtil;

/**
 * Remote File utility methods
 */
public abstract class RemoteFileUtil extends QAToolsUtil
{
    private static Logger sLogger = Logger.getLogger(RemoteFileUtil.class);

    /**
     * Counts the ls output lines with wc -l and returns true only when the single result string
     * equals "1" exactly.
     */
    public static boolean doesExist(RemoteFile pRemoteFile)
    {
        String mCount = SshUtil.runCommandGetResult(pRemoteFile, "ls " + pRemoteFile.getDir() + pRemoteFile.getFilename() + " | wc -l");

        if ("1".equals(mCount))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Returns null for a missing file, which distinguishes it from an existing empty file. The
     * check and the cat use two separate SSH commands.
     */
    public static List<String> getLines(RemoteFile pRemoteFile)
    {
        if (!doesExist(pRemoteFile))
        {
            return null;
        }
        
        return SshUtil.runCommandGetResults(pRemoteFile, "cat " + pRemoteFile.getFullPath());
    }
    
    /**
     * Copies the file to "<name>.bak" in the same directory, then runs gzip -dc on the copy.
     * runCommand is used, so no output is returned.
     */
    public static void backup(RemoteFile pRemoteFile)
    {
        sLogger.debug("backupRemoteFile");
        
        String mBakFile = pRemoteFile.getFilename() + ".bak";
        
        StringBuffer mCmd = new StringBuffer();
        mCmd.append("cd "  + pRemoteFile.getDir());
        mCmd.append("; cp " + pRemoteFile.getFilename());
        mCmd.append(" "  + mBakFile);
        mCmd.append("; gzip -dc " + mBakFile);
        
        SshUtil.runCommand(pRemoteFile, mCmd.toString());
    }
    
    /**
     * echo "" writes a single newline, so the file keeps one empty line rather than becoming zero
     * bytes. A following getLineCount therefore gives 1.
     */
    public static void clear(RemoteFile pRemoteFile)
    {
        String mCmd = "cd " + pRemoteFile.getDir() + "; echo \"\" > " + pRemoteFile.getFilename();
        sLogger.debug("mCmd=" + mCmd);
        SshUtil.runCommandGetResult(pRemoteFile, mCmd);
    }

    /**
     * Returns -1 for a missing file. Otherwise wc -l prints "N name" and cut keeps field 1.
     * Integer.parseInt throws NumberFormatException if that result is not a plain number.
     */
    public static int getLineCount(RemoteFile pRemoteFile)
    {   
        if (!doesExist(pRemoteFile))
        {
            return -1;
        }
        
        String mCmd = "cd " + pRemoteFile.getDir() + "; wc -l " + pRemoteFile.getFilename() + " | cut -d' ' -f1";
        sLogger.debug("mCmd=" + mCmd);
        
        String str = SshUtil.runCommandGetResult(pRemoteFile, mCmd);
        sLogger.debug("getRemoteFileSize(): cmd=" + mCmd + ", result=" + str);
        return Integer.parseInt(str);
    }
    
    public static void touch(RemoteFile pRemoteFile)
    {
        String mCmd = "cd " + pRemoteFile.getDir() + "; touch " + pRemoteFile.getFilename();
        sLogger.debug("mCmd=" + mCmd);
        SshUtil.runCommand(pRemoteFile, mCmd);
    }
    
    public static void delete(RemoteFile pRemoteFile)
    {
        // Error output from rm, such as a missing-file message, goes to stderr.txt in the
        // directory, and that file is then removed.
        String mCmd = "cd " + pRemoteFile.getDir() + "; rm " + pRemoteFile.getFilename() + " 2>stderr.txt; rm stderr.txt";
        sLogger.debug("mCmd=" + mCmd);
        SshUtil.runCommand(pRemoteFile, mCmd);
    }
    
    /**
     * Deletes first and then touches, so the result is an existing empty file whether or not it
     * existed before.
     */
    public static void deleteAndTouch(RemoteFile pRemoteFile)
    {
        delete(pRemoteFile);
        touch(pRemoteFile);
    }
    
    public static void append(RemoteFile pRemoteFile, String pData)
    {
        // The data is wrapped in double quotes, so the shell still expands any $ or backquote in
        // it before appending.
        String mCmd = "cd " + pRemoteFile.getDir() + "; echo \"" + pData + "\" >>" + pRemoteFile.getFilename();
        sLogger.debug("mCmd=" + mCmd);
        SshUtil.runCommand(pRemoteFile, mCmd);
    }
    
    public static List<String> egrep(RemoteFile pRemoteFile, String pIncludeStr, String pExcludeStr)
    {
        return egrep(pRemoteFile, pIncludeStr, pExcludeStr, 10);
    }
    
    public static List<String> egrep(RemoteFile pRemoteFile, String pIncludeStr, String pExcludeStr, int pMaxSize)
    {
        return egrep(pRemoteFile, Arrays.asList(pIncludeStr), Arrays.asList(pExcludeStr), pMaxSize);
    }
    
    public static List<String> egrep(RemoteFile pRemoteFile, List<String> pIncludeList, List<String> pExcludeList)
    {
        return egrep(pRemoteFile, pIncludeList, pExcludeList, 10);
    }
    
    /**
     * Returns null without running anything when the file is null or the include list is null or
     * empty. The include patterns go into one egrep pattern built by ListUtil.getPipeDelimitedStr.
     * The exclude list is joined with the separator "' -ve '", so each exclude pattern becomes its
     * own -ve option on one grep. head then caps the output at pMaxSize lines.
     */
    public static List<String> egrep(RemoteFile pRemoteFile, List<String> pIncludeList, List<String> pExcludeList, int pMaxSize)
    {
        if (pRemoteFile == null || ListUtil.isListNullOrEmpty(pIncludeList))
        {
            return null;
        }
        
        StringBuffer mCmd = new StringBuffer();
        mCmd.append("cd " + pRemoteFile.getDir());
        mCmd.append("; egrep '" + ListUtil.getPipeDelimitedStr(pIncludeList) + "' " + pRemoteFile.getFilename());
        if (!ListUtil.isListNullOrEmpty(pExcludeList))
        {
            mCmd.append(" | grep -ve '");
            mCmd.append(ListUtil.getDelimitedStr(pExcludeList, "' -ve '") + "'");
        }
        mCmd.append(" | head -" + pMaxSize);
        
        return SshUtil.runCommandGetResults(pRemoteFile, mCmd.toString());
    }
    
    public static List<String> egrep(RemoteFile pRemoteFile, List<String> pIncludeList)
    {
        return egrep(pRemoteFile, pIncludeList, 10);
    }
    
    /**
     * Passing null for the exclude list skips the grep -v stage.
     */
    public static List<String> egrep(RemoteFile pRemoteFile, List<String> pIncludeList, int pMaxSize)
    {
        return egrep(pRemoteFile, pIncludeList, null, pMaxSize);
    }
    
    public static List<String> grep(RemoteFile pRemoteFile, String pStr)
    {
        return grep(pRemoteFile, pStr, 10);
    }
    
    public static List<String> grep(RemoteFile pRemoteFile, String pStr, int pMaxSize)
    {
        return grep(pRemoteFile, Arrays.asList(pStr), pMaxSize);
    }
    
    public static List<String> grep(RemoteFile pRemoteFile, List<String> pGrepList)
    {
        return grep(pRemoteFile, pGrepList, 10);
    }
    
    /**
     * Each string adds one more grep stage, so a line must contain every string. As with egrep,
     * head limits the result.
     */
    public static List<String> grep(RemoteFile pRemoteFile, List<String> pGrepList, int pMaxSize)
    {
        if (pRemoteFile == null || ListUtil.isListNullOrEmpty(pGrepList))
        {
            return null;
        }
        
        StringBuffer cmd = new StringBuffer();
        cmd.append("cat " + pRemoteFile.getFullPath());
        for (String s : pGrepList)
        {
            cmd.append(" | grep \"" + s + "\"");
        }
        cmd.append(" | head -" + pMaxSize);
        return SshUtil.runCommandGetResults(pRemoteFile, cmd.toString());
    }
    
    public static List<String> getErrorsWarningsExceptions(RemoteFile pRemoteFile)
    {
        return getErrorsWarningsExceptions(pRemoteFile, 10);
    }
    
    public static List<String> getErrorsWarningsExceptions(RemoteFile pRemoteFile, int pMaxSize)
    {
        // Lines matching any of the three words are returned, capped by pMaxSize, with nothing
        // excluded.
        List<String> mList = Arrays.asList("ERROR","WARN","Exception");
        return egrep(pRemoteFile, mList, pMaxSize);
    }
    
    public static String getTimeStamp(RemoteFile pRemoteFile)
    {
        StringBuffer mCmd = new StringBuffer();
        // Fields 6 and 7 of the ls --full-time line hold the date and time only when the columns
        // are separated by single spaces, because cut splits on every space.
        mCmd.append("ls --full-time " + pRemoteFile.getDir() + pRemoteFile.getFilename());
        mCmd.append("| cut -d' ' -f6,7");
        sLogger.debug("mCmd=" + mCmd.toString());
        
        return SshUtil.runCommandGetResult(pRemoteFile, mCmd.toString());
    }
    
    /**
     * The command runs on the source's host only, so dest contributes just its directory and file
     * name.
     */
    public static void copy(RemoteFile source, RemoteFile dest)
    {
        StringBuffer cmd = new StringBuffer();
        cmd.append("cp " + source.getDir() + source.getFilename());
        cmd.append(" " + dest.getDir() + dest.getFilename());
        
        SshUtil.runCommand(source, cmd.toString());
    }
    
    public static void replaceText(RemoteFile pRemoteFile, String pOrigText, String pNewText)
    {
        StringBuffer cmd = new StringBuffer();
        cmd.append("cd " + pRemoteFile.getDir());
        // Only "/" is escaped, because it is the sed delimiter; any other regex or replacement
        // characters in the texts keep their meaning to sed.
        cmd.append("; sed 's/" + pOrigText.replace("/", "\\/") + "/" + pNewText.replace("/", "\\/") + "/g' " + pRemoteFile.getFilename());
        // The output goes to tmp.txt in the same directory and replaces the file only when sed
        // succeeds, because of &&.
        cmd.append(" > tmp.txt && mv tmp.txt " + pRemoteFile.getFilename());
        
        SshUtil.runCommand(pRemoteFile, cmd.toString());
    }
    
    public static void unzip(RemoteFile pRemoteFile)
    {
        // The extension check ignores case, so "A.ZIP" is unzipped. Any other name only logs a
        // warning.
        if (pRemoteFile.getFilename().toLowerCase().endsWith(".zip"))
        {
            String cmd = "cd " + pRemoteFile.getDir() + "; unzip " + pRemoteFile.getFilename();
            SshUtil.runCommand(pRemoteFile, cmd);
        }
        else
        {
            sLogger.warn("File type not supported for unzipping: " + pRemoteFile.getFilename());
        }
    }
    
    public static Map<String,String> getKeyValuePairs(RemoteFile pRemoteFile)
    {
        // Takes every line containing "=" and drops any line with "#" anywhere in it.
        // Integer.MAX_VALUE removes the usual 10-line cap.
        List<String> mLines = egrep(pRemoteFile, "=", "#", Integer.MAX_VALUE);
        
        if (mLines == null || mLines.size() == 0)
        {
            return null;
        }

        Map<String,String> mKeyValuePairs = null;
        
        for (String bLine : mLines)
        {
            // Only lines with exactly two parts count: "a = b" gives key "a" and value "b", while
            // "a=b=c" and "a=" are skipped. "a = " gives an empty value. For duplicate keys, the
            // later line wins.
            String[] bParts = bLine.split("=");
            if (bParts == null || bParts.length != 2)
            {
                continue;
            }
            
            // The map is created lazily, so null is returned both when there are no lines and when
            // none of them parse.
            if (mKeyValuePairs == null)
            {
                mKeyValuePairs = new HashMap<String,String>();
            }
            
            String bKey = bParts[0].trim();
            String bValue = bParts[1].trim();
            
            mKeyValuePairs.put(bKey, bValue);
        }
        
        return mKeyValuePairs;
    }
    
    public static String getKeysValue(RemoteFile pRemoteFile, String pKey)
    {
        Map<String,String> mKeyValuePairs = getKeyValuePairs(pRemoteFile);
        
        if (mKeyValuePairs == null || mKeyValuePairs.size() == 0)
        {
            return null;
        }

        // A missing key is logged as an error and returns null, the same result as a file with no
        // pairs.
        if (mKeyValuePairs.get(pKey) == null)
        {
            sLogger.error("key(" + pKey + ") does not exist in " + pRemoteFile.getFilename());
            return null;
        }
        
        return mKeyValuePairs.get(pKey);
    }
    
    public static List<String> getKeysValueAsList(RemoteFile pRemoteFile, String pKey)
    {
        return getKeysValueAsList(pRemoteFile, pKey, ",");
    }
    
    public static List<String> getKeysValueAsList(RemoteFile pRemoteFile, String pKey, String pDelim)
    {
        String mValue = getKeysValue(pRemoteFile, pKey);
        if (mValue == null)
        {
            return null;
        }
        // The delimiter is a regular expression, and the parts are not trimmed, e.g. "x, y" split
        // on "," gives "x" and " y".
        String[] values = mValue.split(pDelim);
        return Arrays.asList(values);
    }
    
    public static boolean doesKeyExist(RemoteFile pRemoteFile, String pKey)
    {
        String mCurrValue = getKeysValue(pRemoteFile, pKey);
        // A key whose value is empty, as in "a = ", counts as not existing.
        if (mCurrValue == null || mCurrValue.length() == 0)
        {
            return false;
        }
        
        return true;
    }
    
    public static void updateKeysValue(RemoteFile pRemoteFile, String pKey, String pNewValue)
    {
        if (!doesKeyExist(pRemoteFile, pKey))
        {
            sLogger.error("Key(" + pKey + ") does not exist in " + pRemoteFile.getFilename());
            return;
        }
        
        // The key is used as an egrep pattern, so it also matches other lines that contain it,
        // such as "port.ssl=1" for key "port". That returns several entries, and the update stops.
        List<String> mEntries = egrep(pRemoteFile, pKey, "#");
        
        if (mEntries == null || mEntries.size() == 0)
        {
            sLogger.error("Grep for Key(" + pKey + ") does not exist in " + pRemoteFile.getFilename());
            return;
        }
        
        if (1 < mEntries.size())
        {
            sLogger.error("More than one entry found for key(" + pKey + ")");
            return;
        }
        
        String mOldLine = mEntries.get(0);
        // The whole matched line is replaced, so the result always has the form "key = value" with
        // single spaces, whatever spacing the old line used.
        String mNewLine = pKey + " = " + pNewValue;
        
        replaceText(pRemoteFile, mOldLine, mNewLine);
    }
}
