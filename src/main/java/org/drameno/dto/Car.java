/*
 * Wraps one string, which toString returns. C1 to C4 are shared instances holding c1 to c4 and are
 * listed in CARS. The no-arg constructor builds its string as "c-" plus LongUtil.getUniqueLong2().
 */
package org.drameno.dto;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.drameno.util.LongUtil;

public class Car {
	private static Logger logger = Logger.getLogger(Car.class);
	
	public static Car C1 = new Car("c1");
	public static Car C2 = new Car("c2");
	public static Car C3 = new Car("c3");
	public static Car C4 = new Car("c4");
	/**
	 * Arrays.asList gives a fixed-size list, so set works but add or remove throws.
	 */
	public static List<Car> CARS = Arrays.asList(C1, C2, C3, C4);
		
	private String str;

	public String getStr() {
		return str;
	}
	public void setStr(String str) {
		this.str = str;
	}

	public Car() {
		this.str = "c-" + LongUtil.getUniqueLong2();
	}	
	public Car(String str) {
		this.str = str;
	}

	public String toString() {
		return str;
	}
}
