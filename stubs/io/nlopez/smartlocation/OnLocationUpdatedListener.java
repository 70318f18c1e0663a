/*
 * Replacement for smartlocation's OnLocationUpdatedListener (smartlocation is not served): told of
 * each location fix.
 */
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
