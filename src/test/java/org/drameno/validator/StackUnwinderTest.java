/*
 * Checks what StackUnwinder reports about its caller: for the enclosing @Test method, package,
 * class, method and line; called through a helper, the helper's caller as full class name, method
 * and line.
 */
package org.drameno.validator;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class StackUnwinderTest {

    private static String[] callerOfThisHelper() {
        return StackUnwinder.getActualCallerDetails();
    }

    @Test
    public void annotatedMethodIsTheTestCase() {
        // Both calls share one source line, so the line number read from the new Throwable equals
        // the line StackUnwinder reports.
        String[] details = StackUnwinder.getCallerTestMethodDetails(); int line = new Throwable().getStackTrace()[0].getLineNumber();
        assertArrayEquals(new String[] {"org.drameno.validator", "StackUnwinderTest", "annotatedMethodIsTheTestCase", "" + line}, details);
    }

    @Test
    public void actualCallerIsTheMethodThatCalledTheCheck() {
        String[] details = callerOfThisHelper(); int line = new Throwable().getStackTrace()[0].getLineNumber();
        assertArrayEquals(new String[] {StackUnwinderTest.class.getName(), "actualCallerIsTheMethodThatCalledTheCheck", "" + line}, details);
    }
}
