/*
 * Stand-in for the Places SDK's LocationBias (the Places SDK is not served): an area that
 * autocomplete results near it are ranked first for.
 */
package com.google.android.libraries.places.api.model;

public interface LocationBias {
}
