/*
 * Exercises LocalFileUtil and LocalDirUtil against real files under target/local-test: writing,
 * appending and reading lines, reading keys and values from a properties file, and creating nested
 * folders. A missing file and an empty file both read as null rather than as an empty list.
 */
package org.drameno.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class LocalFileUtilTest {

  private static final LocalDir DIR = new LocalDir("target/local-test");

  @Test
  public void writeAppendAndReadLines() throws Exception {
    LocalDirUtil.createDir(DIR);
    LocalFile lf = new LocalFile(DIR, "lines.txt");
    // The constructor that takes a directory string joins it to the name with a single slash.
    assertEquals("target/local-test/lines.txt", new LocalFile("target/local-test", "lines.txt").getFullPath());

    LocalFileUtil.writeLines(lf, Arrays.asList("one", "two"));
    LocalFileUtil.appendLine(lf, "three");
    LocalFileUtil.appendLines(lf, Arrays.asList("four", "five"));
    assertTrue(LocalFileUtil.doesFileExist(lf));
    assertEquals(Arrays.asList("one", "two", "three", "four", "five"), LocalFileUtil.getLines(lf));
    // writeLines replaces the whole file, so the five earlier lines are gone.
    LocalFileUtil.writeLines(lf, "only");
    assertEquals(Arrays.asList("only"), LocalFileUtil.getLines(lf));

    LocalFile missing = new LocalFile(DIR, "missing.txt");
    assertFalse(LocalFileUtil.doesFileExist(missing));
    assertNull(LocalFileUtil.getLines(missing));
    LocalFile empty = new LocalFile(DIR, "empty.txt");
    // Deleting first makes createNewFile produce a zero-length file even when an earlier run left
    // one behind.
    new File(empty.getFullPath()).delete();
    new File(empty.getFullPath()).createNewFile();
    assertNull(LocalFileUtil.getLines(empty));
  }

  @Test
  public void propertiesFile() throws Exception {
    LocalDirUtil.createDir(DIR);
    LocalFile props = new LocalFile(DIR, "app.properties");
    // Keys come back sorted, a before b, although b was written first; spaces around = are dropped
    // and the comment line gives no key.
    LocalFileUtil.writeLines(props, Arrays.asList("# settings", "b = 2", "a=1"));
    assertEquals("1", LocalFileUtil.getPropertyValue(props, "a"));
    assertEquals("2", LocalFileUtil.getPropertyValue(props, "b"));
    assertNull(LocalFileUtil.getPropertyValue(props, "c"));
    assertEquals(Arrays.asList("a", "b"), LocalFileUtil.getKeys(props));
  }

  @Test
  public void foldersAndWorkingDirectory() throws Exception {
    // nanoTime gives each run a new path, so createDir has to make every missing level down to b.
    LocalDir nested = new LocalDir("target/local-test/" + System.nanoTime() + "/a/b");
    LocalDirUtil.createDir(nested);
    assertTrue(new File(nested.getDir()).isDirectory());
    // getPwd must name the project root, where pom.xml lives, so the tests have to run from there.
    assertTrue(new File(LocalDirUtil.getPwd(), "pom.xml").exists());
  }
}
