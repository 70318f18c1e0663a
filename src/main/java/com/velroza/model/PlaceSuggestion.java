/*
 * Plain holder for one place prediction; all three fields are public and mutable.
 */
package com.velroza.model;

/**
 * One address suggestion: the place id to fetch it by and the two lines shown for it.
 */
public class PlaceSuggestion {
    public String id;
    public String primaryText;
    public String secondaryText;

    public PlaceSuggestion(String id, String primaryText, String secondaryText) {
        this.id = id;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
