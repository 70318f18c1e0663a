/*
 * Stand-in for Google Maps' PatternItem (Google Play services' maps are not on this host): one dash,
 * dot or gap of a stroke pattern, here only a type that the map-object delegates pass around.
 */
package com.google.android.gms.maps.model;

public class PatternItem {
}
