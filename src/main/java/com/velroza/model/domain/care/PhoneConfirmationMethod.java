/*
 * Delivery channel for a confirmation code, serialized as call or sms.
 */
package com.velroza.model.domain.care;

import com.google.gson.annotations.SerializedName;

public enum PhoneConfirmationMethod {
	@SerializedName("call") CALL,
	@SerializedName("sms") SMS
}
