/*
 * Wrapper that carries one LatLng location, passed in at construction.
 */
package app.model.holder;

import com.google.android.gms.maps.model.LatLng;

public class LocationHolder {
    public LatLng latLng;

    public LocationHolder(LatLng latLng) {
        this.latLng = latLng;
    }
}
