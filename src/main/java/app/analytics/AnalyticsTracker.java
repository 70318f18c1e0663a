package app.analytics;

/**
 * Analytics sink; CompositeTracker forwards each call to several implementations.
 */
public interface AnalyticsTracker
{
    void trackEvent(String category, String action, String label);

    void trackInteraction(String name);

    void trackError(String error);

    void trackScreen(String name);

    void trackButtonPress(String name);

    /**
     * The same calls under the other names the screens use for them.
     */
    default void logEvent(String name) {
        trackInteraction(name);
    }

    default void trackTap(String name) {
        trackButtonPress(name);
    }

    default void trackEvent(String name) {
        trackInteraction(name);
    }

    default void track(String name) {
        trackButtonPress(name);
    }
}
