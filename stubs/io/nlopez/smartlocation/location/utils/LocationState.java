/*
 * Replacement for smartlocation's LocationState (smartlocation is not served): Android's
 * LocationManager, which is asked whether the device's location providers are switched on.
 */
package io.nlopez.smartlocation.location.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationState {
    public static LocationState instance;

    public final LocationManager locationManager;

    public LocationState(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
