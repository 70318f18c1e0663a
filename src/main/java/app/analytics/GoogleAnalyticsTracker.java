/*
 * Reports analytics calls to Google Analytics through one Tracker created for a fixed tracking id.
 * Interactions, errors and button presses become events with fixed category and action strings and
 * the caller's text as the event label; screens become screen-view hits.
 */
package app.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalyticsTracker implements AnalyticsTracker
{
    private final static String GA_TRACKING_ID = "UA-00000000-0";

    public Tracker tracker;

    public GoogleAnalyticsTracker(Context context)
    {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        Tracker newTracker;
        // Tracker creation is synchronized on the GoogleAnalytics instance, so concurrent
        // constructors do not create trackers at the same time.
        synchronized (analytics)
        {
            newTracker = analytics.newTracker(GA_TRACKING_ID);
        }
        tracker = newTracker;
        newTracker.enableAdvertisingIdCollection(true);
    }

    @Override
    public void trackEvent(String category, String action, String name)
    {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder(category, action);
        // "&el" sets the hit's event label field.
        builder.set("&el", name);
        tracker.send(builder.build());
    }

    @Override
    public void trackInteraction(String name)
    {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder("user", "interaction");
        builder.set("&el", name);
        tracker.send(builder.build());
    }

    @Override
    public void trackError(String error)
    {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder("error", "error_non_fatal");
        builder.set("&el", error);
        tracker.send(builder.build());
    }

    @Override
    public void trackScreen(String screenName)
    {
        // The screen name is set on the tracker itself rather than on the hit, so it stays
        // attached to every later hit this tracker sends until the next trackScreen.
        tracker.set("&cd", screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void trackButtonPress(String name)
    {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder("ui_action", "button_press");
        builder.set("&el", name);
        tracker.send(builder.build());
    }
}
