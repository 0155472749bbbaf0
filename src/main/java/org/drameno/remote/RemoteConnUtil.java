/*
 * Static helper that runs the plain df command over SSH on the given connection and returns the
 * output lines that SshUtil collects.
 */
package org.drameno.remote;

import java.util.List;

import org.apache.log4j.Logger;
import org.drameno.util.QAToolsUtil;
import org.drameno.util.SshUtil;

/**
 * Remote connection utility methods
 */
public abstract class RemoteConnUtil extends QAToolsUtil
{
    private static Logger sLogger = Logger.getLogger(RemoteConnUtil.class);

    public static List<String> df(RemoteConn pRemoteConn)
    {
        return SshUtil.runCommandGetResults(pRemoteConn, "df");
    }
}
