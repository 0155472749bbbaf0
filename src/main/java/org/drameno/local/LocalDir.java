/*
 * Holds one directory path; setDir appends a trailing slash when absent, so file names can be
 * concatenated directly.
 */
package org.drameno.local;

public class LocalDir extends LocalConn {
  private String dir;
  
  public LocalDir() {
    
  }
  
  public LocalDir(String d) {
    setDir(d);
  }
  
  public String getDir() {
    return dir;
  }

  public void setDir(String dir) {
    if(!dir.endsWith("/")) {
      dir = dir + "/";
    }
    this.dir = dir;
  }

}
