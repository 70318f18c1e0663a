/*
 * Wraps two recording trackers in a CompositeTracker, makes one call of each of the five kinds,
 * and checks that both recorders got all five. Each recorder counts down a latch per call, so the
 * test waits until every call has arrived or five seconds pass. It compares sorted lists so that
 * the order of arrival does not matter.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The composite tracker hands every call to each of its trackers.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /** A tracker that writes down each call it gets. */
    static class Recorder implements AnalyticsTracker {
        /**
         * Synchronized because calls may arrive on threads other than the test's. The later copy
         * into a plain ArrayList relies on the writes being finished, which the latch ensures.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<>());
        final CountDownLatch done;

        /**
         * expected is the number of calls that must arrive before await returns true; extra calls
         * are still recorded but cannot make await fail.
         */
        Recorder(int expected) {
            done = new CountDownLatch(expected);
        }

        private void record(String call) {
            calls.add(call);
            done.countDown();
        }

        @Override public void trackEvent(String category, String action, String label) { record("event " + category + "/" + action + "/" + label); }
        @Override public void trackInteraction(String name) { record("interaction " + name); }
        @Override public void trackError(String error) { record("error " + error); }
        @Override public void trackScreen(String name) { record("screen " + name); }
        @Override public void trackButtonPress(String name) { record("button " + name); }
    }

    @Test
    public void everyCallReachesEveryTracker() throws InterruptedException {
        Recorder first = new Recorder(5);
        Recorder second = new Recorder(5);
        AnalyticsTracker tracker = new CompositeTracker(first, second);

        tracker.trackEvent("request", "submitted", "chest pain");
        tracker.trackInteraction("map_dragged");
        tracker.trackError("timeout");
        tracker.trackScreen("About");
        tracker.trackButtonPress("help_call_tapped");

        // A false from await means fewer than five calls reached that recorder within five
        // seconds.
        assertTrue(first.done.await(5, TimeUnit.SECONDS));
        assertTrue(second.done.await(5, TimeUnit.SECONDS));
        List<String> expected = List.of("event request/submitted/chest pain", "interaction map_dragged", "error timeout",
                "screen About", "button help_call_tapped");
        for (Recorder recorder : List.of(first, second)) {
            // The list is copied before sorting so the shared list is not reordered. Sorting both
            // sides makes the comparison ignore order, but a missing or duplicated call still
            // fails it.
            List<String> calls = new ArrayList<>(recorder.calls);
            Collections.sort(calls);
            List<String> sorted = new ArrayList<>(expected);
            Collections.sort(sorted);
            assertEquals(sorted, calls);
        }
    }
}
