/*
 * Checks that Info writes its banner, a text file and an HTML file under target only when
 * QATools.enableInfo() has run before Info's static setup. Each call to loadInfoAfresh uses a new
 * class loader, because a static block runs once per loader.
 */
package org.drameno.info;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

public class InfoTest {

  private static final File TXT = new File("target/QATools.org-info.txt");
  private static final File HTML = new File("target/QATools.org-info.html");

  /**
   * Loads the built classes in a class loader of their own, so that Info's static block runs
   * again, optionally after QATools.enableInfo(). Returns what it printed.
   */
  private static String loadInfoAfresh(boolean enable) throws Exception {
    URL classes = Info.class.getProtectionDomain().getCodeSource().getLocation();
    // Using the system loader's parent as parent means the built classes are found only through
    // this new loader, so they load again instead of reusing the copies already loaded.
    URLClassLoader loader = new URLClassLoader(new URL[] {classes}, ClassLoader.getSystemClassLoader().getParent());
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try {
      if (enable) {
        Class.forName("org.drameno.QATools", true, loader).getMethod("enableInfo").invoke(null);
      }
      // Loading LocalFile with initialization turned on is what sets off Info's static block here.
      Class.forName("org.drameno.local.LocalFile", true, loader);
    } finally {
      System.setOut(out);
      // System.out is restored in finally even if loading throws, and closing the loader releases
      // the class files it opened.
      loader.close();
    }
    return printed.toString();
  }

  @Test
  public void bannerIsWrittenOnlyWhenEnabledFirst() throws Exception {
    // The old output files are deleted so that their presence afterwards proves this run wrote
    // them.
    TXT.delete();
    HTML.delete();
    assertFalse(loadInfoAfresh(false).contains("QATools.org"));
    assertFalse(TXT.exists() || HTML.exists());

    assertTrue(loadInfoAfresh(true).contains("<br>### QATools.org"));
    assertTrue(TXT.exists());
    String html = new String(java.nio.file.Files.readAllBytes(HTML.toPath()), "UTF-8");
    assertTrue(html.contains("../src/main/resources/cnn.gif"));
    // The HTML refers to the image by a path relative to target, and that path has to resolve to
    // an existing file.
    assertTrue(new File("target", "../src/main/resources/cnn.gif").exists());
  }
}
