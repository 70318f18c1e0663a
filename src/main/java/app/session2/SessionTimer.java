/*
 * Keeps a single main-thread timer per watched screen. start stores the activity and calls check.
 * check computes the time left and either signs out, shows or updates the dialog, or posts itself
 * again for the next threshold. stop cancels all pending checks and forgets the activity. refresh
 * and logout are reached from the dialog through SessionModalActions, and both run check or stop
 * in turn, so the handler and the activity field are the state every path shares.
 */
package app.session2;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import app.data2.AuthApi;
import app.session.SessionManager;
import app.ui.StaleSessionDialog;

import com.velroza.ui.landing.LandingActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import org.json.JSONObject;

/**
 * Watches the signed-in session's token on the screen in front. From WARNING_SECONDS before the
 * token expires, it shows the StaleSessionDialog; the user stays signed in (the token is renewed
 * with the refresh token) or signs out. The session ends by itself END_SECONDS before expiry, when
 * the dialog's countdown reaches zero.
 */
public class SessionTimer {

    /**
     * Listens to the buttons of the stale-session dialog.
     */
    public interface ModalListener {
    }

    /**
     * In seconds; check multiplies by 1000 to compare with milliseconds, giving 70 000 ms and 10
     * 000 ms, so the warning window lasts 60 s.
     */
    public static final long WARNING_SECONDS = 70;
    public static final long END_SECONDS = 10;

    public final SessionManager sessionManager;
    public final AuthApi authApi;
    /**
     * Bound to the main looper, so scheduled checks run on the UI thread, where showing a dialog
     * fragment must happen.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null before start and after stop; check returns early while it is null, so nothing is
     * scheduled without a screen.
     */
    public FragmentActivity activity;

    public SessionTimer(SessionManager sessionManager, AuthApi authApi) {
        this.sessionManager = sessionManager;
        this.authApi = authApi;
    }

    /**
     * Starts watching while the activity is in front.
     */
    public void start(FragmentActivity activity) {
        // Replaces any earlier activity; because check first removes pending callbacks, calling
        // start twice still leaves a single schedule.
        this.activity = activity;
        check();
    }

    public void stop() {
        // A null token removes every pending callback and message on this handler, not just one
        // check.
        handler.removeCallbacksAndMessages(null);
        activity = null;
    }

    /**
     * When the session's token expires, read from its "exp" claim; null without a signed-in
     * token.
     */
    public Date getExpiry() {
        String jwt = sessionManager.getJwt();
        // Either check alone is enough to stop watching.
        if (jwt == null || !sessionManager.isLoggedIn()) {
            return null;
        }
        try {
            // A JWT is header.payload.signature, so parts[1] is the payload; a token without a dot
            // throws ArrayIndexOutOfBoundsException, which the catch turns into null.
            String[] parts = jwt.split("\\.");
            // JWTs use unpadded base64url, hence the URL_SAFE and NO_PADDING flags.
            String claims = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), "UTF-8");
            // exp counts seconds since the epoch, and Date takes milliseconds; an exp of 90, for
            // example, becomes 90 000 ms.
            return new Date(new JSONObject(claims).getLong("exp") * 1000);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Acts on the time left, then waits for the next point in time that needs action.
     */
    public void check() {
        // Cleared first, whichever path called it, so at most one check is ever pending.
        handler.removeCallbacksAndMessages(null);
        Date expiry = getExpiry();
        if (activity == null || expiry == null) {
            return;
        }
        // For example, with left = 100 000 ms the last branch waits 30 000 ms; then left ≈ 70 000,
        // the dialog shows and the next wait is 60 000 ms; then left ≈ 10 000 and the session
        // ends.
        long left = expiry.getTime() - System.currentTimeMillis();
        // Also covers a token that has already expired, where left is zero or negative.
        if (left <= END_SECONDS * 1000) {
            logout();
        } else if (left <= WARNING_SECONDS * 1000) {
            // A dialog still shown from before the screen paused keeps counting down; one the
            // fragment manager recreated gets its listener and expiry again.
            StaleSessionDialog shown = (StaleSessionDialog) activity.getSupportFragmentManager().findFragmentByTag("StaleSessionDialog");
            if (shown == null) {
                // The tag must match the one used in findFragmentByTag above, or each check would
                // add another dialog.
                new StaleSessionDialog(new SessionModalActions(this), expiry).show(activity.getSupportFragmentManager(), "StaleSessionDialog");
            } else {
                shown.listener = new SessionModalActions(this);
                shown.expiry = expiry;
            }
            // Scheduled to land exactly at the sign-out point, END_SECONDS before expiry.
            handler.postDelayed(this::check, left - END_SECONDS * 1000);
        } else {
            handler.postDelayed(this::check, left - WARNING_SECONDS * 1000);
        }
    }

    /**
     * Renews the token with the refresh token and watches the new one; signs out when that fails.
     */
    public void refresh() {
        // The network call runs on the io scheduler, and its result is handled on the main thread,
        // where check and logout touch the UI.
        authApi.loginWithToken(sessionManager.getRefreshToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(credentials -> {
                    // Merged first so that getExpiry in check reads the new token's exp.
                    sessionManager.mergeAuthCredentials(credentials);
                    // If stop ran while the request was in flight, activity is null and check
                    // returns without scheduling, until start is called again.
                    check();
                }, error -> logout());
    }

    /**
     * Ends the session and opens the landing screen in a new task.
     */
    public void logout() {
        // Captured first, because stop clears the activity field.
        FragmentActivity current = activity;
        stop();
        sessionManager.logout();
        // Without a screen in front, the session still ends, but no screen opens.
        if (current != null) {
            Intent intent = new Intent(current, LandingActivity.class);
            // NEW_TASK with CLEAR_TASK removes the existing back stack, so Back cannot return to a
            // signed-in screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            current.startActivity(intent);
        }
    }
}
