package com.velroza.model.domain.care;

import f.i.c.b0.b;

/**
 * Used as PhoneNumberConfirmation.method. The constants map to the lowercase strings call and sms.
 */
public enum PhoneConfirmationMethod {
	@b("call") CALL,
	@b("sms") SMS
}
