package app.analytics;

import h.c.d_2;
import h.c.n.c_2;
import h.c.o.b.a;

/**
 * Forwards every call to each tracker in the array through dispatch.
 */
public class CompositeTracker implements AnalyticsTracker
{
    public AnalyticsTracker[] trackers;

    /**
     * The varargs array is stored as given, not copied, so later changes by a caller holding it
     * are seen here.
     */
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
     * Wraps the tracker array in d_2 on the same scheduler subscribeOnIo uses, and hands consumer
     * each tracker.
     */
    public final void dispatch(c_2<AnalyticsTracker> consumer)
    {
        d_2.l(trackers).o(h.c.q.a.b_3)
                           .q(consumer, a.e, a.c, a.d);
    }
}
