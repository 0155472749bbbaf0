package org.drameno.wait;

/**
 * Callback polled by WaitUtil. Arguments arrive as an array, which is null when no argument list
 * was given.
 */
public interface WaitHelper {

    /**
     * @param waitHelperArgs
     *            - dynamically loaded arguments
     * @return true if condition is met
     */
    boolean checkCondition(Object... waitHelperArgs);

}
