package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import f.i.a.b.j.j.f_2;
import f.i.a.b.j.j.g0;

/**
 * Sends each tracking call to Firebase Analytics as a named event with a Bundle of string
 * parameters.
 */
public class FirebaseTracker implements AnalyticsTracker
{
    public FirebaseAnalytics analytics;

    public FirebaseTracker(Context context)
    {
        analytics = FirebaseAnalytics.getInstance(context);
        // Enables analytics collection
        g0 measurement = analytics.a;
        Boolean enabled = Boolean.TRUE;
        f_2 task = new f_2(measurement, enabled);
        measurement.c.execute(task);
    }

    @Override
    public void trackEvent(String category, String action, String name)
    {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("action", action);

        // Unlike the other methods, the event name is the label argument; category and action go
        // in only as parameters.
        analytics.a(name, params);
    }

    @Override
    public void trackInteraction(String name)
    {
        Bundle params = new Bundle();
        params.putString("label", name);
        analytics.a("interaction", params);
    }

    @Override
    public void trackError(String error)
    {
        Bundle params = new Bundle();
        params.putString("value", error);
        analytics.a("error", params);
    }

    @Override
    public void trackScreen(String name)
    {
        Bundle params = new Bundle();
        params.putString("name", name);
        analytics.a("screen_view", params);
    }

    @Override
    public void trackButtonPress(String name)
    {
        Bundle params = new Bundle();
        params.putString("name", name);
        analytics.a("button_press", params);
    }
}
