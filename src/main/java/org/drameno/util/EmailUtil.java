/*
 * Empty utility class that inherits QAToolsUtil and adds no members.
 */
package org.drameno.util;

public class EmailUtil extends QAToolsUtil
{

}
