package org.drameno.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class ListUtilTest
{

	@Test
	public void parsesDelimitedStrings()
	{
		assertEquals(Arrays.asList("a", "b c", "d"), ListUtil.getListFromCommaDelimitedStr("a,b c,d"));
		assertEquals(Arrays.asList("1", "2", "3"), ListUtil.getListFromDotDelimitedStr("1.2.3"));
		assertNull(ListUtil.getListFromCommaDelimitedStr(null));
		assertNull(ListUtil.getListFromCommaDelimitedStr(""));
	}

}
