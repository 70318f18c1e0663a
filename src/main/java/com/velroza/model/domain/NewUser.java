/*
 * Holds a person's names, phone, email and password, builds a nested request map from them and
 * passes them between Android components as a Parcel. The map and the Parcel carry different field
 * sets: the map holds the names and phone only, while the Parcel carries all five fields.
 */
package com.velroza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class NewUser implements Parcelable {

    public String firstName;
    public String lastName;
    public String mobileNumber;
    public String email;
    public String password;

    public NewUser() {
    }

    /** Returns a map of the api parameters for this object */
    public Map<String,Object> getParamsMap() {
        // Email and password are not put in this map. Only the three metadata keys appear, under
        // one top-level key, e.g. {user_metadata={first_name=Ann, last_name=Lee,
        // mobile_number=555}}.
        HashMap<String,Object> metaData = new HashMap<>();
        metaData.put("first_name", firstName);
        metaData.put("last_name", lastName);
        metaData.put("mobile_number", mobileNumber);

        // The name and phone number are nested under "user_metadata"
        HashMap<String,Object> fullMap = new HashMap<>();
        fullMap.put("user_metadata", metaData);
        return fullMap;
    }

    // Parcelable implementation
    // ---------------------------------------------------------------------------------------------
    public static final Creator<NewUser> CREATOR = new Creator<NewUser>() {
        public NewUser createFromParcel(Parcel in) { return new NewUser(in); }
        public NewUser[] newArray(int size) {return new NewUser[size];}
    };
    public int describeContents() {return 0;}
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(firstName);
        out.writeString(lastName);
        out.writeString(mobileNumber);
        out.writeString(email);
        out.writeString(password);
    }
    /**
     * Reads the strings in exactly the order writeToParcel writes them, so adding or reordering a
     * field needs the same change in both places.
     */
    public NewUser(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        mobileNumber = in.readString();
        email = in.readString();
        password = in.readString();
    }
}
