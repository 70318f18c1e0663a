/*
 * Wrapper that carries one LatLng destination, passed in at construction.
 */
package app.model.holder;

import com.google.android.gms.maps.model.LatLng;

public class DestinationHolder {
    public LatLng latLng;

    public DestinationHolder(LatLng latLng) {
        this.latLng = latLng;
    }
}
