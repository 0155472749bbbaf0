/*
 * Base of the local path types; its static Info field triggers the banner initializer.
 */
package org.drameno.local;

import org.drameno.info.Info;

public class LocalConn {
  private static Info info = new Info();
  
  public LocalConn() {
  }
}
