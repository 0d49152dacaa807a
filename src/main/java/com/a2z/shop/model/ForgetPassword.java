/*
 * Holds one password-reset request for a vendor. Construction sets the creation and update times
 * to now and the deadline to one day later, draws a six-digit numeric token, and leaves both flags
 * false. All later changes go through plain setters, so callers move the request forward by
 * flipping the flags and overwriting the times.
 */
package com.a2z.shop.model;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.Date;
import java.util.Random;

public class ForgetPassword {

	private long id;

	private Date createdTs = new Date();

	/**
	 * Computed once at construction from the current instant plus 86,400 seconds, so replacing
	 * createdTs through its setter does not move this deadline.
	 */
	private Date verificationLimit = Date.from(Instant.now().plusSeconds(24 * 60 * 60)); // valid for 24 hours

	private Date updateTs = new Date();

	private long vendorId;

	private String token;

	private boolean passwordResetEmailSend;

	private boolean active;

	public ForgetPassword(long vendorId) {
		super();
		this.vendorId = vendorId;
		this.token = generateToken(6); // password token
		this.passwordResetEmailSend = false;
		this.active = false;
	}

	/**
	 * Each of len positions takes one of ten digits from SecureRandom.nextInt(10). Leading zeros
	 * are kept, as in "004217", so parsing the token as a number would change it; len 0 yields an
	 * empty string.
	 */
	private String generateToken(int len) {
		String numbers = "0123456789";
		Random random = new SecureRandom();

		String onetimepass = "";
		for (int i = 0; i < len; i++) {
			onetimepass += numbers.charAt(random.nextInt(numbers.length()));
		}
		return onetimepass;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Date getCreatedTs() {
		return createdTs;
	}

	public void setCreatedTs(Date createdTs) {
		this.createdTs = createdTs;
	}

	public Date getVerificationLimit() {
		return verificationLimit;
	}

	public void setVerificationLimit(Date verificationLimit) {
		this.verificationLimit = verificationLimit;
	}

	public Date getUpdateTs() {
		return updateTs;
	}

	public void setUpdateTs(Date updateTs) {
		this.updateTs = updateTs;
	}

	public long getVendorId() {
		return vendorId;
	}

	public void setVendorId(long vendorId) {
		this.vendorId = vendorId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isPasswordResetEmailSend() {
		return passwordResetEmailSend;
	}

	public void setPasswordResetEmailSend(boolean passwordResetEmailSend) {
		this.passwordResetEmailSend = passwordResetEmailSend;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

}
