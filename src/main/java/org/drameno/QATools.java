/*
 * Holds a static, process-wide info flag that starts off; enableInfo and disableInfo toggle it and
 * isInfoEnabled reads it.
 */
package org.drameno;

public class QATools {

	private static Boolean info = Boolean.FALSE;
	
	public static Boolean isInfoEnabled() {
		return info;
	}

	public static void enableInfo() {
		QATools.info = Boolean.TRUE;
	}	
	
	public static void disableInfo() {
		QATools.info = Boolean.FALSE;
	}
}
