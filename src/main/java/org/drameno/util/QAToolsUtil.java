/*
 * Common base of these util classes, holding one static Info created when the class loads.
 */
package org.drameno.util;

import org.drameno.info.Info;

public class QAToolsUtil
{
	private static Info info = new Info();

}
