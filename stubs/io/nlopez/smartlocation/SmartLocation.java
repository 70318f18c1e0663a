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
import io.nlopez.smartlocation.location.utils.LocationState;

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
        return location(new LocationManagerProvider());
    }

    public LocationControl location(LocationProvider provider) {
        return new LocationControl(this, provider);
    }

    public static class LocationControl {
        private static final Map<Context, LocationProvider> MAPPING = new WeakHashMap<>();

        public final SmartLocation smartLocation;
        public LocationParams params;
        public LocationProvider provider;
        public boolean oneFix;

        public LocationControl(SmartLocation smartLocation, LocationProvider locationProvider) {
            this.smartLocation = smartLocation;
            this.params = LocationParams.BEST_EFFORT;
            if (!MAPPING.containsKey(smartLocation.context)) {
                locationProvider.init(smartLocation.context);
                MAPPING.put(smartLocation.context, locationProvider);
            }
            this.provider = MAPPING.get(smartLocation.context);
        }

        public LocationControl config(LocationParams params) {
            this.params = params;
            return this;
        }

        public LocationControl oneFix() {
            this.oneFix = true;
            return this;
        }

        public LocationControl continuous() {
            this.oneFix = false;
            return this;
        }

        public LocationState state() {
            return LocationState.with(smartLocation.context);
        }

        public void start(OnLocationUpdatedListener listener) {
            if (provider == null) {
                throw new RuntimeException("A provider must be initialized");
            }
            provider.start(listener, params, oneFix);
        }

        public void stop() {
            provider.stop();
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

        public void stop() {
            provider.stop();
        }
    }
}
