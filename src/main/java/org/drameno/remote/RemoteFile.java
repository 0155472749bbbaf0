/*
 * Extends a remote directory with a file name, giving a complete remote file location. Every
 * constructor routes the directory through setDir, so getFullPath can join the directory and the
 * name without adding a separator.
 */
package org.drameno.remote;

/**
 * Remote File
 */
public class RemoteFile extends RemoteDir
{
    private String filename;
    
    public RemoteFile()
    {
    }
    
    public RemoteFile(String pHost, String pUser, String pPassword, String pDir, String pFilename)
    {
        setHost(pHost);
        setUser(pUser);
        setPassword(pPassword);
        setDir(pDir);
        setFilename(pFilename);
    }
    
    public RemoteFile(RemoteConn pRemoteConn, String pDir, String pFilename)
    {
        setHost(pRemoteConn.getHost());
        setUser(pRemoteConn.getUser());
        setPassword(pRemoteConn.getPassword());
        
        setDir(pDir);
        setFilename(pFilename);
    }
    
    /**
     * getDir already ends with a slash, so setDir leaves it as it is.
     */
    public RemoteFile(RemoteDir pRemoteDir, String pFilename)
    {
        setHost(pRemoteDir.getHost());
        setUser(pRemoteDir.getUser());
        setPassword(pRemoteDir.getPassword());
        
        setDir(pRemoteDir.getDir());
        setFilename(pFilename);
    }

    /**
     * Relies on the trailing slash that setDir adds, e.g. dir "/tmp" and file "a.log" give
     * "/tmp/a.log". A null file name appears as "null".
     */
    public String getFullPath()
    {
        return getDir() + getFilename();
    }
    
    public String getFilename()
    {
        return filename;
    }

    public void setFilename(String filename)
    {
        this.filename = filename;
    }
}
