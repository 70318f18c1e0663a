/*
 * Single-field holder that a survey lookup answer is read into.
 */
package com.velroza.service.wrappers;

/**
 * The answer to a survey lookup: the address of the survey page.
 */
public class SurveyResponse {
    public String url;
}
