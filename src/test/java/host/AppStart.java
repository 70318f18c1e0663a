/*
 * Starts the server and opens SplashActivity, then opens whatever activity the current one starts,
 * waiting up to four seconds each time. It prints each class name and, at the end, the visible
 * texts of the last screen.
 */
package host;

import android.app.Activity;

import com.velroza.ui.landing.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: the backend stand-in, then the manifest's Application and its launcher activity under
 * Robolectric, following each screen the app opens and printing the last one. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        AppHost.backend();
        Activity screen = AppHost.open(SplashActivity.class);
        for (Activity next = screen; next != null; next = AppHost.follow(4000)) {
            screen = next;
            System.out.println("opened " + next.getClass().getName());
        }
        System.out.println(AppHost.screen(screen));
    }
}
