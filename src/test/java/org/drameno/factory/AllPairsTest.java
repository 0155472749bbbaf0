/*
 * Checks that AllPairs builds fewer rows than the full cross product while still putting every
 * value of each column beside every value of every other column. Arrays and lists are both
 * accepted, an empty fourth input is dropped, and an empty third input throws. printed captures
 * System.out so that print's output can be compared as a string.
 */
package org.drameno.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.drameno.dto.Bar;
import org.drameno.dto.Car;
import org.drameno.dto.Foo;
import org.drameno.dto.Goo;
import org.junit.Test;

public class AllPairsTest {

	/** Every value of one column stands beside every value of every other column in some row. */
	static void assertAllPairsCovered(Object[][] rows, List<?>... columns) {
		for (int i = 0; i < columns.length; i++) {
			for (int j = i + 1; j < columns.length; j++) {
				for (Object x : columns[i]) {
					for (Object y : columns[j]) {
						boolean found = false;
						for (Object[] row : rows) {
							// The match uses ==, so a row must hold the very preset objects from
							// the lists, not equal copies.
							found = found || (row[i] == x && row[j] == y);
						}
						assertTrue("no row holds " + x + " and " + y, found);
					}
				}
			}
		}
	}

	@Test
	public void threeAndFourInputsCoverEveryPair() {
		Object[][] three = AllPairs.allPairs(Foo.FOOS.toArray(new Foo[0]), Bar.BARS.toArray(new Bar[0]), Car.CARS.toArray(new Car[0]));
		assertEquals(3, three[0].length);
		assertAllPairsCovered(three, Foo.FOOS, Bar.BARS, Car.CARS);
		// The full cross product would be 4 * 4 * 4 = 64 rows; the all-pairs result has to be
		// smaller.
		assertTrue(three.length < 4 * 4 * 4);

		List<String> small = Arrays.asList("x", "y");
		Object[][] four = AllPairs.allPairs(Foo.FOOS, Bar.BARS, small, Goo.GOOS);
		assertEquals(4, four[0].length);
		assertAllPairsCovered(four, Foo.FOOS, Bar.BARS, small, Goo.GOOS);
		assertTrue(four.length < 4 * 4 * 2 * 4);
	}

	@Test
	public void aMissingFourthGivesThreeColumns() {
		assertEquals(3, AllPairs.allPairs(Foo.FOOS, Bar.BARS, Car.CARS)[0].length);
		// toArray() gives plain Object arrays for the first three inputs, and the empty Goo array
		// stands for a fourth input that adds no column.
		Object[][] rows = AllPairs.allPairs(Foo.FOOS.toArray(), Bar.BARS.toArray(), Car.CARS.toArray(), new Goo[0]);
		assertEquals(3, rows[0].length);
		assertAllPairsCovered(rows, Foo.FOOS, Bar.BARS, Car.CARS);
	}

	@Test
	public void fewerThanThreeInputsThrow() {
		try {
			AllPairs.allPairs(Foo.FOOS, Bar.BARS, new ArrayList<Car>());
			fail("no exception");
		} catch (RuntimeException e) {
			assertEquals("Need at least 3 parameters to create allPairs", e.getMessage());
		}
	}

	/** What print wrote to System.out. */
	static String printed(Runnable print) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The true flag turns on autoflush, and restoring the old stream in finally keeps a
		// failing print from leaving System.out redirected for later tests.
		System.setOut(new PrintStream(printed, true));
		try {
			print.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void printShowsTheRows() {
		// endsWith allows any preamble before the header; each row is its cells' toString values
		// joined by commas.
		assertTrue(printed(() -> AllPairs.print(new Object[][] {{Foo.F1, Bar.B2, Car.C3}, {Foo.F2, Bar.B1, Car.C4}}))
				.endsWith("rows: 2\ncols: 3\nf1,b2,c3\nf2,b1,c4\n"));
	}
}
