/*
 * Declares the five analytics calls: events, interactions, errors, screen views and button
 * presses.
 */
package app.analytics;

public interface AnalyticsTracker
{
    void trackEvent(String category, String action, String label);

    void trackInteraction(String name);

    void trackError(String error);

    void trackScreen(String name);

    void trackButtonPress(String name);
}
