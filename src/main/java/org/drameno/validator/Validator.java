/*
 * Collects soft assertion results for tests. Each assert method compares values and passes a pass
 * or fail record, with caller details from StackUnwinder, to DetailReport. On failure it appends a
 * message to this instance's error list instead of throwing. Queued errors become one formatted
 * message only when throwExceptionIfErrors, throwRuntimeExceptionIfErrors or their wrappers run.
 * Static settings shared by all instances control the message layout, how strings are cleaned
 * before comparison, and whether static debug lines are gathered and merged into the next instance
 * that builds a message. Because those settings are static, a change made for one test affects
 * every later check.
 */
package org.drameno.validator;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.apache.log4j.Logger;
import org.drameno.info.Info;

/**
 * Each instance owns its own error and debug lists while every static field is shared. The asserts
 * only record, so nothing fails a test until one of the throw methods is called.
 */
public class Validator {

    private static Info info = new Info();

    private static Logger logger = Logger.getLogger(Validator.class);

    /**
     * Stays null until the first addError. doErrorsExist treats null and empty alike, but
     * getErrors hands the null back as it is.
     */
    private List<String> errors = null;
    /**
     * Instance debug lines, also created lazily. mergeDebugs appends the static lines here before
     * a failure message is built, and formatDebugs later rewrites the entries in place.
     */
    private List<String> debugs = null;

    //Styles
    private static List<PrintFormat> sPrintFormats = null;
    /**
     * Only SUREFIRE_SHORT changes anything in getErrorMsgIfExists; SUREFIRE_FULL and null both
     * produce the full formatted list.
     */
    private static ErrorOption sErrorOption = null;
    /**
     * Only EVERYWHERE copies debug lines into the thrown message; any other value, null included,
     * still hands them to DetailReport.addDebugInfo but keeps them out of the message.
     */
    private static DebugOption sDebugOption = null;

    //String processing
    private static List<StringCleaningOption> sStringCleaningOptions = null;
    /**
     * Strings that cleanString maps to null, consulted only while NULL_EQUIVALENCE is among the
     * cleaning options; setNullEquivalenceStrings keeps null entries out of it.
     */
    private static List<String> sNullEquivalenceStrings;
    /**
     * When true, report and error text shows a changed value as cleaned(original); when false,
     * cleanStringForReport returns the raw input untouched.
     */
    private static boolean sStringCleaningForReportFlag = true;

    //Static Debugging
    private static List<String> sDebugs = null;
    /**
     * Off by default, so addStaticDebug silently discards lines until enableStaticDebugging is
     * called.
     */
    private static boolean sStaticDebuggingFlag = false;
    /**
     * When true, mergeDebugs clears the static lines after copying them, so they reach one
     * instance only; when false, every later instance that builds a message gets them again.
     */
    private static boolean sStaticDebuggingAutoCleanOnMerge = true;

    static {
        //Defaults
        addPrintFormat(PrintFormat.NEWLINE);
        // The explicit null initializers above run first in textual order, so this static block
        // must stay below them or they would wipe these defaults.
        addPrintFormat(PrintFormat.NUMBER_ERRORS);
        setErrorOption(ErrorOption.SUREFIRE_FULL);
        setDebugOption(DebugOption.EVERYWHERE);
    }

    /**
     * Appends without any check, so duplicate and null messages are kept in call order.
     */
    public void addError(String error) {
        if (errors == null) {
            errors = new LinkedList<String>();
        }
        errors.add(error);
    }

    /**
     * A never-used instance and one after reset() both report false here.
     */
    public boolean doErrorsExist() {
        if (errors == null || errors.size() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns the live list, or null if nothing was added. After a throw method has run, it holds
     * the formatted entries, with numbering, prefixes and any header rows that formatErrors
     * inserted.
     */
    public List<String> getErrors() {
        return errors;
    }

    /**
     * Affects only future addStaticDebug calls; lines already collected stay in sDebugs until
     * merged or cleared by resetStaticProperties.
     */
    public static void disableStaticDebugging() {
        sStaticDebuggingFlag = false;
    }

    public static void enableStaticDebugging() {
        sStaticDebuggingFlag = true;
    }

    public static void disableStaticDebuggingAutoCleanOnMerge() {
        sStaticDebuggingAutoCleanOnMerge = false;
    }

    public static void enableStaticDebuggingAutoCleanOnMerge() {
        sStaticDebuggingAutoCleanOnMerge = true;
    }

    /**
     * Returns null when neither list exists, and a new list with the instance lines first and then
     * the static ones when both exist. In the single-list cases it returns the live field itself
     * rather than a copy.
     */
    public List<String> getDebugs() {
        if (debugs == null && sDebugs == null) {
            return null;
        }
        if (debugs != null && sDebugs != null) {
            List<String> list = new LinkedList<String>();
            list.addAll(debugs);
            list.addAll(sDebugs);
            return list;
        }
        if (debugs != null) {
            return debugs;
        }
        return sDebugs;
    }

    /**
     * Instance debug lines appear only when a throw method runs with errors present, because
     * getErrorMsgIfExists ignores debugs otherwise.
     */
    public void addDebug(String info) {
        if (debugs == null) {
            debugs = new LinkedList<String>();
        }
        debugs.add(info);
    }

    /**
     * Built by string concatenation, so a null value prints as null; for example ("count", 3)
     * gives "count = 3".
     */
    public void addDebug(String key, Object value) {
        addDebug(key + " = " + value);
    }

    /**
     * Static lines are shared by every instance and go to whichever Validator next runs
     * getErrorMsgIfExists, through mergeDebugs.
     */
    public static void addStaticDebug(String info) {
        if (sStaticDebuggingFlag == false) {
            return;
        }
        if (sDebugs == null) {
            sDebugs = new LinkedList<String>();
        }
        sDebugs.add(info);
    }

    public static void addStaticDebug(String key, Object value) {
        addStaticDebug(key + " = " + value);
    }

    /**
     * Also counts static lines, so an instance with no debug lines of its own still reports true
     * while sDebugs holds entries.
     */
    public boolean doDebugsExist() {
        if ((debugs != null && 0 < debugs.size()) || (sDebugs != null && 0 < sDebugs.size())) {
            return true;
        }
        return false;
    }

    /**
     * Runs at the start of getErrorMsgIfExists so that debugs is non-null whenever doDebugsExist
     * is true afterwards. The loops there and formatDebugs iterate debugs directly and depend on
     * that.
     */
    private void mergeDebugs() {
        if (sDebugs == null || 0 == sDebugs.size()) {
            return;
        }
        if (debugs == null) {
            debugs = new LinkedList<String>();
        }
        debugs.addAll(sDebugs);
        if (sStaticDebuggingAutoCleanOnMerge) {
            // Because the merge runs before the error check, the first instance that builds a
            // message takes and clears the static lines even when it has no errors.
            sDebugs = null;
        }
    }

    /**
     * Changes only the text shown in reports and messages; comparisons always use cleanString
     * regardless of this flag.
     */
    public static void disableStringProcessingForReportFlag() {
        sStringCleaningForReportFlag = false;
    }

    public static void enableStringProcessingForReportFlag() {
        sStringCleaningForReportFlag = true;
    }

    /**
     * This method and testNGAssertNoErrors both just delegate to throwExceptionIfErrors, so they
     * throw a plain checked Exception.
     */
    public void junitAssertNoErrors() throws Exception {
        throwExceptionIfErrors();
    }

    public void testNGAssertNoErrors() throws Exception {
        throwExceptionIfErrors();
    }

    /**
     * Throws an Exception whose message is the whole formatted error text. It returns normally
     * when there are no errors, but getErrorMsgIfExists still runs, so the merge and the report
     * generation call happen anyway.
     */
    public void throwExceptionIfErrors() throws Exception {
        String msg = getErrorMsgIfExists();
        if (msg != null) {
            throw new Exception(msg);
        }
    }

    /**
     * Same as throwExceptionIfErrors but unchecked, for callers that cannot declare Exception.
     */
    public void throwRuntimeExceptionIfErrors() {
        String msg = getErrorMsgIfExists();
        if (msg != null) {
            throw new RuntimeException(msg);
        }
    }

    /**
     * Records the failure with DetailReport directly, then uses a throwaway Validator so the
     * thrown text gets the usual formatting and any merged static debug lines. Since that instance
     * always holds one error, this never returns normally.
     */
    public static void throwNewException(String msg) throws Exception {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        DetailReport.recordFail(testCallerDetails, actualCallerDetails, msg, msg);
        Validator v = new Validator();
        v.addError(msg);
        v.throwExceptionIfErrors();
    }

    public static void throwNewException(Exception ex) throws Exception {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        String msg = null;
        // The message falls back from a fixed text for a null exception, to the localized message,
        // to getMessage, to the method name. msg is therefore never null and the throw below
        // always happens.
        if (ex == null) {
            msg = "A NULL Exception was received";
        } else if (ex.getLocalizedMessage() != null) {
            msg = ex.getLocalizedMessage();
        } else if (ex.getMessage() != null) {
            msg = ex.getMessage();
        } else {
            msg = "throwNewException";
        }
        DetailReport.recordFail(testCallerDetails, actualCallerDetails, msg, msg);
        Validator v = new Validator();
        v.addError(msg);
        v.throwExceptionIfErrors();
    }

    /**
     * Unchecked counterpart of throwNewException(String), with the same recording and formatting.
     */
    public static void throwNewRuntimeException(String msg) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        DetailReport.recordFail(testCallerDetails, actualCallerDetails, msg, msg);
        Validator v = new Validator();
        v.addError(msg);
        v.throwRuntimeExceptionIfErrors();
    }

    public static void throwNewRuntimeException(Exception ex) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        // Same fallback order as throwNewException(Exception), with this method's own name as the
        // last resort.
        String msg = null;
        if (ex == null) {
            msg = "A NULL Exception was received";
        } else if (ex.getLocalizedMessage() != null) {
            msg = ex.getLocalizedMessage();
        } else if (ex.getMessage() != null) {
            msg = ex.getMessage();
        } else {
            msg = "throwNewRuntimeException";
        }
        DetailReport.recordFail(testCallerDetails, actualCallerDetails, msg, msg);
        Validator v = new Validator();
        v.addError(msg);
        v.throwRuntimeExceptionIfErrors();
    }

    /**
     * Builds the text for every throw method, or returns null when there are no errors. It
     * captures the caller details, merges static debug lines, assembles errors according to
     * sErrorOption and adds debug lines under EVERYWHERE. It then ends with a newline and always
     * asks DetailReport to generate its report. With the default formats, errors ["a","b"] and no
     * debugs, the result is "\n(1) a\n(2) b\n".
     */
    private String getErrorMsgIfExists() {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        mergeDebugs();
        String msg = null;
        if (doErrorsExist()) {
            StringBuffer sb = new StringBuffer();
            // Short mode uses only the first error, raw and unformatted, plus a pointer to the
            // detail report file. formatErrors is not called, so the errors list stays unchanged.
            if (ErrorOption.SUREFIRE_SHORT.equals(sErrorOption)) {
                sb.append("\n<br>" + errors.get(0));
                sb.append("\n... more ... see target/QATools.org-detailReport.html");
            } else {
                // formatErrors rewrites the errors list in place before it is concatenated, so
                // getErrors afterwards returns the formatted strings.
                formatErrors();
                for (String str : errors) {
                    sb.append(str);
                }
            }
            if (doDebugsExist()) {
                // Debug lines go to DetailReport whether or not they appear in the message, and
                // they are handed over before formatDebugs adds numbering and header rows.
                DetailReport.addDebugInfo(testCallerDetails, debugs);
                if (DebugOption.EVERYWHERE.equals(sDebugOption)) {
                    // With the defaults, errors ["a"] and debugs ["x"], the message is "\n###
                    // Error details\n(1) a\n### Debug / Contextual Information\n(1) x\n". The
                    // separator rows are empty strings without HASH_MARKS.
                    formatDebugs();
                    for (String str : debugs) {
                        sb.append(str);
                    }
                }
            }
            sb.append("\n");
            msg = sb.toString();
        }
        // Called even when msg is null, so passing runs also reach the report generation.
        DetailReport.autoGenerateDetailReport(testCallerDetails);
        return msg;

    }

    /**
     * Clears only this instance's lists; static debug lines and every static setting remain.
     */
    public void reset() {
        errors = null;
        debugs = null;
    }

    /**
     * Restores the three static debugging fields to their declared defaults. Print formats, error
     * and debug options and string cleaning settings are left unchanged.
     */
    public static void resetStaticProperties() {
        sDebugs = null;
        disableStaticDebugging();
        enableStaticDebuggingAutoCleanOnMerge();
    }

    /**
     * Like every assert here, this records with DetailReport and, on failure, queues an error
     * rather than throwing. The queued text is the message plus " expected True but was False".
     */
    public void assertTrue(String message, boolean condition) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (!condition) {
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message
                    + " expected True but was False");
            addError(message + " expected True but was False");
        } else {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message
                    + " expected True and was True");
        }
    }

    /**
     * Mirror of assertTrue: a true condition fails and queues the message plus " expected False
     * but was True".
     */
    public void assertFalse(String message, boolean condition) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (condition) {
            addError(message + " expected False but was True");
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message
                    + " expected False but was True");
        } else {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message
                    + " expected False and was False");
        }
    }

    //Always records an error
    public void fail(String message) {
        // The message serves as both the summary and the detail passed to recordFail, and it is
        // queued unchanged.
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message);
        addError(message);
    }

    /**
     * Two nulls pass. A null expected with a non-null actual fails before equals is reached.
     * Otherwise expected.equals(actual) decides, so boxed values of different types, such as
     * Integer 1 and Long 1, are unequal.
     */
    public void assertEquals(String message, Object expected, Object actual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (expected == null && actual == null) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " expected:'" + expected
                    + "', actual:'" + actual + "'");
            return;
        }
        if (expected == null || !expected.equals(actual)) {
            addError(formatErrorMsg(message, expected, actual));
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, formatErrorMsg(message,
                    expected, actual));
        } else {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " expected:'" + expected
                    + "', actual:'" + actual + "'");
        }
    }

    /**
     * Compares cleaned forms, so with TRIM " a " equals "a". Values that both clean to null pass,
     * for example a null and a listed null-equivalence string. Texts use cleanStringForReport and
     * can show cleaned(original).
     */
    public void assertEquals(String message, String expected, String actual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (cleanString(expected) == null && cleanString(actual) == null) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " expected:'"
                    + cleanStringForReport(expected) + "', actual:'" + cleanStringForReport(actual) + "'");
            return;
        }
        if (cleanString(expected) == null || !cleanString(expected).equals(cleanString(actual))) {
            addError(formatErrorMsg(message, cleanStringForReport(expected), cleanStringForReport(actual)));
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, formatErrorMsg(message,
                    cleanStringForReport(expected), cleanStringForReport(actual)));
        } else {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " expected:'"
                    + cleanStringForReport(expected) + "', actual:'" + cleanStringForReport(actual) + "'");
        }
    }

    /**
     * Outside the infinite case, the check passes when |expected - actual| <= delta. Writing it
     * negated makes a NaN on either side fail, since every comparison with NaN is false. For
     * example, expected 1.0, actual 1.05 and delta 0.1 give a difference of about 0.05, so it
     * passes.
     */
    public void assertEquals(String message, double expected, double actual, double delta) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        // Infinity minus Infinity is NaN, which would fail the delta test, so an infinite expected
        // value needs exact equality instead.
        if (Double.isInfinite(expected)) {
            if (expected != actual) {
                DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, formatErrorMsg(
                        message, expected, actual));
                addError(formatErrorMsg(message, expected, actual));
            } else {
                DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " expected:'" + expected
                        + "', actual:'" + actual + "'");
            }
        } else if (!(Math.abs(expected - actual) <= delta)) {
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, formatErrorMsg(message,
                    expected, actual));
            addError(formatErrorMsg(message, expected, actual));
        } else {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " expected:'" + expected
                    + "', actual:'" + actual + "'");
        }
    }

    /**
     * Same rules as the double version in float arithmetic; the float overload of Math.abs is
     * used, so the difference is not widened to double.
     */
    public void assertEquals(String message, float expected, float actual, float delta) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (Float.isInfinite(expected)) {
            if (expected != actual) {
                addError(formatErrorMsg(message, expected, actual));
                DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, formatErrorMsg(
                        message, expected, actual));
            } else {
                DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " expected:'" + expected
                        + "', actual:'" + actual + "'");
            }
        } else if (!(Math.abs(expected - actual) <= delta)) {
            addError(formatErrorMsg(message, expected, actual));
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, formatErrorMsg(message,
                    expected, actual));
        } else {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " expected:'" + expected
                    + "', actual:'" + actual + "'");
        }
    }

    /**
     * Exact comparison. byte, short and char have their own overloads, and an int argument passed
     * beside a long one widens to this overload.
     */
    public void assertEquals(String message, long expected, long actual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (expected != actual) {
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, formatErrorMsg(message,
                    expected, actual));
            addError(formatErrorMsg(message, expected, actual));
        } else {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " expected:'" + expected
                    + "', actual:'" + actual + "'");
        }
    }

    public void assertEquals(String message, boolean expected, boolean actual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (expected != actual) {
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, formatErrorMsg(message,
                    expected, actual));
            addError(formatErrorMsg(message, expected, actual));
        } else {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " expected:'" + expected
                    + "', actual:'" + actual + "'");
        }
    }

    public void assertEquals(String message, byte expected, byte actual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (expected != actual) {
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, formatErrorMsg(message,
                    expected, actual));
            addError(formatErrorMsg(message, expected, actual));
        } else {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " expected:'" + expected
                    + "', actual:'" + actual + "'");
        }
    }

    /**
     * chars compare by code unit and print as characters, for example 'a' against 'b' gives
     * expected:'a' but was:'b'.
     */
    public void assertEquals(String message, char expected, char actual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (expected != actual) {
            addError(formatErrorMsg(message, expected, actual));
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, formatErrorMsg(message,
                    expected, actual));
        } else {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " expected:'" + expected
                    + "', actual:'" + actual + "'");
        }
    }

    public void assertEquals(String message, short expected, short actual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (expected != actual) {
            addError(formatErrorMsg(message, expected, actual));
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, formatErrorMsg(message,
                    expected, actual));
        } else {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " expected:'" + expected
                    + "', actual:'" + actual + "'");
        }
    }

    public void assertEquals(String message, int expected, int actual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (expected != actual) {
            addError(formatErrorMsg(message, expected, actual));
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, formatErrorMsg(message,
                    expected, actual));
        } else {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " expected:'" + expected
                    + "', actual:'" + actual + "'");
        }
    }

    /**
     * Plain reference null check with no string cleaning, unlike assertNull(String, String).
     */
    public void assertNotNull(String message, Object object) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (object == null) {
            addError(message + " expected not null, but was null");
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message
                    + " expected not null, but was null");
        } else {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message
                    + " expected not null, and was not null");
        }
    }

    /**
     * A String argument with static type String selects the more specific overload below, which
     * cleans first, instead of this one.
     */
    public void assertNull(String message, Object object) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (object != null) {
            addError(message + " expected null, but was not null");
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message
                    + " expected null, but was not null");
        } else {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message
                    + " expected null, and was null");
        }
    }

    /**
     * Checks the cleaned value, so with NULL_EQUIVALENCE a listed string counts as null.
     * Whitespace that TRIM reduces to an empty string is still not null and fails.
     */
    public void assertNull(String message, String object) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (cleanString(object) != null) {
            addError(message + " expected null, but was not null - " + cleanStringForReport(object));
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message
                    + " expected null, but was not null - " + cleanStringForReport(object));
        } else {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message
                    + " expected null, and was null");
        }
    }

    /**
     * Null and empty lists fail with different texts. Only the size is checked, so a list holding
     * only null elements passes.
     */
    public <T> void assertListNotNullNotEmpty(String message, List<T> list) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (list == null) {
            addError(message + " expected notNullNotEmpty, but was null");
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message
                    + " expected notNullNotEmpty, but was null");
        } else if (list.size() == 0) {
            addError(message + " expected notNullNotEmpty, but was empty");
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message
                    + " expected notNullNotEmpty, but was empty");
        } else {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message
                    + " expected notNullNotEmpty, and was notNullNotEmpty");
        }
    }

    /**
     * cleanString decides the outcome. Null or a null-equivalence match fails as null, and an
     * empty result such as "   " under TRIM fails as empty. Without TRIM, "   " passes because its
     * length is 3.
     */
    public void assertStrNotNullNotEmpty(String message, String str) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (cleanString(str) == null) {
            addError(message + " expected notNullNotEmpty, but was null - " + cleanStringForReport(str));
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message
                    + " expected notNullNotEmpty, but was null - " + cleanStringForReport(str));
        } else if (cleanString(str).length() == 0) {
            addError(message + " expected notNullNotEmpty, but was empty - " + cleanStringForReport(str));
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message
                    + " expected notNullNotEmpty, but was empty - " + cleanStringForReport(str));
        } else {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message
                    + " expected notNullNotEmpty, and was " + cleanStringForReport(str));
        }
    }

    /**
     * Passes only when smallExpected < bigActual strictly: (3, 5) passes, while (5, 5) fails with
     * "5 NOT < 5". The int overload below follows the same rule.
     */
    public void assertGreaterThan(String message, long smallExpected, long bigActual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (smallExpected < bigActual) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " " + smallExpected
                    + " < " + bigActual);
        } else {
            addError(message + " " + smallExpected + " NOT < " + bigActual);
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message + " "
                    + smallExpected + " NOT < " + bigActual);
        }
    }

    public void assertGreaterThan(String message, int smallExpected, int bigActual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (smallExpected < bigActual) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " " + smallExpected
                    + " < " + bigActual);
        } else {
            addError(message + " " + smallExpected + " NOT < " + bigActual);
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message + " "
                    + smallExpected + " NOT < " + bigActual);
        }
    }

    /**
     * Inclusive version: (5, 5) passes and (6, 5) fails with "6 NOT <= 5". The int overload
     * matches.
     */
    public void assertGreaterThanEquals(String message, long smallExpected, long bigActual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (smallExpected <= bigActual) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " " + smallExpected
                    + " <= " + bigActual);
        } else {
            addError(message + " " + smallExpected + " NOT <= " + bigActual);
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message + " "
                    + smallExpected + " NOT <= " + bigActual);
        }
    }

    public void assertGreaterThanEquals(String message, int smallExpected, int bigActual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (smallExpected <= bigActual) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " " + smallExpected
                    + " <= " + bigActual);
        } else {
            addError(message + " " + smallExpected + " NOT <= " + bigActual);
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message + " "
                    + smallExpected + " NOT <= " + bigActual);
        }
    }

    /**
     * Passes when actual lies strictly below expected: (5, 3) passes and (5, 5) fails. The int
     * overload behaves the same.
     */
    public void assertLessThan(String message, long bigExpected, long smallActual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (bigExpected > smallActual) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " " + bigExpected + " > "
                    + smallActual);
        } else {
            addError(message + " " + bigExpected + " NOT > " + smallActual);
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message + " " + bigExpected
                    + " NOT > " + smallActual);
        }
    }

    public void assertLessThan(String message, int bigExpected, int smallActual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (bigExpected > smallActual) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " " + bigExpected + " > "
                    + smallActual);
        } else {
            addError(message + " " + bigExpected + " NOT > " + smallActual);
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message + " " + bigExpected
                    + " NOT > " + smallActual);
        }
    }

    /**
     * Inclusive version: (5, 5) passes and (4, 5) fails with "4 NOT >= 5".
     */
    public void assertLessThanEquals(String message, long bigExpected, long smallActual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (bigExpected >= smallActual) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " " + bigExpected
                    + " >= " + smallActual);
        } else {
            addError(message + " " + bigExpected + " NOT >= " + smallActual);
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message + " " + bigExpected
                    + " NOT >= " + smallActual);
        }
    }

    public void assertLessThanEquals(String message, int bigExpected, int smallActual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (bigExpected >= smallActual) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " " + bigExpected
                    + " >= " + smallActual);
        } else {
            addError(message + " " + bigExpected + " NOT >= " + smallActual);
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message + " " + bigExpected
                    + " NOT >= " + smallActual);
        }
    }

    /**
     * Membership uses List.contains, which relies on the elements' equals. Null and empty lists
     * fail with their own texts before any search, and the list is printed through its toString.
     */
    public <T> void assertContains(String message, T expected, List<T> actual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (actual == null) {
            addError(message + " actual is NULL");
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message
                    + " actual is NULL");
        } else if (actual.size() == 0) {
            addError(message + " actual size is zero");
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message
                    + " actual size is zero");
        } else if (actual.contains(expected)) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " actual '"
                    + actual.toString() + "' contains expected '" + expected + "'");
        } else {
            addError(message + " actual '" + actual.toString() + "' does NOT contain expected '" + expected + "'");
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message + " actual '"
                    + actual.toString() + "' does NOT contain expected '" + expected + "'");
        }
    }

    /**
     * Roles are swapped: the expected list must contain the actual item, so allowed values [A, B]
     * with actual B pass.
     */
    public <T> void assertContains(String message, List<T> expected, T actual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (expected == null) {
            addError(message + " expected is NULL");
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message
                    + " expected is NULL");
        } else if (expected.size() == 0) {
            addError(message + " expected size is zero");
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message
                    + " expected size is zero");
        } else if (expected.contains(actual)) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " expected '"
                    + expected.toString() + "' contains actual '" + actual + "'");
        } else {
            addError(message + " expected '" + expected.toString() + "' does NOT contain actual '" + actual + "'");
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message + " expected '"
                    + expected.toString() + "' does NOT contain actual '" + actual + "'");
        }
    }

    /**
     * Both strings are cleaned first. Both cleaning to null passes and only one null fails.
     * Otherwise the expected text must contain the actual text, so an actual that cleans to an
     * empty string passes against any non-null expected.
     */
    public void assertStrContainsStr(String message, String longExpected, String shortActual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        String tmpLongExpected = cleanString(longExpected);
        String tmpShortActual = cleanString(shortActual);
        if (tmpLongExpected == null && tmpShortActual == null) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " expected '"
                    + cleanStringForReport(longExpected) + "' contains actual '" + cleanStringForReport(shortActual)
                    + "'");
        } else if (tmpLongExpected != null && tmpShortActual != null && tmpLongExpected.contains(tmpShortActual)) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " expected '"
                    + cleanStringForReport(longExpected) + "' contains actual '" + cleanStringForReport(shortActual)
                    + "'");
        } else {
            addError(message + " expected '" + cleanStringForReport(longExpected) + "' does NOT contain actual '"
                    + cleanStringForReport(shortActual) + "'");
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message + " expected '"
                    + cleanStringForReport(longExpected) + "' does NOT contain actual '"
                    + cleanStringForReport(shortActual) + "'");
        }
    }

    /**
     * Same rules with roles swapped: the actual text must contain the expected one, so actual
     * "order 42 shipped" with expected "42" passes.
     */
    public void assertStrContainsStr2(String message, String shortExpected, String longActual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        String tmpShortExpected = cleanString(shortExpected);
        String tmpLongActual = cleanString(longActual);
        if (tmpLongActual == null && tmpShortExpected == null) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " actual '"
                    + cleanStringForReport(longActual) + "' contains expected '"
                    + cleanStringForReport(shortExpected) + "'");
        } else if (tmpLongActual != null && tmpShortExpected != null && tmpLongActual.contains(tmpShortExpected)) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + " actual '"
                    + cleanStringForReport(longActual) + "' contains expected '"
                    + cleanStringForReport(shortExpected) + "'");
        } else {
            addError(message + " actual '" + cleanStringForReport(longActual) + "' does NOT contain expected '"
                    + cleanStringForReport(shortExpected) + "'");
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, message + " actual '"
                    + cleanStringForReport(longActual) + "' does NOT contain expected '"
                    + cleanStringForReport(shortExpected) + "'");
        }
    }

    /**
     * Null cases are settled first, then size, then each index with Objects.equals, which treats
     * two null elements as equal. Because a List<String> is not a List<Object>, calls with such
     * lists resolve to the Object overload instead. On a mismatch both full lists are added as
     * debug lines.
     */
    public void assertEquals(String message, List<Object> expected, List<Object> actual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        if (expected == null && actual != null) {
            String msg = message + " expected is null, actual is not null(size:" + actual.size() + ")";
            addError(msg);
            // Here the built text is passed as both the summary and the detail argument of
            // recordFail.
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, msg, msg);
            return;
        }
        if (expected != null && actual == null) {
            String msg = message + " expected is not null(size:" + expected.size() + ") actual is null)";
            addError(msg);
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, msg, msg);
            return;
        }
        if (expected == null && actual == null) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, message + ", expected.list and actual.list are null");
            return;
        }
        if (expected.size() != actual.size()) {
            String msg = message + " expected.size=" + expected.size() + ", actual.size=" + actual.size();
            addError(msg);
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, msg, msg);
            addDebug(message + ", expected=" + expected.toString());
            addDebug(message + ", actual=" + actual.toString());
            return;
        }
        boolean flag = true;
        // Every index is compared without stopping early; flag only records whether any pair
        // differed.
        for (int i = 0; i < expected.size(); i++) {
            Object e = expected.get(i);
            Object a = actual.get(i);
            if (!Objects.equals(e, a)) {
                flag = false;
            }
        }
        if (flag == true) {
            String msg = message + ", expected.list matches actual.list";
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, msg);
        } else {
            String msg = message + ", expected.list does NOT match actual.list";
            addError(msg);
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, msg, msg);
            addDebug(message + ", expected=" + expected.toString());
            addDebug(message + ", actual=" + actual.toString());
        }
    }

    /**
     * Fails when both values are null or expected.equals(actual); a null expected with a non-null
     * actual passes. recordFail gets the bare message as summary, while the queued error carries
     * the full msg.
     */
    public void assertNotEquals(String message, Object expected, Object actual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        String msg = message + " - NOT expected:'" + expected + "', actual:'" + actual + "'";
        if (expected == null && actual == null) {
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, "NOT expected:'"
                    + expected + "', actual:'" + actual + "'");
            addError(msg);
            return;
        }
        if (expected != null && expected.equals(actual)) {
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, "NOT expected:'"
                    + expected + "', actual:'" + actual + "'");
            addError(msg);
            return;
        }
        DetailReport.recordPass(testCallerDetails, actualCallerDetails, msg);
    }

    /**
     * Compares cleaned values, so under TRIM " a " and "a" count as equal and fail. The texts show
     * the cleaned values, not the cleaned(original) form.
     */
    public void assertNotEquals(String message, String expected, String actual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        String ex = cleanString(expected);
        String a = cleanString(actual);
        String msg = message + " - NOT expected:'" + ex + "', actual:'" + a + "'";
        if (ex == null && a == null) {
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, msg);
            addError(msg);
            return;
        }
        if (ex != null && ex.equals(a)) {
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, msg);
            addError(msg);
            return;
        }
        DetailReport.recordPass(testCallerDetails, actualCallerDetails, msg);
    }

    /**
     * Exact comparison; byte, short and char arguments resolve to the int overload below rather
     * than this one.
     */
    public void assertNotEquals(String message, long expected, long actual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        String msg = message + " - NOT expected:'" + expected + "', actual:'" + actual + "'";
        if (expected != actual) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, msg);
        } else {
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, msg);
            addError(msg);
        }
    }

    public void assertNotEquals(String message, boolean expected, boolean actual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        String msg = message + " - NOT expected:'" + expected + "', actual:'" + actual + "'";
        if (expected != actual) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, msg);
        } else {
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, msg);
            addError(msg);
        }
    }

    public void assertNotEquals(String message, int expected, int actual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        String msg = message + " - NOT expected:'" + expected + "', actual:'" + actual + "'";
        if (expected != actual) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, msg);
        } else {
            addError(msg);
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, msg);
        }
    }

    /**
     * Inclusive on both ends: with low 1 and high 5, the values 1 and 5 pass and 6 fails. When low
     * is above high, no value passes.
     */
    public void assertRange(String message, int expectedLow, int expectedHigh, int actual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        String msg = message + " - expected range:'" + expectedLow + "-" + expectedHigh + "', actual:'" + actual + "'";
        if (expectedLow <= actual && actual <= expectedHigh) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, msg);
        } else {
            addError(msg);
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, msg);
        }
    }

    public void assertRange(String message, long expectedLow, long expectedHigh, long actual) {
        String[] testCallerDetails = StackUnwinder.getCallerTestMethodDetails();
        String[] actualCallerDetails = StackUnwinder.getActualCallerDetails();
        String msg = message + " - expected range:'" + expectedLow + "-" + expectedHigh + "', actual:'" + actual + "'";
        if (expectedLow <= actual && actual <= expectedHigh) {
            DetailReport.recordPass(testCallerDetails, actualCallerDetails, msg);
        } else {
            addError(msg);
            DetailReport.recordFail(testCallerDetails, actualCallerDetails, message, msg);
        }
    }

    /**
     * Omits the prefix when message is null; for example ("size", 2, 2) gives "size expected:'2'
     * and was:'2'".
     */
    String formatPassMsg(String message, Object expected, Object actual) {
        String formatted = "";
        if (message != null) {
            formatted = message + " ";
        }
        formatted += "expected:'" + expected + "' and was:'" + actual + "'";
        return formatted;
    }

    /**
     * Shared failure text of the equality asserts. For example ("size", 2, 3) gives "size
     * expected:'2' but was:'3'", and a null message leaves only "expected:'2' but was:'3'".
     */
    String formatErrorMsg(String message, Object expected, Object actual) {
        String formatted = "";
        if (message != null) {
            formatted = message + " ";
        }
        formatted += "expected:'" + expected + "' but was:'" + actual + "'";
        return formatted;
    }

    /**
     * Replaces every cleaning option with this single one; null clears the options, which turns
     * cleaning off entirely.
     */
    public static void setStringCleaningOption(StringCleaningOption stringProcessingOption) {
        if (stringProcessingOption == null) {
            setStringCleaningOptions(null);
            return;
        }
        setStringCleaningOptions(Arrays.asList(new StringCleaningOption[]{stringProcessingOption}));
    }

    /**
     * Copies the given options into a new list, so later edits to the caller's list do not affect
     * it, and null or empty turns cleaning off. Since this replaces the list, calling it after
     * setNullEquivalenceStrings drops NULL_EQUIVALENCE unless it is included.
     */
    public static void setStringCleaningOptions(List<StringCleaningOption> stringCleaningOptions) {
        if (stringCleaningOptions == null || 0 == stringCleaningOptions.size()) {
            sStringCleaningOptions = null;
        } else {
            sStringCleaningOptions = new LinkedList<StringCleaningOption>();
            for (StringCleaningOption option : stringCleaningOptions) {
                sStringCleaningOptions.add(option);
            }
        }
    }

    /**
     * Creates the list on first use. Duplicates are allowed and make no difference, because
     * cleanStringBase only tests membership.
     */
    public static void addStringCleaningOption(StringCleaningOption stringCleaningOption) {
        if (sStringCleaningOptions == null) {
            sStringCleaningOptions = new LinkedList<StringCleaningOption>();
        }
        sStringCleaningOptions.add(stringCleaningOption);
    }

    /**
     * Wraps one string in a list; null clears every null-equivalence string.
     */
    public static void setNullEquivalenceString(String str) {
        if (str == null) {
            setNullEquivalenceStrings(null);
            return;
        }
        setNullEquivalenceStrings(Arrays.asList(new String[]{str}));
    }

    /**
     * A non-empty list also switches on NULL_EQUIVALENCE, adding it again on each call, and null
     * entries are skipped. Clearing leaves the option in place, where cleanStringBase then finds
     * no strings and does nothing.
     */
    public static void setNullEquivalenceStrings(List<String> strings) {
        if (strings == null || 0 == strings.size()) {
            sNullEquivalenceStrings = null;
        } else {
            addStringCleaningOption(StringCleaningOption.NULL_EQUIVALENCE);
            sNullEquivalenceStrings = new LinkedList<String>();
            for (String s : strings) {
                if (s != null) {
                    sNullEquivalenceStrings.add(s);
                }
            }
        }
    }

    //Returns {changed flag, original string, cleaned string}
    private static Object[] cleanStringBase(String str) {
        // These defaults mean unchanged, which is what a null input or an absent option list
        // returns.
        Object[] result = new Object[3];
        result[0] = Boolean.FALSE;
        result[1] = str;
        result[2] = null;
        if (str == null) {
            return result;
        }
        if (sStringCleaningOptions == null) {
            return result;
        }
        // The steps run in a fixed order: trim, collapse spaces, then null equivalence.
        // Equivalence strings are therefore matched against the already trimmed and collapsed
        // text.
        String s = "" + str;
        if (sStringCleaningOptions.contains(StringCleaningOption.TRIM)) {
            s = s.trim();
        }
        if (sStringCleaningOptions.contains(StringCleaningOption.REMOVE_DUPLICATE_SPACES)) {
            String SINGLE_SPACE = " ";
            String DOUBLE_SPACE = "  ";
            // replaceAll handles non-overlapping pairs in one pass, so the loop repeats until none
            // remain; four spaces become two, then one.
            while (s.contains(DOUBLE_SPACE)) {
                s = s.replaceAll(DOUBLE_SPACE, SINGLE_SPACE);
            }
        }
        if (sStringCleaningOptions.contains(StringCleaningOption.NULL_EQUIVALENCE)) {
            if (sNullEquivalenceStrings != null && 0 < sNullEquivalenceStrings.size()) {
                // Every entry is still checked after a match, but once s is null, b.equals(s) is
                // false, so later entries change nothing.
                for (String b : sNullEquivalenceStrings) {
                    if (b != null && b.equals(s)) {
                        s = null;
                    }
                }
            }
        }
        // A result that differs from the input, including one turned to null, is flagged as
        // changed. A cleaned value equal to the input reports unchanged, so callers use the
        // original.
        if (!(str.equals(s))) {
            result[0] = Boolean.TRUE;
            result[2] = s;
            return result;
        }
        return result;
    }

    /**
     * Returns the cleaned value when cleaning changed it and the input otherwise, so null stays
     * null and a null-equivalence match returns null.
     */
    private static String cleanString(String str) {
        Object[] result = cleanStringBase(str);
        if (Boolean.TRUE.equals(result[0])) {
            return (String) result[2];
        }
        return (String) result[1];
    }

    /**
     * Changed values show as cleaned(original): TRIM on " a " gives "a( a )", and a
     * null-equivalence match gives "null(" plus the original plus ")", since a null concatenates
     * as null.
     */
    private static String cleanStringForReport(String str) {
        if (!sStringCleaningForReportFlag) {
            return str;
        }
        Object[] result = cleanStringBase(str);
        if (Boolean.FALSE.equals(result[0])) {
            return (String) result[1];
        }
        return result[2] + "(" + result[1] + ")";
    }

    //Style
    public static enum PrintFormat {
        /**
         * Read by formatErrors and formatDebugs. NUMBER_ERRORS prefixes "(n) ", BR prefixes
         * "<br>", NEWLINE prefixes a line break, and HASH_MARKS fills the separator rows around
         * each header.
         */
        NUMBER_ERRORS, NEWLINE, BR, HASH_MARKS
    }

    public static enum ErrorOption {
        /**
         * Read only in getErrorMsgIfExists, where SUREFIRE_SHORT limits the thrown message to the
         * first error.
         */
        SUREFIRE_SHORT, SUREFIRE_FULL
    }

    public static enum DebugOption {
        /**
         * EVERYWHERE adds debug lines to the thrown message; the other value keeps them in the
         * DetailReport call only.
         */
        QATOOLS_DETAIL_REPORT_ONLY, EVERYWHERE
    }

    /**
     * Replaces the whole list. Null or empty leaves an empty list, no formats at all, since the
     * is* checks below need a non-null list.
     */
    public static void setPrintFormats(List<PrintFormat> printFormats) {
        if (printFormats == null || printFormats.size() == 0) {
            sPrintFormats = new LinkedList<PrintFormat>();
            return;
        }
        // Resetting to null makes the first addPrintFormat start a fresh list, so the old formats
        // are replaced rather than extended.
        sPrintFormats = null;
        for (PrintFormat pf : printFormats) {
            addPrintFormat(pf);
        }
    }

    /**
     * An empty list is replaced by a new one as well. Duplicates are kept but do not change the
     * is* checks.
     */
    public static void addPrintFormat(PrintFormat printFormat) {
        if (sPrintFormats == null || sPrintFormats.size() == 0) {
            sPrintFormats = new LinkedList<PrintFormat>();
        }
        sPrintFormats.add(printFormat);
    }

    /**
     * No null check is made; a null option behaves like SUREFIRE_FULL.
     */
    public static void setErrorOption(ErrorOption errorOption) {
        sErrorOption = errorOption;
    }

    /**
     * No null check is made; a null option keeps debug lines out of the message, like
     * QATOOLS_DETAIL_REPORT_ONLY.
     */
    public static void setDebugOption(DebugOption debugOption) {
        sDebugOption = debugOption;
    }

    public static enum StringCleaningOption {
        /**
         * cleanStringBase applies these as trim, duplicate spaces, null equivalence, whatever
         * order they were added in.
         */
        TRIM, REMOVE_DUPLICATE_SPACES, NULL_EQUIVALENCE
    }

    /**
     * Assumes sPrintFormats is non-null, which the static defaults and setPrintFormats ensure.
     */
    private boolean isNewline() {
        if (sPrintFormats.contains(PrintFormat.NEWLINE)) {
            return true;
        }
        return false;
    }

    private boolean isBR() {
        if (sPrintFormats.contains(PrintFormat.BR)) {
            return true;
        }
        return false;
    }

    private boolean isNumberErrors() {
        if (sPrintFormats.contains(PrintFormat.NUMBER_ERRORS)) {
            return true;
        }
        return false;
    }

    private boolean isHash() {
        if (sPrintFormats.contains(PrintFormat.HASH_MARKS)) {
            return true;
        }
        return false;
    }

    /**
     * Rewrites each error in place, adding prefixes from the inside out: number, then <br>, then
     * newline. With the defaults, "a" becomes "\n(1) a", and adding BR gives "\n<br>(1) a". When
     * debug lines exist, three header rows go in front.
     */
    private void formatErrors() {
        if (!doErrorsExist()) {
            return;
        }
        String br = "";
        String newline = "";
        String str = null;
        for (int i = 0; i < errors.size(); i++) {
            str = errors.get(i);
            Integer number = i + 1;
            if (isNumberErrors()) {
                str = "(" + number + ") " + str;
            }
            if (isBR()) {
                br = "<br>";
                str = br + str;
            }
            if (isNewline()) {
                newline = "\n";
                str = newline + str;
            }
            errors.set(i, str);
        }
        if (doDebugsExist()) {
            // br and newline keep the values set in the loop, which ran at least once because
            // errors exist. Without HASH_MARKS the separator rows are empty strings and add
            // nothing to the message.
            String hashMarks = isHash() ? newline + br + "##################################" : "";
            // Inserting at index 0 in reverse order leaves separator, title and separator at the
            // front.
            errors.add(0, hashMarks);
            errors.add(0, newline + br + "### Error details");
            errors.add(0, hashMarks);
        }
    }

    /**
     * Same per-line rewriting as formatErrors, applied to debug lines. It reads debugs directly
     * and depends on mergeDebugs having filled the list whenever doDebugsExist is true.
     */
    private void formatDebugs() {
        if (!doDebugsExist()) {
            return;
        }
        String br = "";
        String newline = "";
        String str = null;
        for (int i = 0; i < debugs.size(); i++) {
            str = debugs.get(i);
            Integer number = i + 1;
            if (isNumberErrors()) {
                str = "(" + number + ") " + str;
            }
            if (isBR()) {
                str = "<br>" + str;
                br = "<br>";
            }
            if (isNewline()) {
                str = "\n" + str;
                newline = "\n";
            }
            debugs.set(i, str);
        }
        // Unlike formatErrors, the header rows are added unconditionally, since the method
        // returned early unless debug lines exist.
        String hashMarks = isHash() ? newline + br + "##################################" : "";
        debugs.add(0, hashMarks);
        debugs.add(0, newline + br + "### Debug / Contextual Information");
        debugs.add(0, hashMarks);
    }
}
