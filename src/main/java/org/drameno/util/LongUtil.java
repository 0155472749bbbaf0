package org.drameno.util;

import java.util.concurrent.ThreadLocalRandom;

import org.apache.log4j.Logger;

public class LongUtil extends QAToolsUtil {

	private static Logger sLogger = Logger.getLogger(IntUtil.class);

	private static long cUniqueLong = System.currentTimeMillis();
	

	// WARNING: use this method with caution, especially if you are in a loop and
	// if you expect to have a unique key at some later time.
	// the counter starts at the system time of class loading and is
	// incremented on each call, so its values could later collide
	// with values derived from the system time.
	public static synchronized long getUniqueLong() {
		return cUniqueLong++;
	}

	// counter starting at 0; unique only within the running process
	private static long cCounter = 0;
	public static synchronized long getUniqueLong2() {
		return (cCounter++);
	}

	public static long getRandomLong(long n)
	{
		long i = 0;
		try
		{
			i = ThreadLocalRandom.current().nextLong(n);
			sLogger.debug("getRandomLong("+n+") = "+i);
		}
		catch(IllegalArgumentException iae)
		{
			sLogger.error("Illegal Argument passed. "+iae.getLocalizedMessage());
		}
		
		return i;
	}
	
	
	public static long[] getRandomLongs(int arraysize, long maxlong)
	{
		long[] arr = new long[arraysize];
		for(int i=0; i < arraysize; i++)
		{
			arr[i] = getRandomLong(maxlong);
		}
		return arr;
	}

}
