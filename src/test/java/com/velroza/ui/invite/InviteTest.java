/*
 * Checks where each invite option sends the user. setUp starts the backend and opens
 * InviteFriendsActivity. tap presses a view by id, runs 100 ms of main-looper time and returns the
 * intent that AppHost saw started, or null when nothing started. The first test walks all four
 * options on one screen and checks each intent's action, data and extras. The second makes every
 * start fail and checks the error shown on the screen.
 */
package com.velroza.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.velroza.R;

import host.AppHost;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Invite friends by the social network's share (its stand-in), a post, a text message or an
 * email with the invite image; a share that fails says so.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private InviteFriendsActivity invite;

    @Before
    public void setUp() {
        AppHost.backend();
        invite = AppHost.open(InviteFriendsActivity.class);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private Intent tap(int id) {
        AppHost.tap(invite.findViewById(id));
        // Work posted by the click runs during this idle, so the started intent is already
        // recorded when it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return AppHost.nextStarted();
    }

    @Test
    public void eachWayOfInvitingHandsTheInviteToItsApp() {
        Intent sms = tap(R.id.act_invite_tv_sms);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:", sms.getDataString());
        assertEquals(app().getString(R.string.invite_sms_share_message), sms.getStringExtra("sms_body"));

        Intent post = tap(R.id.act_invite_tv_twitter);
        assertEquals(Intent.ACTION_SEND, post.getAction());
        assertEquals("Get care at home. https://www.clinic-service.example/", post.getStringExtra(Intent.EXTRA_TEXT));
        // The post attaches the invite image as an android.resource URI pointing at the app's own
        // drawable.
        assertEquals(Uri.parse("android.resource://com.velroza/drawable/dh_invite_share"), post.getParcelableExtra(Intent.EXTRA_STREAM));

        Intent link = tap(R.id.act_invite_tv_facebook);
        assertEquals(Intent.ACTION_SEND, link.getAction());
        assertEquals(app().getString(R.string.invite_facebook_share_title), link.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).endsWith(app().getString(R.string.invite_facebook_share_url)));

        // Email goes through a chooser, and the email intent itself is read back from
        // EXTRA_INTENT.
        Intent chooser = tap(R.id.act_invite_tv_email);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals(app().getString(R.string.invite_email_share_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri image = email.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image reaches the mail app as a content URI from the app's file provider. The file
        // behind it is share_image.png, which the share wrote into the cache directory.
        assertEquals("content", image.getScheme());
        assertEquals("com.dispatch.fileprovider", image.getAuthority());
        assertTrue(new File(app().getCacheDir(), "share_image.png").length() > 0);
        // The loading tracker's count is back at zero after all four shares.
        assertEquals(0, invite.loadingTracker.count);
    }

    @Test
    public void aShareNoAppCanTakeShowsTheShareError() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for any start that
        // no registered activity can take, as a device does.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // The failed start is not recorded, so tap returns null.
        assertNull(tap(R.id.act_invite_tv_twitter));

        AppHost.settle(300);
        // The screen text is given as the failure message, so a miss shows what was on the screen
        // instead.
        assertTrue(AppHost.screen(invite), AppHost.screen(invite).contains(app().getString(R.string.invite_share_error_message)));
    }
}
