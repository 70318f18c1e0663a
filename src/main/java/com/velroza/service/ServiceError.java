package com.velroza.service;

import java.util.List;
import java.util.Map;

/**
 * Represents a wrapper for errors a web service might respond with.
 */
public class ServiceError {

    /**
     * Both fields start null, and a response may fill either one. errors maps each field name to
     * its list of messages.
     */
    public String error;
    public Map<String, List<String>> errors;

    public ServiceError() {
    }
}
