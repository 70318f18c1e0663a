/*
 * Shows a non-cancelable prompt about the session's expiry that lets the user stay signed in or
 * sign out, and forwards the choice to the listener as SessionModalActions. A Timer started with
 * the dialog rewrites the message every second with the seconds left, and dismiss and
 * onDestroyView cancel it.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.velroza.R;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.session2.SessionModalActions;
import app.session2.SessionTimer;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class StaleSessionDialog extends DialogFragment {

    /**
     * Cast to SessionModalActions when a button is pressed, so the object passed in must implement
     * that interface; when it is null, the buttons only dismiss.
     */
    public SessionTimer.ModalListener listener;
    /**
     * Must be set before the first tick, one second after the dialog is built; a null value throws
     * inside the tick and so stops the timer.
     */
    public Date expiry;
    public Timer timer;

    public StaleSessionDialog(SessionTimer.ModalListener listener, Date expiry){
        this.listener = listener;
        this.expiry = expiry;
    }

    /**
     * For the fragment manager, which recreates the dialog after a rotation or a restore; the
     * SessionTimer then hands it its listener and expiry again.
     */
    public StaleSessionDialog() {
    }

    @Override
    public void dismiss() {
        // Requires onCreateDialog to have run, since that is where timer is created; purge drops
        // cancelled tasks and cancel ends the timer's thread.
        timer.purge();
        timer.cancel();
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        // The dialog also goes without dismiss(), e.g. with its activity, so the countdown stops
        // here too.
        timer.cancel();
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final AlertDialog dialog;
        builder.setMessage(R.string.stale_session_dialog_message)
                .setCancelable(false)
                .setTitle(getString(R.string.stale_session_dialog_title))
                .setPositiveButton(R.string.stale_session_dialog_stay_signed_in,
                    (DialogInterface dialogInterface, int which) -> {
                        // Both buttons dismiss first, which stops the countdown, and only then
                        // tell the listener.
                        dismiss();
                        if (listener != null) {
                            ((SessionModalActions) listener).refresh();
                        }
                    })
                .setNegativeButton(R.string.stale_session_dialog_sign_out,
                    (DialogInterface dialogInterface, int which) -> {
                        dismiss();
                        if (listener != null) {
                            ((SessionModalActions) listener).logout();
                        }
                    });
        dialog = builder.create();

        // updates the countdown in the message once per second
        Handler handler = new Handler(getContext().getMainLooper());
        timer = new Timer();
        // The first tick comes after 1000 ms and then one follows every 1000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> {
                    // Ticks still queued after the fragment is detached are skipped, since
                    // getString needs an attached fragment.
                    if(!isAdded()) { return; }
                    try {
                        // The seconds left are shown minus a 10-second margin and clamped at 0.
                        // With 75 000 ms to expiry, 75 - 10 shows 65; with 8 000 ms, -2 clamps to
                        // 0.
                        long differenceInSeconds = (expiry.getTime() - new Date().getTime()) / 1000;
                        long displaySeconds = Math.max(differenceInSeconds - 10, 0);
                        dialog.setMessage(getString(R.string.stale_session_dialog_message) + " (" + displaySeconds + ")");
                    }catch(Exception e){
                        // Any failure in a tick, such as a null expiry, stops the countdown for
                        // good.
                        timer.purge();
                        timer.cancel();
                    }
                });
            }
        }, 1000, 1000);
        return dialog;
    }
}
