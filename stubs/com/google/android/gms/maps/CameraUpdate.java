/*
 * Stand-in for Google Maps' CameraUpdate (Google Play services' maps are not on this host): the
 * camera position a move or animation ends at.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
