/*
 * Returns true for a null or zero-length string; a lone space counts as non-empty.
 */
package org.drameno.util;

public class StringUtil extends QAToolsUtil
{

	public static boolean isStrNullOrEmpty(String str)
	{
		if ((str != null) && (0 != str.length()))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

}
