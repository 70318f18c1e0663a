/*
 * Stand-in for the Places SDK's TypeFilter (the Places SDK is not served): which kind of place
 * autocomplete returns.
 */
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS, CITIES, ESTABLISHMENT, GEOCODE, REGIONS
}
