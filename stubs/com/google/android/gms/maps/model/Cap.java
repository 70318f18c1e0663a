/*
 * Stand-in for Google Maps' Cap (Google Play services' maps are not on this host): the shape at a
 * polyline's end, here only a type that the map-object delegates pass around.
 */
package com.google.android.gms.maps.model;

public class Cap {
}
