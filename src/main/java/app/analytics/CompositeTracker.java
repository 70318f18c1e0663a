/*
 * Fans each analytics call out to every tracker given at construction, so callers can report to
 * several backends through one AnalyticsTracker. Each track method wraps its call in a lambda and
 * passes it to dispatch, which runs it once for each tracker.
 */
package app.analytics;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CompositeTracker implements AnalyticsTracker
{
    public AnalyticsTracker[] trackers;

    public CompositeTracker(AnalyticsTracker... trackers)
    {
        this.trackers = trackers;
    }

    @Override
    public void trackEvent(String category, String action, String name)
    {
        dispatch(tracker -> tracker.trackEvent(category, action, name));
    }

    @Override
    public void trackInteraction(String name)
    {
        dispatch(tracker -> tracker.trackInteraction(name));
    }

    @Override
    public void trackError(String error)
    {
        dispatch(tracker -> tracker.trackError(error));
    }

    @Override
    public void trackScreen(String name)
    {
        dispatch(tracker -> tracker.trackScreen(name));
    }

    @Override
    public void trackButtonPress(String name)
    {
        dispatch(tracker -> tracker.trackButtonPress(name));
    }

    /**
     * Wraps the tracker array in an Observable on the same scheduler subscribeOnIo uses, and hands consumer
     * each tracker.
     */
    public final void dispatch(Consumer<AnalyticsTracker> consumer)
    {
        // observeOn hands delivery to an io worker, so the caller returns before the trackers run.
        // Trackers are called one after another in array order, and an empty array calls nothing.
        Observable.fromArray(trackers).observeOn(Schedulers.io())
                           .subscribe(consumer);
    }
}
