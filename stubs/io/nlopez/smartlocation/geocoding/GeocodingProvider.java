/*
 * Replacement for smartlocation's GeocodingProvider (smartlocation is not served): geocodes the
 * names and reverse-geocodes the locations added to it.
 */
package io.nlopez.smartlocation.geocoding;

import android.content.Context;
import android.location.Location;

import io.nlopez.smartlocation.OnGeocodingListener;
import io.nlopez.smartlocation.OnReverseGeocodingListener;

public interface GeocodingProvider {
    void init(Context context);

    void addName(String name, int maxResults);

    void addLocation(Location location, int maxResults);

    void start(OnGeocodingListener geocodingListener, OnReverseGeocodingListener reverseGeocodingListener);
}
