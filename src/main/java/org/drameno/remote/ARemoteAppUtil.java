/*
 * Abstract base that holds the settings for controlling an application on remote servers: the
 * servers, the start, shutdown, process-check and kill command strings, the log files, and three
 * timeouts. The class runs no commands itself; it only stores these values and exposes them
 * through getters and setters. The constructor sets the servers and three of the commands, while
 * the log file list and kill command stay null until their setters are called.
 */
package org.drameno.remote;

import java.util.List;

import org.apache.log4j.Logger;
import org.drameno.util.QAToolsUtil;

public abstract class ARemoteAppUtil extends QAToolsUtil 
{
    private static Logger sLogger = Logger.getLogger(ARemoteAppUtil.class);
    
    /**
     * All three timeouts default to 60; no unit is set or checked here, and any int, including
     * zero or negatives, is accepted.
     */
    private int cTimeoutStart = 60;
    private int cTimeoutShutdown = 60;
    private int cTimeoutKill = 60;
    
    /**
     * The setter and the constructor store the caller's list reference, so later changes to that
     * list are seen through getServerList.
     */
    private List<RemoteConn> cServerList;
    private String cStartCommand;
    private String cShutdownCommand;
    private String cIsProcessRunningCommand;
    /**
     * Null until setLogFileList is called; callers must allow for a null list.
     */
    private List<RemoteFile> cLogFileList = null;
    /**
     * Null until setKillCommand is called; the constructor does not take a kill command.
     */
    private String cKillCommand = null;
    
    /**
     * The list reference is kept as passed, and null arguments are stored without any check.
     */
    public ARemoteAppUtil(
        List<RemoteConn> pRemoteConnections, 
        String pStartCommand,
        String pShutdownCommand,
        String pIsProcessRunningCommand)
    {
        cServerList = pRemoteConnections;
        
        cStartCommand = pStartCommand;
        cShutdownCommand = pShutdownCommand;
        
        cIsProcessRunningCommand = pIsProcessRunningCommand;
    }
    
    public int getTimeoutStart()
    {
        return cTimeoutStart;
    }

    public void setTimeoutStart(int pTimeoutStart)
    {
        this.cTimeoutStart = pTimeoutStart;
    }

    public int getTimeoutShutdown()
    {
        return cTimeoutShutdown;
    }

    public void setTimeoutShutdown(int pTimeoutShutdown)
    {
        this.cTimeoutShutdown = pTimeoutShutdown;
    }

    public int getTimeoutKill()
    {
        return cTimeoutKill;
    }

    public void setTimeoutKill(int pTimeoutKill)
    {
        this.cTimeoutKill = pTimeoutKill;
    }

    public List<RemoteConn> getServerList()
    {
        return cServerList;
    }

    public void setServerList(List<RemoteConn> pServerList)
    {
        this.cServerList = pServerList;
    }

    public String getStartCommand()
    {
        return cStartCommand;
    }
    
    public void setStartCommand(String pCmd)
    {
        cStartCommand = pCmd;
    }
    
    public String getShutdownCommand()
    {
        return cShutdownCommand;
    }
    
    public void setShutdownCommand(String pCmd)
    {
        cShutdownCommand = pCmd;
    }
    
    public String getIsProcessRunningCommand()
    {
        return cIsProcessRunningCommand;
    }

    public void setIsProcessRunningCommand(String pRunningCommand)
    {
        this.cIsProcessRunningCommand = pRunningCommand;
    }

    public List<RemoteFile> getLogFileList()
    {
        return cLogFileList;
    }

    public void setLogFileList(List<RemoteFile> pLogFileList)
    {
        cLogFileList = pLogFileList;
    }
    
    public String getKillCommand()
    {
        return cKillCommand;
    }
    
    public void setKillCommand(String pKillCommand)
    {
        cKillCommand = pKillCommand;
    }
}
