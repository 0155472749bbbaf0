/*
 * Pairs a directory with a file name; getFullPath simply concatenates them, relying on the slash
 * that setDir appends.
 */
package org.drameno.local;

public class LocalFile extends LocalDir {
  private String filename;

  public LocalFile() {
    
  }
  
  /**
   * With only a name given, the file is placed under target/.
   */
  public LocalFile(String file) {
    setDir("target/");
    setFilename(file);
  }
  
  public LocalFile(String dir, String file) {
    super();
    setDir(dir);
    setFilename(file);
  }

  public LocalFile(LocalDir ld, String file) {
    super();
    setDir(ld.getDir());
    setFilename(file);
  }
  
  public String getFullPath() {
    return getDir() + getFilename();
  }

  public String getFilename() {
    return filename;
  }

  public void setFilename(String filename) {
    this.filename = filename;
  }



}
