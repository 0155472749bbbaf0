/*
 * Blocking sleeps in seconds or minutes, where sleepMins converts to seconds and delegates to
 * sleepSec.
 */
package org.drameno.util;

import org.apache.log4j.Logger;

public abstract class ThreadUtil extends QAToolsUtil {

	private static Logger sLogger = Logger.getLogger(ThreadUtil.class);


	public static void sleepSec(int aSec) {
		sLogger.info("sleep " + aSec + "sec");
		try {
			// A negative duration makes Thread.sleep throw IllegalArgumentException, which the
			// catch below only logs.
			Thread.sleep(aSec * 1000);
		} catch (Exception e) {
			sLogger.error(e.toString());
			if (e instanceof InterruptedException) {
				// Thread.sleep clears the interrupt flag when it throws, so this sets it again for
				// callers to see.
				Thread.currentThread().interrupt();
			}
		}
	}

	public static void sleepMins(int aMin) {
		sleepSec(aMin * 60);
	}

}
