/*
 * Checks that FirebasePushNotificationService.onMessageReceived posts a notification only for a
 * push with a notification part, and that tapping it opens SplashActivity with the push's
 * goto_screen extra. push builds a RemoteMessage from a Bundle using the keys RemoteMessage reads
 * for the notification title and body, the sent time and the sender. Notifications are read back
 * through the Robolectric shadow of NotificationManager, using the sent time narrowed to int as
 * the id. The tests then check the wrapped launch intent and send the PendingIntents directly.
 */
package com.velroza.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.velroza.ui.landing.splash.SplashActivity;

import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push with a notification part is shown, and tapping it opens the app at its start screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The application's own NotificationManager, whose shadow keeps every posted notification by
     * id.
     */
    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A null title leaves out both notification keys, making a data-only message; the body is only
     * added together with a title.
     */
    static RemoteMessage push(String title, String body, String sentTime, String gotoScreen) {
        Bundle bundle = new Bundle();
        if (title != null) {
            bundle.putString("gcm.notification.title", title);
            bundle.putString("gcm.notification.body", body);
        }
        bundle.putString("google.sent_time", sentTime);
        bundle.putString("from", "sender");
        // goto_screen is optional data, and it is the value the launch intent must carry.
        if (gotoScreen != null) {
            bundle.putString("goto_screen", gotoScreen);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void aPushIsShownAndItsTapOpensTheApp() {
        AppHost.backend();
        FirebasePushNotificationService service = Robolectric.buildService(FirebasePushNotificationService.class).create().get();

        service.onMessageReceived(push("Your provider is on the way", "Arriving in about 20 minutes", "1700000001234", "status"));

        // The lookup uses the sent time narrowed to int: 1700000001234 keeps only its low 32 bits
        // and becomes -807047982, the id the notification is expected under.
        Notification shown = shadowOf(notifications()).getNotification((int) 1700000001234L);
        assertEquals("Your provider is on the way", shadowOf(shown).getContentTitle().toString());
        assertEquals("Arriving in about 20 minutes", shadowOf(shown).getContentText().toString());
        // Auto-cancel makes a tap dismiss the notification.
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // Android shows a notification without a channel only to an app that targets below 26.
        assertTrue(shown.getChannelId() != null || RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion < 26);

        // The intent the PendingIntent wraps, read without sending it.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        // CLEAR_TOP brings back a SplashActivity already in the task instead of stacking a second
        // one on top.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals("status", open.getStringExtra("goto_screen"));
        // The intent must also actually start the activity, not just name it.
        assertTrue(AppHost.open(open) instanceof SplashActivity);
    }

    @Test
    public void eachPushOpensItsOwnScreenAndATapLeavesTheOthersWorking() throws PendingIntent.CanceledException {
        FirebasePushNotificationService service = Robolectric.buildService(FirebasePushNotificationService.class).create().get();
        service.onMessageReceived(push("Your provider is on the way", "Arriving soon", "1700000001000", "status"));
        // A different sent time gives a different id, so both notifications stay posted.
        service.onMessageReceived(push("How was your visit?", "Tell us", "1700000002000", "survey"));

        // Each tap must carry its own goto_screen, which fails if both notifications shared one
        // PendingIntent whose extras the second push replaced.
        shadowOf(notifications()).getNotification((int) 1700000001000L).contentIntent.send();
        assertEquals("status", AppHost.nextStarted().getStringExtra("goto_screen"));
        // Sending the first PendingIntent must not cancel the second one; it still starts its own
        // screen.
        shadowOf(notifications()).getNotification((int) 1700000002000L).contentIntent.send();
        assertEquals("survey", AppHost.nextStarted().getStringExtra("goto_screen"));
    }

    @Test
    public void aDataOnlyPushShowsNothing() {
        FirebasePushNotificationService service = Robolectric.buildService(FirebasePushNotificationService.class).create().get();

        service.onMessageReceived(push(null, null, "1700000005678", "status"));

        // The message still has data and a goto_screen, yet nothing is posted.
        assertEquals(0, shadowOf(notifications()).size());
    }
}
