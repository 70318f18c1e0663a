/*
 * Service market model with location, contact details, images and weekly schedules, parceled in a
 * fixed order. A market with a null id is the built-in default from defaultMarket, and
 * isDefaultMarket checks just that. getNextDayOpenTime finds tomorrow's weekday and returns the
 * opening time of the first schedule covering that day.
 */
package com.velroza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Market implements Parcelable {

    public static final Creator<Market> CREATOR = new Creator<Market>() {
        @Override
        public Market createFromParcel(Parcel in) {
            return new Market(in);
        }

        @Override
        public Market[] newArray(int size) {
            return new Market[size];
        }
    };
    /**
     * Boxed so that null can mark the default market; writeValue and readValue keep the null
     * through a parcel.
     */
    public Integer id;
    public String name;
    public String shortName;
    public String city;
    public String state;
    public String contactEmail;
    public double latitude;
    public double longitude;
    public MarketImage marketImage;
    public MarketImage serviceAreaImage;
    public List<Schedule> schedules;

    public Market() {
    }

    /**
     * Only name, short name, city, state and contact email are set; coordinates stay 0, and images
     * and schedules stay null.
     */
    public static Market defaultMarket() {
        Market market = new Market();

        market.id = null;
        market.name = "Denver / Boulder";
        market.shortName = "DEN";
        market.city = "Denver";
        market.state = "CO";
        market.contactEmail = "info@clinic.example";

        return market;
    }

    public String getNextDayOpenTime() {
        if (schedules != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            // English uppercase day name, for example "TUESDAY", which Day.fromString matches
            // against the constant names.
            String nextDay = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(calendar.getTime())
                    .toUpperCase();

            // Schedules are checked in list order, and the first one containing tomorrow wins.
            for (Schedule schedule : schedules) {
                if (schedule.days.contains(Day.fromString(nextDay))) {
                    // The pattern puts a dot between hour and minutes, so seven o'clock formats as
                    // "7.00 AM".
                    SimpleDateFormat timeFormat = new SimpleDateFormat("h.mm aa", Locale.ENGLISH);
                    // Hours come as the market's clock time marked as UTC, so they are shown in UTC.
                    timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    return timeFormat.format(schedule.openAt);
                }
            }
        }
        // Returned when schedules are null or none of them covers tomorrow.
        return "7 AM";
    }

    public boolean isDefaultMarket() {
        return id == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.shortName);
        parcel.writeString(this.city);
        parcel.writeString(this.state);
        parcel.writeString(this.contactEmail);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeParcelable(this.marketImage, i);
        parcel.writeParcelable(this.serviceAreaImage, i);
        // Paired with createTypedArrayList in the constructor; a null list is written so that it
        // reads back as null.
        parcel.writeTypedList(schedules);
    }

    public Market(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.shortName = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.contactEmail = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.marketImage = in.readParcelable(MarketImage.class.getClassLoader());
        this.serviceAreaImage = in.readParcelable(MarketImage.class.getClassLoader());
        this.schedules = in.createTypedArrayList(Schedule.CREATOR);
    }
}
