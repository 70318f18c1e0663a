/*
 * Replacement for smartlocation's SmartLocation (smartlocation is not served): the entry point to
 * location updates and geocoding, handing on to Android's LocationManager and Geocoder. One
 * location provider is kept per context, so a later control stops the updates an earlier one
 * started.
 */
package io.nlopez.smartlocation;

import android.content.Context;

import io.nlopez.smartlocation.geocoding.GeocodingProvider;
import io.nlopez.smartlocation.location.LocationProvider;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationManagerProvider;

import java.util.Map;
import java.util.WeakHashMap;

public class SmartLocation {
    public final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        // Always backed by the LocationManager provider here, unlike the library, which defaults
        // to a Play services provider with a LocationManager fallback.
        return new LocationControl(this, new LocationManagerProvider());
    }

    public static class LocationControl {
        private static final Map<Context, LocationProvider> MAPPING = new WeakHashMap<>();

        public final SmartLocation smartLocation;
        public LocationParams params;
        public LocationProvider provider;
        public boolean oneFix;

        public LocationControl(SmartLocation smartLocation, LocationProvider locationProvider) {
            this.smartLocation = smartLocation;
            if (!MAPPING.containsKey(smartLocation.context)) {
                locationProvider.init(smartLocation.context);
                MAPPING.put(smartLocation.context, locationProvider);
            }
            this.provider = MAPPING.get(smartLocation.context);
        }
    }

    public static class GeocodingControl {
        public final SmartLocation smartLocation;
        public final GeocodingProvider provider;
        public boolean directAdded;
        public boolean reverseAdded;

        public GeocodingControl(SmartLocation smartLocation, GeocodingProvider geocodingProvider) {
            this.smartLocation = smartLocation;
            this.provider = geocodingProvider;
            geocodingProvider.init(smartLocation.context);
        }

        public void start(OnGeocodingListener geocodingListener, OnReverseGeocodingListener reverseGeocodingListener) {
            if (provider == null) {
                throw new RuntimeException("A provider must be initialized");
            }
            provider.start(directAdded ? geocodingListener : null, reverseAdded ? reverseGeocodingListener : null);
        }
    }
}
