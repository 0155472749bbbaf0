/*
 * Builds a fixed text banner and an HTML variant of it. On first class initialization it prints
 * the banner and writes both forms to files, but only when QATools.isInfoEnabled returns true.
 * getInfo supplies the lines, getHtmlInfo wraps them in a page skeleton, and the two "2" methods
 * join either list into one string.
 */
package org.drameno.info;

import java.util.LinkedList;
import java.util.List;

import org.drameno.QATools;
import org.drameno.local.LocalFile;
import org.drameno.local.LocalFileUtil;

public class Info {
  static {
    // Runs once, on the first use of Info, so the check must already be switched off before any
    // class holding an Info field is loaded.
    if (QATools.isInfoEnabled()) {
      System.out.println(Info.getInfo2());
      try {
        // The single-name constructor puts both files under target/; any exception while writing
        // is ignored, so class initialization still completes.
        LocalFile lf = new LocalFile("QATools.org-info.txt");
        LocalFile lf2 = new LocalFile("QATools.org-info.html");
        // The string is passed as one element, so the file gets its embedded newlines as is plus
        // one trailing newline.
        LocalFileUtil.writeLines(lf, Info.getInfo2());
        LocalFileUtil.writeLines(lf2, Info.getHtmlInfo2());
      } catch (Exception e) {

      }
    }
  }
  
  public static String getMiniInfo() {
    return "QATools.org - We Help You Master Your Test Automation";
  }
  
  public static List<String> getInfo() {
    List<String> list = new LinkedList<String>();
    list.add("#############################################################################");
    list.add("### Alex Carter presents");
    list.add("### QATools.org");
    list.add("###");
    list.add("### We Help You Lower Your QA Costs");
    list.add("### Specializing in Functional & Integration Test Automation ");
    list.add("###          using Maven Java Junit TestNG");
    list.add("###");
    list.add("###");
    list.add("### We want you to be aware of the FREE resources available to help you:");
    list.add("### Follow us on: QATools.org, Twitter, Facebook, LinkedIn");
    list.add("###");
    list.add("### Upcoming Blog Topics:");
    list.add("###          -FREE Software Testing APIs for Maven Users");
    list.add("###          -How to Reduce QA Cycles & Save You Time (TM)");
    list.add("###          -How to do this Automatically to Your Legacy Frameworks WITHOUT Major Refactoring (TM)");
    list.add("###          -What to do if You use TestNG");
    list.add("###          -Preventing False Positives");
    list.add("###          -Making Sense of a Messy Junit Report");
    list.add("###          -FUVorite Design Patterns for Mastering Test Automation (TM)");
    list.add("###          -Double Duty Design for Mastering Functional & Integration Test Automation (TM)");
    list.add("###          -Add Some Juice to your DTOs, DALs & JUnit Reports (TM)");
    list.add("###                    This Will Save You TONS of Investigation Time");
    list.add("###");
    list.add("### Make sure to Join My Community so you Don't Miss Anything!! - QATools.org");
    list.add("###");
    list.add("### To disable this message do this in your test setUp");
    list.add("### BEFORE invoking any of the other QATools.org APIs");
    list.add("###          QATools.disableInfo();");
    list.add("###");
    list.add("### Copyright 2012 QATools.org");
    list.add("#############################################################################");
    return list;
  }
  
  /**
   * Each line is prefixed with a newline and a <br> tag, so the result starts with a newline and
   * the plain-text output carries the tags too.
   */
  public static String getInfo2() {
    StringBuffer sb = new StringBuffer();
    for (String s : getInfo()) {
      sb.append("\n<br>" + s);
    }
    return sb.toString();
  }
  
  /**
   * Head and image markup come first, then the getInfo lines, then the closing tags; getHtmlInfo2
   * prefixes each of these with a newline and <br>.
   */
  public static List<String> getHtmlInfo() {
    List<String> info = new  LinkedList<String>();
    info.add("<html><head><title>QATools.org-info.html</title></head><body>");
    info.add("<img src=\"../src/main/resources/cnn.gif\"<br>");
    info.addAll(getInfo());
    info.add("</body></html>");
    return info;
  }
  
  public static String getHtmlInfo2() {
    StringBuffer sb = new StringBuffer();
    for (String s : getHtmlInfo()) {
      sb.append("\n<br>" + s);
    }
    return sb.toString();
  }

  
}
