/*
 * A static holder for a SharedPreferences file. preferences must be assigned before
 * markEnrollmentSeen, which writes one boolean in the background through apply.
 */
package com.velroza.ui.landing.login;

import android.content.SharedPreferences;

/**
 * The fingerprint sign-in settings file, for code that reads it without injection. The graph sets
 * it when it first provides the file.
 */
public final class AppPreferences {
    public static SharedPreferences preferences;

    private AppPreferences() {
    }

    public static void markEnrollmentSeen() {
        preferences.edit().putBoolean("fingerprint_enrollment_seen", true).apply();
    }
}
