/*
 * Weekdays, serialized to JSON as capitalized day words.
 */
package com.velroza.model.domain;

import com.google.gson.annotations.SerializedName;

public enum Day {
    @SerializedName("Sunday")
    SUNDAY,
    @SerializedName("Monday")
    MONDAY,
    @SerializedName("Tuesday")
    TUESDAY,
    @SerializedName("Wednesday")
    WEDNESDAY,
    @SerializedName("Thursday")
    THURSDAY,
    @SerializedName("Friday")
    FRIDAY,
    @SerializedName("Saturday")
    SATURDAY;

    Day() {
    }

    /**
     * Matches the constant name exactly, such as "MONDAY"; any other string, including "Monday" or
     * null, yields SUNDAY.
     */
    public static Day fromString(String raw) {
        for (Day r : Day.values()) {
            if (r.toString().equals(raw)) {
                return r;
            }
        }

        return SUNDAY;
    }
}
