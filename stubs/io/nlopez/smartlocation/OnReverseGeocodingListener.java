/*
 * Replacement for smartlocation's OnReverseGeocodingListener (smartlocation is not served): told of
 * the addresses a location was reverse-geocoded to (an empty list when none was found).
 */
package io.nlopez.smartlocation;

import android.location.Address;
import android.location.Location;

import java.util.List;

public interface OnReverseGeocodingListener {
    void onAddressResolved(Location original, List<Address> results);
}
