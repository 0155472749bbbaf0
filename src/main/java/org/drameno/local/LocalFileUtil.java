/*
 * Static helpers that read and write text and properties files located by a LocalFile's full path.
 * The readers return null rather than an empty list when there is nothing to return, and the
 * writers overwrite the file. Appending is built from both: it reads the current lines, then
 * writes the whole list back.
 */
package org.drameno.local;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.drameno.util.QAToolsUtil;

public class LocalFileUtil extends QAToolsUtil {
  
  /**
   * Any failure to open the path for reading, not just absence, yields false; the stream is closed
   * straight away.
   */
  public static boolean doesFileExist(LocalFile lf) {
    try {
      FileInputStream fstream = new FileInputStream(lf.getFullPath());
      DataInputStream in = new DataInputStream(fstream);
      in.close();
      return true;
    } catch (Exception e) {
      return false;
    }    
  }
  
  public static List<String> getLines(LocalFile lf) throws Exception {
    if(!doesFileExist(lf)) {
      System.out.println(lf.getFullPath() + " does not exist");
      
      // A missing file is reported on standard output and gives null, not an exception.
      return null;
    }
    List<String> mLines = new ArrayList<String>();
    
    try {
      FileInputStream fstream = new FileInputStream(lf.getFullPath());
      DataInputStream in = new DataInputStream(fstream);
      BufferedReader br = new BufferedReader(new InputStreamReader(in));
      String strLine;
      while ((strLine = br.readLine()) != null) {
        mLines.add(strLine);
      }
      in.close(); // Frees file when done
    } catch (Exception e) {
      System.err.println("Error: " + e.getMessage());
      throw new Exception(e);
    }
    // An existing but empty file also gives null, so callers must treat null as having no lines.
    if(mLines == null || mLines.size() == 0) {
      return null;
    }
    return mLines;
    
    
  }

  public static String getPropertyValue(LocalFile lf, String key) throws Exception {
    Properties props = new Properties();
    try (FileInputStream in = new FileInputStream(lf.getFullPath())) {
      props.load(in);
      // Returns null when the key is absent; a missing file surfaces as a wrapped IOException.
      return props.getProperty(key);
    } catch (IOException e) {
      e.printStackTrace();
      throw new Exception(e);
    }

  }

  public static List<String> getKeys(LocalFile lf) throws Exception {
    Properties props = new Properties();
    List<String> mKeys = new LinkedList<String>();
    
    try (FileInputStream in = new FileInputStream(lf.getFullPath())) {
      props.load(in);
      for(String s : props.stringPropertyNames()) {
        mKeys.add(s);
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw new Exception(e);
    }
    if(mKeys == null || mKeys.size() == 0) {
      return null;
    }
    // Keys are sorted in natural String order, so b, A, a becomes A, a, b; having no keys gives
    // null.
    Collections.sort(mKeys);
    return mKeys;
  }

  public static void writeLines(LocalFile lf, String str) throws Exception {
    List<String> list = new LinkedList<String>();
    list.add(str);
    writeLines(lf, list);
  }

  public static void writeLines(LocalFile lf, List<String> lines) throws Exception {
    // Null or empty input returns without touching the file, so an empty list never truncates an
    // existing file.
    if(lf == null || lines == null || lines.size() == 0) {
      return;
    }
    // FileWriter without the append flag truncates the file; each line gets a trailing newline and
    // is encoded in the platform default charset.
    FileWriter fstream = new FileWriter(lf.getFullPath());
    BufferedWriter out = new BufferedWriter(fstream);
    for (String line : lines) {
      out.write(line + "\n");
    }
    out.close(); // Frees file when done
    
  }

  public static void appendLine(LocalFile lf, String str) throws Exception {
    List<String> list = new LinkedList<String>();
    list.add(str);
    appendLines(lf, list);
  }
  
  public static void appendLines(LocalFile lf, List<String> lines) throws Exception {
    List<String> list = new LinkedList<String>();
    // getLines returns null for a missing or empty file
    List<String> existing = getLines(lf);
    if(existing != null) {
      list.addAll(existing);
    }
    list.addAll(lines);
    // For a file holding a and b, appending c rewrites it as a, b, c; a missing file is reported
    // by getLines and then created.
    writeLines(lf, list);
  }

 
} // End LocalFileUtil
