/*
 * Checks that ShopConstants.uniqueID returns a canonical UUID string, unchanged by a round trip
 * through UUID.fromString, and a different one on each call with the same argument.
 */
package com.a2z.shop.constant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.UUID;

import org.junit.jupiter.api.Test;

class ShopConstantsTest {

	@Test
	void uniqueIdIsAFreshUuidEachCall() {
		String first = ShopConstants.uniqueID("x");
		assertEquals(first, UUID.fromString(first).toString());
		assertNotEquals(first, ShopConstants.uniqueID("x"));
	}

}
