/*
 * Creating the static Info field on class load runs Info's banner initializer.
 */
package org.drameno.factory;

import org.drameno.info.Info;

public class QAToolsFactory {

  private static Info info = new Info();

}
