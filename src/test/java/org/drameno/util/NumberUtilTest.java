/*
 * Checks that IntUtil and LongUtil random values fall from 0 up to but not including the bound,
 * that each unique-long method returns its previous value plus one, and that ThreadUtil.sleepSec
 * waits at least the given number of seconds.
 */
package org.drameno.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class NumberUtilTest
{

	@Test
	public void randomValuesStayBelowTheirBound()
	{
		for (int i : IntUtil.getRandomInts(50, 3))
		{
			assertTrue("" + i, 0 <= i && i < 3);
		}
		Set<Long> seen = new HashSet<Long>();
		for (long l : LongUtil.getRandomLongs(50, 3))
		{
			assertTrue("" + l, 0 <= l && l < 3);
			seen.add(l);
		}
		// 50 draws from three possible values should not all be equal; a set of size 1 would show
		// the values never vary.
		assertTrue("always " + seen, 1 < seen.size());
		// A bound of 0 yields 0.
		assertEquals(0, LongUtil.getRandomLong(0));
	}

	@Test
	public void uniqueLongsCountUp()
	{
		long first = LongUtil.getUniqueLong();
		assertEquals(first + 1, LongUtil.getUniqueLong());
		long second = LongUtil.getUniqueLong2();
		assertEquals(second + 1, LongUtil.getUniqueLong2());
	}

	@Test
	public void sleepSecSleepsAtLeastThatLong()
	{
		long start = System.currentTimeMillis();
		ThreadUtil.sleepSec(1);
		assertTrue(System.currentTimeMillis() - start >= 1000);
	}

}
