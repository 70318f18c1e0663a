/*
 * Offers to turn on fingerprint sign-in. On create it injects dependencies and marks in the
 * fingerprint preferences that the screen was seen. The binder's buttons lead to the permission
 * request or to the fingerprint dialog in enrollment mode. The dialog's outcome comes back as an
 * EnabledFlag delivered to the Subscribe method, and a true flag opens the care-request map in a
 * cleared task.
 */
package com.velroza.ui.verification;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;

import com.velroza.DispatchApplication;
import com.velroza.R;
import com.velroza.ui.BaseActivity;
import com.velroza.ui.request.map.RequestCareMapActivity;
import com.squareup.otto.Subscribe;

import app.model.holder.EnabledFlag;
import app.fingerprint.FingerprintStorage;

import androidx.core.content.ContextCompat;

public class EnrollTouchIdActivity extends BaseActivity {
    @Bind(R.id.act_enroll_touch_id_iv_fingerprint_statuss) public ImageView ivFingerprintStatus;

    public FingerprintStorage prefsStore;

    @Override public String getScreenName() {
        return "Touch ID Enrollment";
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DispatchApplication.appComponent.enrollTouchIdInjector.inject(this);

        setContentView(R.layout.activity_enroll_touch_id);

        // apply() writes in the background; the flag is set as soon as the screen opens, whether
        // or not the user enrolls.
        prefsStore.preferences.edit().putBoolean("fingerprint_enrollment_seen", true).apply();
    }

    public final void showFingerprintDialog() {
        // Returns without showing anything when the permission is absent, so callers need no check
        // of their own.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.USE_FINGERPRINT)
            != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // true selects enrollment mode, so the dialog generates a new key and, on a successful
        // scan, stores the token encrypted.
        final FingerprintDialogFragment dialogFragment = FingerprintDialogFragment.newInstance(true);
        dialogFragment.show(getSupportFragmentManager(), "FingerprintDialogFragment");
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 44:
                // An empty result array means the request was interrupted; it is treated as a
                // denial here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showFingerprintDialog();
                } else {
                    showMessage("You need to provider permission to use fingerprint authentication!");
                }
                break;
        }
    }

    @Subscribe public void onFingerprintEnrollmentEvent(EnabledFlag event) {
        // A false flag, which the dialog's cancel button posts in enrollment mode, leaves the user
        // on this screen.
        if (event.enabled) {
            final Intent requestIntent = new Intent(this, RequestCareMapActivity.class);
            requestIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(requestIntent);
        }
    }
}
