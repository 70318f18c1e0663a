/*
 * Stand-in for Google Maps' OnMapReadyCallback (Google Play services' maps are not on this host):
 * told when a map fragment's map can be used.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
