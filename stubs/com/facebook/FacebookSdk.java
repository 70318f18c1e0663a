/*
 * Stand-in for the social network's share SDK. Its served build (5.15.3) cannot run here: it is
 * built on the pre-AndroidX support library (android.support.v4 LocalBroadcastManager and Fragment,
 * which no registry here serves) and its start-up fetches settings from its own servers. This
 * stand-in keeps the calls the app makes: the SDK is initialised with the application context.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        // Unlike the real SDK, this only stores the application context.
        applicationContext = context.getApplicationContext();
    }
}
