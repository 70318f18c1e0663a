package app.data;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.subjects.PublishSubject;

public interface LocationTracker {
    void geocodeAddress(String address);

    default void geocode(String address) {
        geocodeAddress(address);
    }

    /**
     * True while a lookup of the device's location and its address runs.
     */
    default boolean isGeocoding() {
        return isLocating();
    }

    LatLng getLastLatLng();

    PublishSubject<Location> getLocationSubject();

    boolean isLocating();

    /**
     * When allowCached is true, a recent stored location may answer instead of a fresh fix.
     */
    void requestLocation(boolean allowCached);
}
