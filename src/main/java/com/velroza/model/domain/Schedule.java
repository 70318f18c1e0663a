/*
 * Holds an open time, a close time and a list of days, and moves them between Android components
 * as a Parcel.
 */
package com.velroza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Schedule implements Parcelable{

    public Date openAt;
    public Date closeAt;
    public List<Day> days;

    public Schedule() {}

    /* Parcelable Implementation */
    public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
        public Schedule createFromParcel(Parcel in) { return new Schedule(in); }
        public Schedule[] newArray(int size) {return new Schedule[size];}
    };

    public int describeContents() {return 0;}

    public void writeToParcel(Parcel out, int flags) {
        // Dates are written as epoch milliseconds, with -1 marking a null date, and the
        // constructor reads them back in the same order.
        out.writeLong(openAt != null? openAt.getTime():-1);
        out.writeLong(closeAt != null? closeAt.getTime():-1);
        out.writeList(days);
    }

    public Schedule(Parcel in) {
        long openTime = in.readLong();
        openAt = openTime == -1? null:new Date(openTime);
        long closeTime = in.readLong();
        closeAt = closeTime == -1? null:new Date(closeTime);
        // A fresh list is made because readList fills an existing list rather than creating one.
        // Each Day is read with Day's class loader.
        days = new ArrayList<>();
        in.readList(days, Day.class.getClassLoader());
    }
}
