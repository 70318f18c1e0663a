package com.velroza.model.domain;

import f.i.c.b0.b;

public enum Day {
    @b("Sunday")
    SUNDAY,
    @b("Monday")
    MONDAY,
    @b("Tuesday")
    TUESDAY,
    @b("Wednesday")
    WEDNESDAY,
    @b("Thursday")
    THURSDAY,
    @b("Friday")
    FRIDAY,
    @b("Saturday")
    SATURDAY;

    Day() {
    }

    /**
     * Compares against the constant name, such as "MONDAY", and the match is case-sensitive.
     * "Monday", null and unknown input all return SUNDAY.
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
