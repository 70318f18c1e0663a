/*
 * Replacement for smartlocation's LocationParams (smartlocation is not served): accuracy, update
 * interval in milliseconds and smallest distance in metres between updates.
 */
package io.nlopez.smartlocation.location.config;

public class LocationParams {
    private final LocationAccuracy accuracy;
    private final long interval;
    private final float distance;

    public LocationParams(LocationAccuracy accuracy, long interval, float distance) {
        this.accuracy = accuracy;
        this.interval = interval;
        this.distance = distance;
    }

    public LocationAccuracy getAccuracy() {
        return accuracy;
    }

    public long getInterval() {
        return interval;
    }

    public float getDistance() {
        return distance;
    }
}
