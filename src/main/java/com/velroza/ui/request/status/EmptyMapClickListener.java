/*
 * A single shared map click listener whose handler does nothing, so taps on the map trigger no
 * action.
 */
package com.velroza.ui.request.status;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class EmptyMapClickListener implements GoogleMap.OnMapClickListener {
    public static final EmptyMapClickListener INSTANCE = new EmptyMapClickListener();

    @Override
    public final void onMapClick(LatLng it) {
    }
}
