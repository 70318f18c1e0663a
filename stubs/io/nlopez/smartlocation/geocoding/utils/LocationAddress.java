/*
 * Replacement for smartlocation's LocationAddress (smartlocation is not served): one geocoding
 * result, an Android Address with its coordinates as a Location.
 */
package io.nlopez.smartlocation.geocoding.utils;

import android.location.Address;
import android.location.Location;

public class LocationAddress {
    private final Address address;
    private final Location location;

    public LocationAddress(Address address) {
        this.address = address;
        this.location = new Location(LocationAddress.class.getCanonicalName());
        location.setLatitude(address.getLatitude());
        location.setLongitude(address.getLongitude());
    }

    public Address getAddress() {
        return address;
    }

    public Location getLocation() {
        return location;
    }

    public String getFormattedAddress() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            builder.append(i > 0 ? ", " : "").append(address.getAddressLine(i));
        }
        return builder.toString();
    }
}
