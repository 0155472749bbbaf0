/*
 * Pins down ListUtil: splitting strings on comma, dot or pipe, joining lists with separators and
 * quotes, and reshaping lists by removing duplicates, trimming, taking heads and tails, and
 * drawing random items. Null or empty input gives null rather than an empty list or string in each
 * case tested here.
 */
package org.drameno.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class ListUtilTest
{

	private static final List<Integer> TWELVE = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);

	@Test
	public void parsesDelimitedStrings()
	{
		assertEquals(Arrays.asList("a", "b c", "d"), ListUtil.getListFromCommaDelimitedStr("a,b c,d"));
		assertEquals(Arrays.asList("1", "2", "3"), ListUtil.getListFromDotDelimitedStr("1.2.3"));
		assertEquals(Arrays.asList("a", "b"), ListUtil.getListFromPipeDelimitedStr("a|b"));
		assertNull(ListUtil.getListFromCommaDelimitedStr(null));
		// An empty string gives null, the same as null itself.
		assertNull(ListUtil.getListFromCommaDelimitedStr(""));
	}

	@Test
	public void writesDelimitedStrings()
	{
		List<Integer> list = Arrays.asList(1, 2, 3);
		assertEquals("1,2,3", ListUtil.getCommaDelimitedStr(list));
		assertEquals("1|2|3", ListUtil.getPipeDelimitedStr(list));
		// A null separator falls back to a comma.
		assertEquals("1,2,3", ListUtil.getDelimitedStr(list, null));
		assertEquals("'1','2','3'", ListUtil.getQuotedCommaDelimitedStr(list));
		assertNull(ListUtil.getQuotedCommaDelimitedStr(Arrays.asList()));
		assertNull(ListUtil.getSpaceDelimitedStr(null));
	}

	@Test
	public void reshapesLists()
	{
		// The items are compared as sets because their order is not checked; the size check below
		// confirms the one duplicate a is gone.
		assertEquals(new HashSet<String>(Arrays.asList("a", "b")), new HashSet<String>(ListUtil.removeDups(Arrays.asList("a", "b", "a"))));
		assertEquals(2, ListUtil.removeDups(Arrays.asList("a", "b", "a")).size());
		// Leading and trailing null or empty entries are dropped while the empty string between a
		// and b is kept; a list holding only such entries trims to null.
		assertEquals(Arrays.asList("a", "", "b"), ListUtil.trim(Arrays.asList("", null, "a", "", "b", null)));
		assertNull(ListUtil.trim(Arrays.asList("", null)));

		// Without a count, head takes the first 10 items and tail returns the last 10, here the 12
		// items minus the first 2.
		assertEquals(TWELVE.subList(0, 10), ListUtil.head(TWELVE));
		assertEquals(Arrays.asList(1, 2, 3), ListUtil.head(TWELVE, 3));
		assertNull(ListUtil.head(null, 3));
		assertEquals(TWELVE.subList(2, 12), ListUtil.tail(TWELVE));
		assertEquals(Arrays.asList(11, 12), ListUtil.tail(TWELVE, 2));
		// A count past the size returns the very same list object, and a count of 0 returns null.
		assertSame(TWELVE, ListUtil.tail(TWELVE, 20));
		assertNull(ListUtil.tail(TWELVE, 0));

		// Only the size and membership of the draws are checked, not whether items repeat.
		List<Integer> drawn = ListUtil.getRandoms(TWELVE, 5);
		assertEquals(5, drawn.size());
		assertTrue(TWELVE.containsAll(drawn));
	}

}
