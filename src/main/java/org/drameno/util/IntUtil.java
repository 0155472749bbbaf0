/*
 * Draws uniform random ints in [0, n), one at a time or as an array filled by repeated single
 * draws.
 */
package org.drameno.util;

import java.util.Random;

import org.apache.log4j.Logger;

public abstract class IntUtil extends QAToolsUtil
{

	 private static Logger sLogger = Logger.getLogger(IntUtil.class);

	
	public static int getRandomInt(int n)
	{
		int i = 0;
		try
		{
			Random r = new Random();
			i = r.nextInt(n);
			sLogger.debug("getRandomInt("+n+") = "+i);
		}
		catch(IllegalArgumentException iae)
		{
			// nextInt throws for n <= 0, so i stays 0: getRandomInts(3, 0) returns {0, 0, 0} with
			// three logged errors.
			sLogger.error("Illegal Argument passed. "+iae.getLocalizedMessage());
		}
		
		return i;
	}
	
	
	public static int[] getRandomInts(int arraysize, int maxint)
	{
		int[] arr = new int[arraysize];
		for(int i=0; i < arraysize; i++)
		{
			arr[i] = getRandomInt(maxint);
		}
		return arr;
	}
	
}
