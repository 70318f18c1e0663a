/*
 * Prefills the map with every Day constant, so get(day) returns false, never null, until an entry
 * is removed or set to null.
 */
package app.session2;

import com.velroza.model.domain.Day;

import java.util.HashMap;

/**
 * One flag per day of the week, each starting as false.
 */
public class DayFlags extends HashMap<Day, Boolean> {
    public DayFlags() {
        for (Day day : Day.values()) {
            put(day, Boolean.FALSE);
        }
    }
}
