/*
 * Drives the app under Robolectric's main looper while the server answers on its own threads.
 * backend() starts one shared server and sets dispatch.api.url to its URL, so it goes before any
 * activity is opened. settle and waitUntil alternate looper time with real sleeps, so results
 * posted by other threads get run. open and follow build activities, and follow takes intents from
 * the started-activity queue. tap, finishSlide and screen run the frames around an input and read
 * the window.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.ApiServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's host under Robolectric, as Android would be: the backend stand-in started and the app pointed at it,
 * the main looper run while background calls finish, and each started activity opened in turn.
 */
public final class AppHost {
    /**
     * Never stopped here, so later callers reuse its port and whatever data earlier tests left in
     * it.
     */
    private static ApiServer server;

    private AppHost() {
    }

    /** Starts the backend stand-in once per sandbox and points the app's base URL at it. */
    public static ApiServer backend() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (IOException e) {
                // On a failed start server stays null, so the next call tries again.
                throw new UncheckedIOException(e);
            }
            System.setProperty("dispatch.api.url", server.url());
        }
        return server;
    }

    /** Runs the main looper for about ms of real time, so that background calls post their results. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Runs at least once, even for 0 ms. Each pass moves the looper clock 25 ms and then
        // sleeps 25 ms of real time, so settle(100) makes about four passes.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper while requests run on their own threads until the condition holds, for up to ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any idling, so one that is already true returns at once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            settle(50);
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        // Robolectric removes the returned intent from its queue, so each started activity is
        // handed out once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the activity an intent names, through its whole start, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, postCreate, resume and visible, so the views are laid
            // out for tap and screen.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens an activity of the app by its class, as a launcher or another app would. */
    public static <T extends Activity> T open(Class<T> type) {
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Waits up to ms for the app to start another activity and opens it; null when none started. */
    public static Activity follow(long ms) {
        long end = System.currentTimeMillis() + ms;
        Intent intent;
        while ((intent = nextStarted()) == null && System.currentTimeMillis() < end) {
            settle(100);
        }
        // An intent without a component has already been taken from the queue but still yields
        // null, which ends AppStart's chain.
        return intent == null || intent.getComponent() == null ? null : open(intent);
    }

    /**
     * Taps a view as a person would, after the frame that shows it: it must be shown with a size, and off the
     * screen only where a scroll brings it on. Then the frame after the tap runs.
     */
    public static void tap(View view) {
        // Runs pending layout first, so the size checked below is the laid-out one.
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not shown, nothing to tap: " + view);
        }
        // With immediate true, scrolling parents jump without animation to bring the whole view on
        // screen.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.getGlobalVisibleRect(new Rect())) {
            throw new AssertionError("off the screen, nothing to tap: " + view);
        }
        // ButterKnife's tap guard is one static switch that the next frame turns back on; a test that ended
        // right after a tap leaves it off.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a slide (the drawer's) to its end: time passes and the next frame is drawn, as on a screen. */
    public static void finishSlide(View view) {
        // Half a second of looper time lets a running scroller count as finished; computeScroll
        // then moves the view to its end position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        view.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a person sees on the screen, one a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree; its position on screen is not
        // checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only getText is read, so a hint shown in an empty field is not listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
