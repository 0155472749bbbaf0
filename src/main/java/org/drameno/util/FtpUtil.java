/*
 * Holds one logger and one FTPClient, both static and created when the class loads.
 */
package org.drameno.util;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.log4j.Logger;

public class FtpUtil extends QAToolsUtil
{

	private static Logger logger = Logger.getLogger(FtpUtil.class);
	private static FTPClient client = new FTPClient();

}
