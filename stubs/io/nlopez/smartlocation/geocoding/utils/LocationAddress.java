/*
 * Replacement for smartlocation's LocationAddress (smartlocation is not served): one geocoding
 * result, an Android Address with its coordinates as a Location.
 */
package io.nlopez.smartlocation.geocoding.utils;

import android.location.Address;
import android.location.Location;

public class LocationAddress {
    private final Location location;

    public LocationAddress(Address address) {
        this.location = new Location(LocationAddress.class.getCanonicalName());
        location.setLatitude(address.getLatitude());
        location.setLongitude(address.getLongitude());
    }

    public Location getLocation() {
        return location;
    }
}
