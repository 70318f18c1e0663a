/*
 * Postal address model built from a platform geocoder result, from a comma-separated string, or
 * from a Parcel. The formatting methods join street, city, state and zip, with or without a unit.
 * Parceling writes and reads nine fields in the same fixed order, so both sides must change
 * together.
 */
package com.velroza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class Address implements Parcelable {

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
    public String addressOne;
    public String unit;
    public String city;
    public String state;
    public String zip;
    public String businessName;
    public String additionalNotes;
    public double lat;
    public double lng;

    public Address() {
    }

    public static Address fromGoogleAddress(android.location.Address gaddress) {
        Address address = new Address();

        // -1 means the geocoder result has no address lines. Otherwise the first line becomes the
        // fallback street, which is replaced below when a house number exists.
        if (gaddress.getMaxAddressLineIndex() != -1) {
            address.addressOne = gaddress.getAddressLine(0);
        }

        // Uses the house number alone, or with the street name appended, so 12 and Main St give
        // "12 Main St"; a street without a number keeps the first address line.
        if (gaddress.getSubThoroughfare() != null) {
            address.addressOne = gaddress.getSubThoroughfare();

            if (gaddress.getThoroughfare() != null) {
                address.addressOne = address.addressOne + " " + gaddress.getThoroughfare();
            }
        }

        address.city = gaddress.getLocality();
        address.state = gaddress.getAdminArea();
        address.zip = gaddress.getPostalCode();

        return address;
    }

    public static Address fromStringAddress(String address) {
        try {
            // Expects "street, city, ST 12345". The third part starts with a space, so
            // substring(1, 3) takes the two-letter state and substring(4) takes the zip after the
            // next space. For "1 Main St, Springfield, IL 62701" this gives city Springfield,
            // state IL and zip 62701.
            String[] addressComponents = address.split(",");

            Address newAddress = new Address();

            newAddress.addressOne = addressComponents[0];

            newAddress.city = addressComponents[1].trim();

            newAddress.state = addressComponents[2].substring(1, 3);

            newAddress.zip = addressComponents[2].substring(4);

            return newAddress;
        } catch (Exception e) {
            return null;
        }
    }

    public String getAddressFormatted() {
        // Goes through getAddressOneFormatted, so a unit appears as " Unit X" after the street.
        return getAddressOneFormatted() + " " + city + ", " + state + " " + zip;
    }

    public String getAddressFormattedWithNoUnit() {
        return addressOne + " " + city + ", " + state + " " + zip;
    }

    public String getAddressOneFormatted() {
        // An empty unit is treated the same as a missing one.
        if (unit != null && unit.length() > 0) {
            return addressOne + " Unit " + unit;
        } else {
            return addressOne;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addressOne);
        dest.writeString(this.unit);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.zip);
        dest.writeString(this.businessName);
        dest.writeString(this.additionalNotes);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    public Address(Parcel in) {
        this.addressOne = in.readString();
        this.unit = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.zip = in.readString();
        this.businessName = in.readString();
        this.additionalNotes = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }
}
