/*
 * Wraps one string, which toString returns. G1 to G4 are shared instances holding g1 to g4 and are
 * listed in GOOS. The no-arg constructor builds its string as "g-" plus LongUtil.getUniqueLong2().
 */
package org.drameno.dto;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.drameno.util.LongUtil;

public class Goo {
	private static Logger logger = Logger.getLogger(Goo.class);
	
	public static Goo G1 = new Goo("g1");
	public static Goo G2 = new Goo("g2");
	public static Goo G3 = new Goo("g3");
	public static Goo G4 = new Goo("g4");
	/**
	 * Arrays.asList gives a fixed-size list, so set works but add or remove throws.
	 */
	public static List<Goo> GOOS = Arrays.asList(G1, G2, G3, G4);
		
	private String str;

	public String getStr() {
		return str;
	}
	public void setStr(String str) {
		this.str = str;
	}

	public Goo() {
		this.str = "g-" + LongUtil.getUniqueLong2();
	}	
	public Goo(String str) {
		this.str = str;
	}

	public String toString() {
		return str;
	}
}
