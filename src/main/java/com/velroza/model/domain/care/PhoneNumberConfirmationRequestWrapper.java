/*
 * Wraps one PhoneNumberConfirmation as the body CareService's confirmation endpoints send.
 */
package com.velroza.model.domain.care;

public class PhoneNumberConfirmationRequestWrapper {
	public PhoneNumberConfirmation phoneNumberConfirmation;

	public PhoneNumberConfirmationRequestWrapper(PhoneNumberConfirmation phoneNumberConfirmation) {
		this.phoneNumberConfirmation = phoneNumberConfirmation;
	}
}
