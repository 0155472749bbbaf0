/*
 * Polls the subclass's checkCondition every 100 ms until it returns true, or throws once the
 * timeout in whole seconds has passed.
 */
package org.drameno.wait;

public abstract class Wait {

    public void wait2(long timeoutSeconds) throws Exception {
        long start = System.currentTimeMillis();
        long elapsed = -1;
        while (elapsed < timeoutSeconds) {
            if (checkCondition()) {
                System.out.println("Condition is met - ");
                return;
            }

            try {
                Thread.sleep(100);
            }
            catch (InterruptedException e) {
                // interruption ends the wait
                throw e;
            }

            long finish = System.currentTimeMillis();
            // Integer division floors to whole seconds, so polling continues until at least
            // timeoutSeconds*1000 ms have passed; starting elapsed at -1 forces one check even for
            // a zero timeout.
            elapsed = (finish - start) / 1000;
        }
        System.out.println("Timeout - ");
        throw new Exception("Timeout - ");
    }

    public abstract boolean checkCondition();

}
