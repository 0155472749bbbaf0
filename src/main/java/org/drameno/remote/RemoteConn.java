/*
 * Holds the host, user and password that SshUtil and the remote helpers read to reach a machine
 * over SSH; each field stays null until its setter runs.
 */
package org.drameno.remote;

/**
 * Remote Connection
 */
public class RemoteConn
{
    private String host;
    private String user;
    private String password;
    
    public RemoteConn()
    {
    }

    public String getHost()
    {
        return host;
    }

    public void setHost(String pHost)
    {
        host = pHost;
    }

    public String getUser()
    {
        return user;
    }

    public void setUser(String pUser)
    {
        user = pUser;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String pPassword)
    {
        password = pPassword;
    }
}
