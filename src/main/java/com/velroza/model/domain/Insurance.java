/*
 * Insurance card model with subscriber, address and card image fields, parceled in a fixed field
 * order. Priority ranks a card among a patient's cards, and getNextCardTargetPriority picks the
 * lowest free slot among 1, 2 and 3. Gson names differ for the subscriber names and street lines,
 * so JSON keys such as subscriber_first_name map to shorter fields.
 */
package com.velroza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Insurance implements Parcelable {

    public static final Parcelable.Creator<Insurance> CREATOR = new Parcelable
            .Creator<Insurance>() {
        @Override
        public Insurance createFromParcel(Parcel source) {
            return new Insurance(source);
        }

        @Override
        public Insurance[] newArray(int size) {
            return new Insurance[size];
        }
    };
    public long id;
    public long patientId;
    public String companyName;
    public String groupNumber;
    public String memberId;
    @SerializedName("subscriber_first_name")
    public String firstName;
    @SerializedName("subscriber_last_name")
    public String lastName;
    public int priority;
    @SerializedName("street_address_1")
    public String addressOne;
    @SerializedName("street_address_2")
    public String addressTwo;
    public String city;
    public String state;
    public String zipcode;
    public String cardBackUrl;
    public String cardFrontUrl;
    public Date updatedAt;

    public Insurance() {
    }

    /**
     * Returns the first of 1, 2 and 3 not held by any card, or 0 when all three are taken. For
     * priorities [1, 3] it returns 2, for [2, 3] it returns 1, and a null or empty list gives 1.
     * Priorities outside 1 to 3 are ignored.
     */
    public static int getNextCardTargetPriority(List<Insurance> insurances) {
        if (insurances == null || insurances.isEmpty()) {
            return 1;
        }

        boolean hasPrimary = false;
        boolean hasSecondary = false;
        boolean hasTertiary = false;

        for (Insurance insurance : insurances) {
            if (insurance.priority == 1) {
                hasPrimary = true;
            } else if (insurance.priority == 2) {
                hasSecondary = true;
            } else if (insurance.priority == 3) {
                hasTertiary = true;
            }
        }

        if (!hasPrimary) {
            return 1;
        } else if (!hasSecondary) {
            return 2;
        } else if (!hasTertiary) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * Joins the parts that are present: first name A and last name B give "A B", only a last name
     * gives " B" with a leading space, and neither gives an empty string.
     */
    public String fullName() {
        String name = "";

        if (firstName != null) {
            name += firstName;
        }

        if (lastName != null) {
            name += " " + lastName;
        }

        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.patientId);
        dest.writeString(this.companyName);
        dest.writeString(this.groupNumber);
        dest.writeString(this.memberId);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeInt(this.priority);
        dest.writeString(this.addressOne);
        dest.writeString(this.addressTwo);
        dest.writeString(this.city);
        dest.writeString(this.state);
        dest.writeString(this.zipcode);
        dest.writeString(this.cardBackUrl);
        dest.writeString(this.cardFrontUrl);
        // A null date is written as -1 and read back as null, so a date of exactly -1 milliseconds
        // would also come back as null.
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
    }

    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    public Insurance(Parcel in) {
        this.id = in.readLong();
        this.patientId = in.readLong();
        this.companyName = in.readString();
        this.groupNumber = in.readString();
        this.memberId = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.priority = in.readInt();
        this.addressOne = in.readString();
        this.addressTwo = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.zipcode = in.readString();
        this.cardBackUrl = in.readString();
        this.cardFrontUrl = in.readString();
        long tmpUpdatedAt = in.readLong();
        this.updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
    }
}
