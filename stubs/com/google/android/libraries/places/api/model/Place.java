/*
 * Stand-in for the Places SDK's Place (the Places SDK is not served): the details of one place;
 * fields that were not asked for stay null.
 */
package com.google.android.libraries.places.api.model;

public final class Place {
    public enum Field {
        ID, NAME, ADDRESS
    }

    private final String id;
    private final String name;
    private final String address;

    public Place(String id, String name, String address) {
        this.id = id;
        this.name = name;
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
