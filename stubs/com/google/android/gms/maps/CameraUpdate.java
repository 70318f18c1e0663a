/*
 * Stand-in for Google Maps' CameraUpdate (Google Play services' maps are not on this host): a move
 * or animation of the camera, which the map that draws nothing has no use for.
 */
package com.google.android.gms.maps;

public final class CameraUpdate {
}
