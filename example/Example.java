package example;

import org.drameno.dto.Bar;
import org.drameno.dto.Car;
import org.drameno.dto.Foo;
import org.drameno.factory.AllPairs;
import org.drameno.validator.Validator;

/**
 * A user's program: soft checks that write the HTML report, then the all-pairs rows of three
 * presets. Run it from the project's root (see README.md).
 */
public class Example {

  public static void main(String[] args) {
    try {
      testSoftChecks();
    } catch (Exception e) {
      System.out.println("Validator said: " + e.getMessage());
    }
    System.out.println("Report: target/QATools.org-detailReport.html");

    Object[][] rows = AllPairs.allPairs(Foo.FOOS, Bar.BARS, Car.CARS);
    AllPairs.print(rows);
  }

  // StackUnwinder names the test case after the calling method whose name starts with "test".
  static void testSoftChecks() throws Exception {
    Validator v = new Validator();
    v.assertEquals("sum", 4, 2 + 2);
    v.assertTrue("list is empty", Foo.FOOS.isEmpty());
    v.assertContains("presets", Bar.B1, Bar.BARS);
    v.junitAssertNoErrors();
  }
}
