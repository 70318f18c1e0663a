package com.velroza.model.domain.care;

import f.i.c.b0.b;

/**
 * Every instance starts with platform "android", confirmed false and the other fields null.
 */
public class PhoneNumberConfirmation {
	public String platform = "android"; // Hardcoding
	public String phoneNumber;
	@b("channel") public PhoneConfirmationMethod method;
	public String twilioId;
	public String code;
	public boolean confirmed;
}
