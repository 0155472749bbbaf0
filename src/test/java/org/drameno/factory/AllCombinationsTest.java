/*
 * Pins down AllCombinations: rows form the cross product of the inputs in the order given, with
 * the last column changing fastest, so 2 and 3 values give 6 rows and four inputs give 2·3·2·3 =
 * 36. A null second input throws, and the index form prints a rows and cols header followed by one
 * comma-separated index row each.
 */
package org.drameno.factory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AllCombinationsTest {

	private static final List<String> AB = Arrays.asList("a", "b");
	private static final List<Integer> ONE_TWO_THREE = Arrays.asList(1, 2, 3);

	@Test
	public void crossProductWithTheLastColumnChangingFastest() {
		assertArrayEquals(new Object[][] {{"a", 1}, {"a", 2}, {"a", 3}, {"b", 1}, {"b", 2}, {"b", 3}},
				AllCombinations.allCombinations(AB, ONE_TWO_THREE));
		Object[][] three = AllCombinations.allCombinations(new String[] {"a", "b"}, new Integer[] {1, 2, 3}, new String[] {"x", "y"});
		assertEquals(12, three.length);
		// Row 1 is the second row, so the first two columns still hold a and 1 while the last
		// column has moved from x to y.
		assertArrayEquals(new Object[] {"a", 1, "y"}, three[1]);
		assertArrayEquals(new Object[] {"b", 3, "y"}, three[11]);
		Object[][] four = AllCombinations.allCombinations(AB, ONE_TWO_THREE, AB, ONE_TWO_THREE);
		assertEquals(36, four.length);
		// Counting from the last column: row 0 is a,1,a,1, row 1 a,1,a,2, row 2 a,1,a,3, and row 3
		// rolls the third column over to a,1,b,1.
		assertArrayEquals(new Object[] {"a", 1, "b", 1}, four[3]);
		assertArrayEquals(new Object[] {"b", 3, "b", 3}, four[35]);
	}

	@Test
	public void fewerThanTwoInputsThrow() {
		try {
			AllCombinations.allCombinations(AB, null);
			fail("no exception");
		} catch (RuntimeException e) {
			assertEquals("Need at least 2 parameters to create allCombinations", e.getMessage());
		}
	}

	@Test
	public void printShowsTheIndexRows() {
		// The two trailing null inputs add no columns, leaving two columns and the four index rows
		// of a 2 by 2 product.
		assertTrue(AllPairsTest.printed(() -> AllCombinations.print(AllCombinations.allCombinationsIndexes(AB, AB, null, null)))
				.endsWith("rows: 4\ncols: 2\n0,0\n0,1\n1,0\n1,1\n"));
	}
}
