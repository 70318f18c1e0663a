/*
 * Checks the help screen's bottom sheet through AppHost. Each test opens HelpActivity, takes the
 * sheet as Robolectric's latest dialog, taps one of its options and reads what was launched from
 * AppHost.nextStarted, which gives null when nothing was started. The main looper is paused, so
 * delayed work such as the screen finishing runs only when idle moves its clock forward. setUp
 * gives the session manager a contact number, and the call test later expects that number in the
 * dial intent.
 */
package com.velroza.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import app.core.di.DaggerAppComponent;

import com.velroza.DispatchApplication;
import com.velroza.R;

import host.AppHost;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Help shows a sheet with call and email; each opens its app, and the screen closes with the
 * sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Before
    public void setUp() {
        // The backend comes up first in every test. The next line then reaches the session manager
        // through the application's generated component and stores the contact number that the
        // call option dials.
        AppHost.backend();
        ((DaggerAppComponent) DispatchApplication.appComponent).sessionManagerProvider.get().setContactPhoneNumber("303-555-0142");
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task that falls due in
     * that time, so posted and delayed UI work happens when the test asks for it.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void callingFromHelpDialsTheContactNumberAndTheScreenClosesWithTheSheet() {
        HelpActivity help = AppHost.open(HelpActivity.class);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        TextView call = sheet.findViewById(R.id.menu_help_call);
        // The sheet is already showing right after the screen opens, and the option is found by id
        // inside the dialog rather than in the activity.
        assertEquals("Call us", call.getText().toString());

        AppHost.tap(call);

        Intent dial = AppHost.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:303-555-0142", dial.getDataString());
        // The tap closes the sheet at once, but the screen is only finishing after 600 ms of
        // looper time have run the work that follows the sheet's closing.
        assertFalse(sheet.isShowing());
        idle(600);
        assertTrue(help.isFinishing());
    }

    @Test
    public void emailOpensAMailAppChooserOnlyWhenAMailAppIsThere() {
        AppHost.open(HelpActivity.class);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.menu_help_email));
        // No activity answers a mailto intent yet, so tapping email starts nothing.
        assertNull(AppHost.nextStarted());

        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addDataScheme("mailto");
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        // Registers one activity whose filter matches SENDTO with a mailto scheme;
        // CATEGORY_DEFAULT is needed because implicit starts resolve only to activities that
        // declare it.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(mailApp, mailto);
        // A new help screen and sheet for the second tap, now with a mail app present.
        AppHost.open(HelpActivity.class);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.menu_help_email));

        Intent chooser = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual email intent in EXTRA_INTENT, and that intent holds the
        // address and the subject.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:info@helpdesk.example", email.getDataString());
        assertEquals(app().getString(R.string.help_email_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aDeviceThatCannotCallOpensNothingButTheTapIsCounted() {
        // PHONE_TYPE_NONE reports a device that cannot place calls, so the call option must not
        // dial.
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        AppHost.open(HelpActivity.class);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.menu_help_call));

        assertNull(AppHost.nextStarted());
        // The screen's own tracker is injected: the screen and the tap both reach analytics.
        long taps = 0;
        // Polls for up to three seconds of wall time, settling 100 ms each round. Each round
        // counts the log lines under the FirebaseAnalytics tag that name the event, and the loop
        // stops as soon as one is found.
        long end = System.currentTimeMillis() + 3000;
        while (taps == 0 && System.currentTimeMillis() < end) {
            AppHost.settle(100);
            taps = ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(log -> log.msg.contains("help_call_tapped")).count();
        }
        // Exactly one line means the tap was reported once, even though the screen reaches
        // analytics as well.
        assertEquals(1, taps);
    }
}
