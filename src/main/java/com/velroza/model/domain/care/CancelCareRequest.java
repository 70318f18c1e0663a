/*
 * Carries only a free-text cancellation reason.
 */
package com.velroza.model.domain.care;

public class CancelCareRequest {

    public String reason;

    public CancelCareRequest() {
    }
}
