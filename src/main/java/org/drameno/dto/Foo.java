/*
 * Wraps one string, which toString returns. F1 to F4 are shared instances holding f1 to f4 and are
 * listed in FOOS. The no-arg constructor builds its string as "f-" plus LongUtil.getUniqueLong2().
 */
package org.drameno.dto;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.drameno.util.LongUtil;

public class Foo {
	private static Logger logger = Logger.getLogger(Foo.class);
	
	public static Foo F1 = new Foo("f1");
	public static Foo F2 = new Foo("f2");
	public static Foo F3 = new Foo("f3");
	public static Foo F4 = new Foo("f4");
	/**
	 * Arrays.asList gives a fixed-size list, so set works but add or remove throws.
	 */
	public static List<Foo> FOOS = Arrays.asList(F1, F2, F3, F4);
		
	private String str;

	public String getStr() {
		return str;
	}
	public void setStr(String str) {
		this.str = str;
	}

	public Foo() {
		this.str = "f-" + LongUtil.getUniqueLong2();
	}	
	public Foo(String str) {
		this.str = str;
	}

	public String toString() {
		return str;
	}
}
