/*
 * Replacement for smartlocation's AndroidGeocodingProvider (smartlocation is not served): hands the
 * added names and locations to Android's Geocoder and delivers each answer on the main thread; a
 * geocoder failure is delivered as an empty list.
 */
package io.nlopez.smartlocation.geocoding.providers;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import io.nlopez.smartlocation.OnGeocodingListener;
import io.nlopez.smartlocation.OnReverseGeocodingListener;
import io.nlopez.smartlocation.geocoding.GeocodingProvider;
import io.nlopez.smartlocation.geocoding.utils.LocationAddress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Below API 33 this stub runs each Geocoder lookup synchronously on the thread that calls start,
 * so that thread is blocked until every queued name and location is answered, unlike
 * smartlocation, which does the lookups in a background service. From API 33 the lookups use
 * Geocoder's asynchronous listener. Either way, start empties both queues, so every call needs
 * fresh addName or addLocation calls first.
 */
public class AndroidGeocodingProvider implements GeocodingProvider {
    private final Locale locale;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Integer> names = new LinkedHashMap<>();
    private final Map<Location, Integer> locations = new LinkedHashMap<>();
    private Context context;

    public AndroidGeocodingProvider() {
        this(Locale.getDefault());
    }

    public AndroidGeocodingProvider(Locale locale) {
        this.locale = locale;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void addName(String name, int maxResults) {
        names.put(name, maxResults);
    }

    @Override
    public void addLocation(Location location, int maxResults) {
        locations.put(location, maxResults);
    }

    @Override
    public void start(final OnGeocodingListener geocodingListener, final OnReverseGeocodingListener reverseGeocodingListener) {
        Geocoder geocoder = new Geocoder(context, locale);
        if (geocodingListener != null) {
            for (final Map.Entry<String, Integer> name : names.entrySet()) {
                if (Build.VERSION.SDK_INT >= 33) {
                    geocoder.getFromLocationName(name.getKey(), name.getValue(), new Geocoder.GeocodeListener() {
                        @Override
                        public void onGeocode(List<Address> addresses) {
                            deliverNames(geocodingListener, name.getKey(), addresses);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            deliverNames(geocodingListener, name.getKey(), Collections.<Address>emptyList());
                        }
                    });
                } else {
                    List<Address> addresses;
                    try {
                        addresses = geocoder.getFromLocationName(name.getKey(), name.getValue());
                    } catch (IOException e) {
                        addresses = Collections.emptyList();
                    }
                    deliverNames(geocodingListener, name.getKey(), addresses);
                }
            }
        }
        if (reverseGeocodingListener != null) {
            for (final Map.Entry<Location, Integer> location : locations.entrySet()) {
                double latitude = location.getKey().getLatitude();
                double longitude = location.getKey().getLongitude();
                if (Build.VERSION.SDK_INT >= 33) {
                    geocoder.getFromLocation(latitude, longitude, location.getValue(), new Geocoder.GeocodeListener() {
                        @Override
                        public void onGeocode(List<Address> addresses) {
                            deliverAddresses(reverseGeocodingListener, location.getKey(), addresses);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            deliverAddresses(reverseGeocodingListener, location.getKey(), Collections.<Address>emptyList());
                        }
                    });
                } else {
                    List<Address> addresses;
                    try {
                        addresses = geocoder.getFromLocation(latitude, longitude, location.getValue());
                    } catch (IOException e) {
                        addresses = Collections.emptyList();
                    }
                    deliverAddresses(reverseGeocodingListener, location.getKey(), addresses);
                }
            }
        }
        names.clear();
        locations.clear();
    }

    private void deliverNames(final OnGeocodingListener listener, final String name, List<Address> addresses) {
        final List<LocationAddress> results = new ArrayList<>();
        for (Address address : addresses) {
            results.add(new LocationAddress(address));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationResolved(name, results);
            }
        });
    }

    private void deliverAddresses(final OnReverseGeocodingListener listener, final Location location, final List<Address> addresses) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAddressResolved(location, addresses);
            }
        });
    }
}
