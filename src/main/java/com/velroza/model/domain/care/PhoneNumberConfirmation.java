/*
 * Carries a phone confirmation both ways; method serializes as channel, and platform starts as
 * android.
 */
package com.velroza.model.domain.care;

import com.google.gson.annotations.SerializedName;

public class PhoneNumberConfirmation {
	public String platform = "android"; // Hardcoding
	public String phoneNumber;
	@SerializedName("channel") public PhoneConfirmationMethod method;
	public String twilioId;
	public String code;
	public boolean confirmed;
}
