package org.drameno.local;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.drameno.util.QAToolsUtil;

public class LocalDirUtil extends QAToolsUtil {

  
  // Writing a placeholder file makes the directory exist
  public static void createDir(LocalDir ld) {
    // A null LocalDir, null dir or empty dir does nothing.
    if(ld == null || ld.getDir() == null || ld.getDir().length() == 0) {
      return;
    }    
    // commons-io creates missing parent directories when writing. A tmp.txt containing "foobar" is
    // left behind, and write errors are printed.
    File mTmpFile = new File(ld.getDir() + "tmp.txt");
    try {
      FileUtils.writeStringToFile(mTmpFile, "foobar", "utf-8");
    } catch (Exception ex) {      
      ex.printStackTrace();
    }    
    
  }
  
  /**
   * Canonical path of the process working directory. May throw an IOException.
   */
  public static String getPwd() throws Exception {
    File f = new File(".");
    return f.getCanonicalPath();
  }
  
  
  
}
