/*
 * Wraps one NewCareRequest so it is sent as a nested object.
 */
package com.velroza.model.domain.care;

public class NewCareRequestWrapper {
    public NewCareRequest careRequest;

    public NewCareRequestWrapper(NewCareRequest careRequest) {
        this.careRequest = careRequest;
    }
}
