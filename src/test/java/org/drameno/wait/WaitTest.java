/*
 * Tests the polling helpers by counting condition checks in a shared counter: WaitUtil.wait must
 * pass its extra arguments to the helper and return on success, or throw "Timeout - " plus the
 * label, and Wait subclasses are checked the same way through wait2.
 */
package org.drameno.wait;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class WaitTest {

    /**
     * JUnit 4 builds a new instance for each test, so every test starts counting at zero.
     */
    private int calls = 0;

    @Test
    public void waitUtilReturnsOnceTheConditionHolds() throws Exception {
        WaitUtil.wait(5, "third check", "first", 2, new WaitHelper() {
            public boolean checkCondition(Object... args) {
                assertArrayEquals(new Object[] {"first", 2}, args);
                // True only on the third call, so the later check for 3 proves polling stops at
                // the first success.
                return ++calls == 3;
            }
        });
        assertEquals(3, calls);
    }

    @Test
    public void waitUtilTimesOut() {
        try {
            WaitUtil.wait(1, "never", (Object) null, new WaitHelper() {
                public boolean checkCondition(Object... args) {
                    calls++;
                    return false;
                }
            });
            fail("no timeout");
        } catch (Exception e) {
            assertEquals("Timeout - never", e.getMessage());
        }
        // More than five checks show the condition was polled repeatedly before the timeout.
        assertTrue(calls > 5);
    }

    @Test
    public void waitSubclasses() throws Exception {
        new Wait() {
            public boolean checkCondition() {
                return ++calls == 2;
            }
        }.wait2(5);
        assertEquals(2, calls);
        try {
            // With a limit of zero, the test expects a timeout whose label is empty.
            new NansWait().wait2(0);
            fail("no timeout");
        } catch (Exception e) {
            assertEquals("Timeout - ", e.getMessage());
        }
    }
}
