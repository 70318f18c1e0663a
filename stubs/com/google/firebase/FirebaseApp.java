// Stand-in for Firebase's FirebaseApp (Firebase is not served here): keeps the one app instance
// initialised with the application context. Only the members the app calls.
package com.google.firebase;

import android.content.Context;

/**
 * Reads no Firebase options from resources, so it never returns null, unlike Firebase, which
 * returns null when none are found.
 */
public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Initialises the default app once; later calls return the same instance. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
