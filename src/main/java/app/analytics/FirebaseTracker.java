/*
 * Reports analytics calls to Firebase Analytics, turning each one into a logged event with a
 * Bundle of string parameters. The constructor turns on collection, so events are recorded from
 * the first call.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseTracker implements AnalyticsTracker
{
    public FirebaseAnalytics analytics;

    public FirebaseTracker(Context context)
    {
        analytics = FirebaseAnalytics.getInstance(context);
        // Enables analytics collection
        Boolean enabled = Boolean.TRUE;
        analytics.setAnalyticsCollectionEnabled(enabled);
    }

    @Override
    public void trackEvent(String category, String action, String name)
    {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("action", action);

        // Unlike the other methods, the third argument becomes the event name itself, and category
        // and action go in as parameters; for example ("ui", "tap", "help") logs an event named
        // help.
        analytics.logEvent(name, params);
    }

    @Override
    public void trackInteraction(String name)
    {
        Bundle params = new Bundle();
        params.putString("label", name);
        analytics.logEvent("interaction", params);
    }

    @Override
    public void trackError(String error)
    {
        Bundle params = new Bundle();
        params.putString("value", error);
        analytics.logEvent("error", params);
    }

    @Override
    public void trackScreen(String name)
    {
        Bundle params = new Bundle();
        params.putString("name", name);
        analytics.logEvent("screen_view", params);
    }

    @Override
    public void trackButtonPress(String name)
    {
        Bundle params = new Bundle();
        params.putString("name", name);
        analytics.logEvent("button_press", params);
    }
}
