package org.drameno.util;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.drameno.remote.RemoteConn;

public class SshUtil extends QAToolsUtil
{

	private static Logger sLogger = Logger.getLogger(SshUtil.class);

	private static final int SSH_PORT = 22;
	private static final int BUFFER_SIZE = 1024;	// 1K
	
	private static final int PAUSE_DURATION = 1000;	// 1 sec

	private static final String KNOWN_HOSTS = "~/.ssh/known_hosts";


	 /**
	  * Runs the specified command on the remote host and waits for it to finish.
	  * @param rc the remote connection to use
	  * @param command the command to execute
	  */
	 public static void runCommand(RemoteConn rc, String command)
	 {
		 doCommandGetResults(rc, command);
	 }

	 
	 /** 
	  * Runs the specified command on the remote host and waits for it to finish, then return null or ONE line of result
	  * @param rc the remote connection to use
	  * @param command the command to execute
	  * @return null or ONE string line of clean result
	  */
	public static String runCommandGetResult(RemoteConn rc, String command)
	{
		return doCommandGetResult(rc, command);
	}
	
	 /** 
	  * Runs the specified command on the remote host and waits for it to finish, then return null or ARRAY of list Strings (for multiline) of clean result
	  * @param rc the remote connection to use
	  * @param command the command to execute
	  * @return null or ARRAY of list Strings (for multiline) of clean result
	  */
	public static List<String> runCommandGetResults(RemoteConn rc, String command)
	{
		return doCommandGetResults(rc, command);
	}
	
	private static String doCommandGetResult(RemoteConn rc, String command)
	{
		List<String> mResults = doCommandGetResults(rc, command);
		
		if ((mResults == null) || (0 == mResults.size()))
		{
			return null;
		} else {
			if (1 < mResults.size())
			{
				sLogger.warn("Expected 1 result but got "+mResults.size()+" results.");
				return mResults.get(0);
			} else {
				return mResults.get(0);
			}
		}
	}
	
	private static List<String> doCommandGetResults(RemoteConn rc, String command)
	{
		boolean mPass = true;
		StringBuffer mResult = new StringBuffer("");
		Session session = null;

		try
	      {
	        JSch jsch=new JSch();
	        jsch.setKnownHosts(KNOWN_HOSTS);

	        session=jsch.getSession(rc.getUser(), rc.getHost(), SSH_PORT);
	        SSHUserInfo ui = new SSHUserInfo();
	        ui.setPassword(rc.getPassword());
	        session.setUserInfo(ui);
	        
	        session.connect();

	        Channel channel=session.openChannel("exec");
	        ((ChannelExec) channel).setCommand(command);

	        // X Forwarding
	        channel.setXForwarding(true);

	        channel.setInputStream(System.in);

	        ((ChannelExec) channel).setErrStream(System.err);

	        InputStream in= channel.getInputStream();

	        channel.connect();

	        byte[] tmp=new byte[BUFFER_SIZE];
	        while (true) {
	            while (in.available() > 0) {
	                int i = in.read(tmp, 0, BUFFER_SIZE);
	                if (i < 0)
	                    break;

	                mResult.append(new String(tmp, 0, i));
	            }

	            if (channel.isEOF()) {
	            	if ( in.available() > 0) {
	            		continue;
	            	}
	                channel.disconnect();
	                session.disconnect();
	            	break;
	            }

	            try
	            {
	            	Thread.sleep(PAUSE_DURATION);
	            }
	            catch(Exception ee)
	            {
	            	String bMsg = "sshUtil.runCommand("+rc.getHost()+", "+rc.getUser()+","+command+") ee="+ee;
	    		    System.out.println(bMsg);
	                mPass = false;
	            }
	        }
	        
	      }
	      catch (Exception e)
	      {
	    		String bMsg = "sshUtil.runCommand("+rc.getHost()+", "+rc.getUser()+","+command+") e="+e;
	    		System.out.println(bMsg);
	      	throw new RuntimeException(bMsg, e);
	      }
	      finally
	      {
	    	  if (session != null)
	    	  {
	    		  session.disconnect();
	    	  }
	      }
	      
	      if (mPass)
	      {
	    	  return parseResultsForNewlines(mResult.toString().trim());
	      }
	      return null;
	}

	
	private static List<String> parseResultsForNewlines(String s)
	{
	        String lines[] = s.split("\n");
	        if ((lines == null) || (lines.length == 0))
	        {
	        	return null;
	        }
	        List<String> mResults = new ArrayList<String>();
	        for(int i=0; i<lines.length; i++)
	        {
	        	String line = lines[i].trim();
	        	if ((line == null) || (line.length() == 0))
	        	{
	        		continue;
	        	}
	        	mResults.add(lines[i]);
	        }
	        if ((mResults == null) || (mResults.size() == 0))
	        {
	        	return null;
	        }
	    	
	    	return mResults;
	
	}

	   private static class SSHUserInfo implements UserInfo, UIKeyboardInteractive
	   {
	     private String password=null;
	     public String getPassword(){ return password; }
	     public void setPassword(String passwd){ password=passwd; }

	     // only asked to accept an unknown or changed host key: refuse it
	     public boolean promptYesNo(String str){
	       return false;
	     }
	     
	     public String getPassphrase() { return null; }
	     
	     public boolean promptPassphrase(String message)
	     {
	       return true;
	     }
	     public boolean promptPassword(String message)
	     {
	       if(password!=null)
	       {
		 return true;
	       }
	       return false;
	     }
	     
	     public void showMessage(String message)
	     {
	     }

		public String[] promptKeyboardInteractive(String destination, String name,
				String instruction, String[] prompt, boolean[] echo) {
			return null;
		}
	  }


}
