/*
 * Checks that the Foo, Bar, Car and Goo preset lists print as four fixed names each, while a newly
 * built object prints its type's letter, a dash, then a part that differs between instances and
 * between types.
 */
package org.drameno.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SampleObjectsTest {

	@Test
	public void presetsAndGeneratedNames() {
		assertEquals("[f1, f2, f3, f4]", Foo.FOOS.toString());
		assertEquals("[b1, b2, b3, b4]", Bar.BARS.toString());
		assertEquals("[c1, c2, c3, c4]", Car.CARS.toString());
		assertEquals("[g1, g2, g3, g4]", Goo.GOOS.toString());

		String[] names = {new Foo().toString(), new Bar().toString(), new Car().toString(), new Goo().toString()};
		String[] prefixes = {"f-", "b-", "c-", "g-"};
		for (int i = 0; i < names.length; i++) {
			assertTrue(names[i], names[i].startsWith(prefixes[i]));
		}
		assertNotEquals(new Foo().toString(), new Foo().toString());
		// substring(2) drops the letter and dash, so only the generated parts of a Foo and a Bar
		// are compared.
		assertNotEquals(names[0].substring(2), names[1].substring(2));
	}
}
