/*
 * Exercises Validator's soft checks: failed checks are collected as errors and thrown only when
 * junitAssertNoErrors or throwRuntimeExceptionIfErrors runs, numbered and formatted, with any
 * debug lines added. Print formats, error and debug options, string cleaning and null-equivalence
 * settings are static, so restoreDefaults resets them after each test and is also called mid-test
 * between scenarios. The tests cover formatting, static debug data, string cleaning, numeric and
 * list comparison edges, and immediate exceptions.
 */
package org.drameno.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.drameno.validator.Validator.DebugOption;
import org.drameno.validator.Validator.ErrorOption;
import org.drameno.validator.Validator.PrintFormat;
import org.drameno.validator.Validator.StringCleaningOption;
import org.junit.After;
import org.junit.Test;

public class ValidatorTest {

    /**
     * The separator row that HASH_MARKS puts above and below each heading.
     */
    private static final String HASH = "##################################";

    /** Validator's settings are static: every test leaves the defaults behind. */
    @After
    public void restoreDefaults() {
        Validator.setPrintFormats(Arrays.asList(PrintFormat.NEWLINE, PrintFormat.NUMBER_ERRORS));
        Validator.setErrorOption(ErrorOption.SUREFIRE_FULL);
        Validator.setDebugOption(DebugOption.EVERYWHERE);
        Validator.setStringCleaningOptions(null);
        Validator.setNullEquivalenceStrings(null);
        Validator.resetStaticProperties();
    }

    /**
     * Returns the thrown message, or null when the validator had no errors.
     */
    private static String message(Validator v) {
        try {
            v.junitAssertNoErrors();
        } catch (Exception e) {
            return e.getMessage();
        }
        return null;
    }

    @Test
    public void softChecksThrowOnceWithEveryError() {
        Validator v = new Validator();
        // Errors are numbered in the order the checks failed; the passing assertTrue adds nothing
        // between count and name.
        v.assertEquals("count", 1, 2);
        v.assertTrue("flag", true);
        v.assertEquals("name", "x", "y");
        // A name and value pair prints as name = value under the debug heading.
        v.addDebug("id", 5);
        assertEquals("\n### Error details\n(1) count expected:'1' but was:'2'\n(2) name expected:'x' but was:'y'"
                + "\n### Debug / Contextual Information\n(1) id = 5\n", message(v));

        Validator passing = new Validator();
        passing.assertFalse("off", false);
        passing.assertNotNull("object", "o");
        // With no failures junitAssertNoErrors throws nothing, so the helper returns null.
        assertNull(message(passing));

        Validator runtime = new Validator();
        runtime.fail("always");
        try {
            // The same numbered format comes back, but in an unchecked exception.
            runtime.throwRuntimeExceptionIfErrors();
            fail("no RuntimeException");
        } catch (RuntimeException e) {
            assertEquals("\n(1) always\n", e.getMessage());
        }
    }

    @Test
    public void printFormatsAndOptions() {
        // BR prefixes each line with <br>, HASH_MARKS frames each heading, and without
        // NUMBER_ERRORS the errors carry no (1).
        Validator.setPrintFormats(Arrays.asList(PrintFormat.HASH_MARKS, PrintFormat.BR, PrintFormat.NEWLINE));
        Validator v = new Validator();
        v.fail("first");
        v.addDebug("d");
        assertEquals("\n<br>" + HASH + "\n<br>### Error details\n<br>" + HASH + "\n<br>first"
                + "\n<br>" + HASH + "\n<br>### Debug / Contextual Information\n<br>" + HASH + "\n<br>d\n", message(v));

        // Resetting first means only the two options set next differ from the defaults.
        restoreDefaults();
        Validator.setErrorOption(ErrorOption.SUREFIRE_SHORT);
        Validator.setDebugOption(DebugOption.QATOOLS_DETAIL_REPORT_ONLY);
        Validator shortened = new Validator();
        shortened.fail("first");
        shortened.fail("second");
        shortened.addDebug("kept out");
        // SUREFIRE_SHORT keeps only the first error and points to the detail report for the rest,
        // and QATOOLS_DETAIL_REPORT_ONLY keeps the debug line out of the message.
        assertEquals("\n<br>first\n... more ... see target/QATools.org-detailReport.html\n", message(shortened));

        restoreDefaults();
        Validator.setPrintFormats(Collections.<PrintFormat>emptyList());
        Validator unformatted = new Validator();
        unformatted.fail("bare");
        // With no formats the message is the bare error plus a newline, with no headings or
        // numbers.
        assertEquals("bare\n", message(unformatted));
    }

    @Test
    public void staticDebugs() {
        // Before enableStaticDebugging, static debug lines are discarded.
        Validator.addStaticDebug("dropped");
        assertNull(new Validator().getDebugs());

        Validator.enableStaticDebugging();
        Validator.addStaticDebug("context", "shared");
        Validator first = new Validator();
        first.fail("one");
        // The static debug line appears in the first validator's message.
        assertTrue(message(first).endsWith("\n(1) context = shared\n"));
        Validator second = new Validator();
        second.fail("two");
        // The second validator's message has no debug section, so the static debug line did not
        // carry over to it.
        assertEquals("\n(1) two\n", message(second));
    }

    @Test
    public void stringCleaning() {
        Validator plain = new Validator();
        plain.assertEquals("plain", "a", " a");
        // Without cleaning options a leading space makes the strings differ.
        assertEquals(Arrays.asList("plain expected:'a' but was:' a'"), plain.getErrors());

        // With TRIM and REMOVE_DUPLICATE_SPACES, "  a     b " cleans to "a b" and passes; a
        // failure shows the cleaned value followed by the raw one in brackets, as in y(  y ).
        Validator.setStringCleaningOptions(Arrays.asList(StringCleaningOption.TRIM, StringCleaningOption.REMOVE_DUPLICATE_SPACES));
        // A value equal to none after cleaning counts as null, so " none " passes assertNull and
        // null against none passes assertEquals.
        Validator.setNullEquivalenceString("none");
        Validator v = new Validator();
        v.assertEquals("same", "a b", "  a     b ");
        v.assertNull("null-equivalent", " none ");
        v.assertEquals("null-equivalent pair", (String) null, "none");
        v.assertEquals("differs", "x", "  y ");
        v.assertNull("not null", "y  z");
        // A blank string cleans to empty while none cleans to null, and each failure message says
        // which.
        v.assertStrNotNullNotEmpty("blank", "   ");
        v.assertStrNotNullNotEmpty("none", "none");
        assertEquals(Arrays.asList("differs expected:'x' but was:'y(  y )'",
                "not null expected null, but was not null - y z(y  z)",
                "blank expected notNullNotEmpty, but was empty - (   )",
                "none expected notNullNotEmpty, but was null - null(none)"), v.getErrors());
    }

    @Test
    public void comparisonEdges() {
        Validator v = new Validator();
        // 1.05 lies within 0.1 of 1.0 and passes, and equal infinities pass with zero tolerance,
        // but NaN, or infinity against a finite value, fails.
        v.assertEquals("near", 1.0, 1.05, 0.1);
        v.assertEquals("infinite", Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, 0.0);
        v.assertEquals("nan", 1.0, Double.NaN, 0.1);
        v.assertEquals("inf", Double.POSITIVE_INFINITY, 1.0, 0.1);
        // Both ends of the range are inclusive: 1 and 5 pass, 6 fails.
        v.assertRange("low", 1, 5, 1);
        v.assertRange("high", 1, 5, 5);
        v.assertRange("above", 1, 5, 6);
        // The check needs the first value strictly below the second: 3 < 4 passes, 4 < 4 fails.
        v.assertGreaterThan("bigger", 3, 4);
        v.assertGreaterThan("equal", 4, 4);
        v.assertContains("in", "b", Arrays.asList("a", "b"));
        // A null list and an empty list fail with different messages.
        v.assertContains("null list", "b", null);
        v.assertContains("empty list", "b", Collections.<String>emptyList());
        // As the messages show, assertStrContainsStr checks that the first string contains the
        // second, and assertStrContainsStr2 the reverse.
        v.assertStrContainsStr("long null", null, "a");
        v.assertStrContainsStr2("short null", null, "abc");
        assertEquals(Arrays.asList("nan expected:'1.0' but was:'NaN'",
                "inf expected:'Infinity' but was:'1.0'",
                "above - expected range:'1-5', actual:'6'",
                "equal 4 NOT < 4",
                "null list actual is NULL",
                "empty list actual size is zero",
                "long null expected 'null' does NOT contain actual 'a'",
                "short null actual 'abc' does NOT contain expected 'null'"), v.getErrors());
        // Failed scalar checks add no debug lines.
        assertNull(v.getDebugs());

        Validator lists = new Validator();
        lists.assertEquals("same", Arrays.<Object>asList(1, 2), Arrays.<Object>asList(1, 2));
        lists.assertEquals("size", Arrays.<Object>asList(1, 2), Arrays.<Object>asList(1));
        lists.assertEquals("items", Arrays.<Object>asList(1, 2), Arrays.<Object>asList(1, 3));
        // Two null lists count as equal, and null items are compared without throwing.
        lists.assertEquals("nulls", (List<Object>) null, null);
        lists.assertEquals("null item", Arrays.<Object>asList(null, 2), Arrays.<Object>asList(null, 3));
        assertEquals(Arrays.asList("size expected.size=2, actual.size=1", "items, expected.list does NOT match actual.list",
                "null item, expected.list does NOT match actual.list"), lists.getErrors());
        // Each failed list comparison adds two debug lines showing both lists, whether the size or
        // the items differed.
        assertEquals(Arrays.asList("size, expected=[1, 2]", "size, actual=[1]", "items, expected=[1, 2]", "items, actual=[1, 3]",
                "null item, expected=[null, 2]", "null item, actual=[null, 3]"), lists.getDebugs());
    }

    @Test
    public void immediateFailures() {
        try {
            // throwNewException fails at once with a one-error message in the default numbered
            // format.
            Validator.throwNewException("boom");
            fail("nothing thrown");
        } catch (Exception e) {
            assertEquals("\n(1) boom\n", e.getMessage());
        }
        try {
            Validator.throwNewException(new IllegalStateException("bad state"));
            fail("nothing thrown");
        } catch (Exception e) {
            assertEquals("\n(1) bad state\n", e.getMessage());
        }
        try {
            // A null exception gives a fixed message instead of failing on the null.
            Validator.throwNewException((Exception) null);
            fail("nothing thrown");
        } catch (Exception e) {
            assertEquals("\n(1) A NULL Exception was received\n", e.getMessage());
        }
        try {
            Validator.throwNewRuntimeException((Exception) null);
            fail("nothing thrown");
        } catch (RuntimeException e) {
            // The null argument must not surface as a NullPointerException.
            assertFalse(e instanceof NullPointerException);
            assertEquals("\n(1) A NULL Exception was received\n", e.getMessage());
        }
    }
}
