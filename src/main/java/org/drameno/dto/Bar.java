/*
 * Wraps one string, which toString returns. B1 to B4 are shared instances holding b1 to b4 and are
 * listed in BARS. The no-arg constructor builds its string as "b-" plus LongUtil.getUniqueLong2().
 */
package org.drameno.dto;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.drameno.util.LongUtil;

public class Bar {
	private static Logger logger = Logger.getLogger(Bar.class);
	
	public static Bar B1 = new Bar("b1");
	public static Bar B2 = new Bar("b2");
	public static Bar B3 = new Bar("b3");
	public static Bar B4 = new Bar("b4");
	/**
	 * Arrays.asList gives a fixed-size list, so set works but add or remove throws.
	 */
	public static List<Bar> BARS = Arrays.asList(B1, B2, B3, B4);
		
	private String str;

	public String getStr() {
		return str;
	}
	public void setStr(String str) {
		this.str = str;
	}

	public Bar() {
		this.str = "b-" + LongUtil.getUniqueLong2();
	}	
	public Bar(String str) {
		this.str = str;
	}

	public String toString() {
		return str;
	}
}
