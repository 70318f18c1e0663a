/*
 * Replacement for smartlocation's OnGeocodingListener (smartlocation is not served): told of the
 * places a name was geocoded to (an empty list when none was found).
 */
package io.nlopez.smartlocation;

import io.nlopez.smartlocation.geocoding.utils.LocationAddress;

import java.util.List;

public interface OnGeocodingListener {
    void onLocationResolved(String name, List<LocationAddress> results);
}
