/*
 * Adds a directory path to a remote connection's host, user and password. The path is normalised
 * to end in a slash so other code can append file names directly.
 */
package org.drameno.remote;

/**
 * Remote Directory
 */
public class RemoteDir extends RemoteConn
{
    private String dir;
    
    public RemoteDir()
    {
    }
    
    /**
     * The connection fields go through setters, so the directory gets its trailing slash here too.
     */
    public RemoteDir(String pHost, String pUser, String pPassword, String pDir)
    {
        setHost(pHost);
        setUser(pUser);
        setPassword(pPassword);
        setDir(pDir);
    }
    
    public RemoteDir(RemoteConn pRemoteConn, String pDir)
    {
        setHost(pRemoteConn.getHost());
        setUser(pRemoteConn.getUser());
        setPassword(pRemoteConn.getPassword());
        
        setDir(pDir);
    }

    public String getDir()
    {
        return dir;
    }

    /**
     * Ensures a trailing slash, e.g. "/var/log" becomes "/var/log/". A null argument throws
     * NullPointerException at endsWith.
     */
    public void setDir(String pDir)
    {
        if (!pDir.endsWith("/"))
        {
            pDir = pDir + "/";
        }
        
        dir = pDir;
    }
}
