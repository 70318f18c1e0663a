/*
 * Stand-in for Google Maps' UiSettings (Google Play services' maps are not on this host): the
 * map's interface switches, which draw nothing here.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    public void setMapToolbarEnabled(boolean enabled) {
    }
}
