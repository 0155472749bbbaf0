/*
 * Static polling helpers that call a WaitHelper's checkCondition with caller-supplied arguments
 * until it returns true or a timeout in seconds passes. Every overload funnels into the List-based
 * form with an explicit sleep interval, filling in DEFAULT_SLEEP_INTERVAL_SECONDS where none is
 * given and wrapping one or two loose arguments with Arrays.asList. On success a message is
 * printed and the method returns; on timeout it prints and throws an Exception carrying msg.
 */
package org.drameno.wait;

import java.util.Arrays;
import java.util.List;

import org.drameno.util.QAToolsUtil;

public abstract class WaitUtil extends QAToolsUtil {

    /**
     * Passed on as sleepIntervalMillis, so Thread.sleep pauses 100 ms between checks; being public
     * and non-final, a new value changes the interval for all later calls of the shorter
     * overloads.
     */
    public static long DEFAULT_SLEEP_INTERVAL_SECONDS = 100;

    public static void wait(long timeoutSeconds, String msg, Object waitHelperArg, WaitHelper waitHelper) throws Exception {
        wait(timeoutSeconds, DEFAULT_SLEEP_INTERVAL_SECONDS, msg, waitHelperArg, waitHelper);
    }

    public static void wait(long timeoutSeconds, String msg, Object waitHelperArg, Object waitHelperArg2, WaitHelper waitHelper) throws Exception {
        wait(timeoutSeconds, DEFAULT_SLEEP_INTERVAL_SECONDS, msg, waitHelperArg, waitHelperArg2, waitHelper);
    }

    public static void wait(long timeoutSeconds, String msg, List<Object> waitHelperArgs, WaitHelper waitHelper) throws Exception {
        wait(timeoutSeconds, DEFAULT_SLEEP_INTERVAL_SECONDS, msg, waitHelperArgs, waitHelper);
    }

    public static void wait(long timeoutSeconds, long sleepIntervalMillis, String msg, Object waitHelperArg, WaitHelper waitHelper) throws Exception {
        // Arrays.asList receives a single Object here, so even an array argument becomes one list
        // element.
        wait(timeoutSeconds, sleepIntervalMillis, msg, Arrays.asList(waitHelperArg), waitHelper);
    }

    public static void wait(long timeoutSeconds, long sleepIntervalMillis, String msg, Object waitHelperArg, Object waitHelperArg2,
            WaitHelper waitHelper) throws Exception {
        wait(timeoutSeconds, sleepIntervalMillis, msg, Arrays.asList(waitHelperArg, waitHelperArg2), waitHelper);
    }

    public static void wait(long timeoutSeconds, long sleepIntervalMillis, String msg, List<Object> waitHelperArgs, WaitHelper waitHelper) throws Exception {
        Object[] tmpWaitHelperArgs = null;
        if (waitHelperArgs != null) {
            // A null list leaves the array null, and the varargs call then hands the helper a null
            // array rather than an empty one.
            tmpWaitHelperArgs = waitHelperArgs.toArray();
        }

        long start = System.currentTimeMillis();
        long elapsed = -1;
        // elapsed counts whole seconds from -1: a timeout of 0 gives exactly one check and one
        // sleep, and a negative timeout throws without checking at all.
        while (elapsed < timeoutSeconds) {
            if (waitHelper.checkCondition(tmpWaitHelperArgs)) {
                System.out.println("Condition is met - " + msg);
                return;
            }

            try {
                // Interruption ends the wait: the InterruptedException reaches the caller.
                Thread.sleep(sleepIntervalMillis);
            }
            catch (InterruptedException e) {
                throw e;
            }

            long finish = System.currentTimeMillis();
            elapsed = (finish - start) / 1000;
        }
        System.out.println("Timeout - " + msg);
        throw new Exception("Timeout - " + msg);
    }

}
