/*
 * A Wait whose condition never holds, so wait2 ends only by timeout or interruption.
 */
package org.drameno.wait;

public class NansWait extends Wait{

	@Override
	public boolean checkCondition() {	
		return false;
	}

}
