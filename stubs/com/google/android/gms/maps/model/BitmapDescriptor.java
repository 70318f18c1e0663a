/*
 * Stand-in for Google Maps' BitmapDescriptor (Google Play services' maps are not on this host): the
 * image a marker is drawn with, kept as its drawable resource id.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
