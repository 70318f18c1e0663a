/*
 * Replacement for smartlocation's LocationManagerProvider (smartlocation is not served): asks
 * Android's LocationManager for updates from the provider that suits the accuracy (gps for high,
 * network otherwise, whichever is switched on) and passes each fix on, on the main thread.
 */
package io.nlopez.smartlocation.location.providers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.location.LocationProvider;
import io.nlopez.smartlocation.location.config.LocationAccuracy;
import io.nlopez.smartlocation.location.config.LocationParams;

public class LocationManagerProvider implements LocationProvider, LocationListener {
    private LocationManager locationManager;
    private OnLocationUpdatedListener listener;

    @Override
    public void init(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void start(OnLocationUpdatedListener listener, LocationParams params, boolean singleUpdate) {
        this.listener = listener;
        // Asks for one named provider, unlike the library, which hands LocationManager a Criteria
        // built from the params.
        String provider = providerFor(params.getAccuracy());
        if (singleUpdate) {
            locationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
        } else {
            locationManager.requestLocationUpdates(provider, params.getInterval(), params.getDistance(), this, Looper.getMainLooper());
        }
    }

    private String providerFor(LocationAccuracy accuracy) {
        if (accuracy == LocationAccuracy.LOWEST) {
            return LocationManager.PASSIVE_PROVIDER;
        }
        String first = accuracy == LocationAccuracy.HIGH ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        String second = accuracy == LocationAccuracy.HIGH ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        return locationManager.isProviderEnabled(first) || !locationManager.isProviderEnabled(second) ? first : second;
    }

    @Override
    public void stop() {
        locationManager.removeUpdates(this);
        listener = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (listener != null) {
            listener.onLocationUpdated(location);
        }
    }
}
