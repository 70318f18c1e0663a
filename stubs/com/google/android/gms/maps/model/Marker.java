/*
 * Stand-in for Google Maps' Marker (Google Play services' maps are not on this host): a marker a
 * GoogleMap stand-in holds.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}
