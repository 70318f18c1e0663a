package app.analytics;

import android.content.Context;

import f.i.a.b.b.a;
import f.i.a.b.b.b;
import f.i.a.b.b.c_2;
import f.i.a.b.b.d_2;
import f.i.a.b.b.e_2;
import f.i.a.b.b.g_2;

/**
 * Sends tracking calls as Google Analytics hits; interaction, error and button calls use a fixed
 * category and action, with the argument as label.
 */
public class GoogleAnalyticsTracker implements AnalyticsTracker
{
    private final static String GA_TRACKING_ID = "UA-00000000-0";

    public e_2 tracker;

    public GoogleAnalyticsTracker(Context context)
    {
        g_2 analytics = a.a(context);
        e_2 newTracker;
        // The tracker is created and j0 called while holding the analytics instance's lock.
        synchronized (analytics)
        {
            newTracker = new e_2(analytics.d_5, GA_TRACKING_ID);
            newTracker.j0();
        }
        tracker = newTracker;
        newTracker.d_5 = true;
    }

    @Override
    public void trackEvent(String category, String action, String name)
    {
        c_2<b> builder = new b(category, action);
        // &el is the Measurement Protocol event label; category and action go to the b
        // constructor.
        builder.b("&el", name);
        tracker.m0(builder.a());
    }

    @Override
    public void trackInteraction(String name)
    {
        c_2<b> builder = new b("user", "interaction");
        builder.b("&el", name);
        tracker.m0(builder.a());
    }

    @Override
    public void trackError(String error)
    {
        c_2<b> builder = new b("error", "error_non_fatal");
        builder.b("&el", error);
        tracker.m0(builder.a());
    }

    @Override
    public void trackScreen(String screenName)
    {
        // &cd is the Measurement Protocol screen name field.
        tracker.n0("&cd", screenName);
        tracker.m0(new d_2().a());
    }

    @Override
    public void trackButtonPress(String name)
    {
        c_2<b> builder = new b("ui_action", "button_press");
        builder.b("&el", name);
        tracker.m0(builder.a());
    }
}
