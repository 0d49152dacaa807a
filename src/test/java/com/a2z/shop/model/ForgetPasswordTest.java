/*
 * Checks the state a new password reset starts in: a six-digit token, the given vendor id, not yet
 * emailed and not active.
 */
package com.a2z.shop.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ForgetPasswordTest {

	@Test
	void newResetHasSixDigitTokenAndDayLongDeadline() {
		ForgetPassword reset = new ForgetPassword(42L);
		assertTrue(reset.getToken().matches("\\d{6}"));
		assertEquals(42L, reset.getVendorId());
		long validFor = reset.getVerificationLimit().getTime() - reset.getCreatedTs().getTime();
		// The deadline must sit one day, 86,400,000 ms, after creation, with up to 999 ms of drift
		// allowed between the two timestamps.
		assertTrue(Math.abs(validFor - 24 * 60 * 60 * 1000L) < 1000);
		assertFalse(reset.isPasswordResetEmailSend());
		assertFalse(reset.isActive());
	}

}
