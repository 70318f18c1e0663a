/*
 * Binds the fingerprint enrollment screen: the status image goes to its field and two buttons get
 * click handlers. Accepting records an interaction, then asks for the fingerprint permission or,
 * if it is already granted, shows the fingerprint dialog. Declining records an interaction, turns
 * fingerprint off in storage and opens the care-request map in a fresh task. unbind clears the
 * image field.
 */
package com.velroza.ui.verification;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;
import com.velroza.ui.request.map.RequestCareMapActivity;

import androidx.core.content.ContextCompat;

public class EnrollTouchIdActivity$$ViewBinder<T extends EnrollTouchIdActivity>
    extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.act_enroll_touch_id_iv_fingerprint_statuss, "field 'ivFingerprintStatus'");
    target.ivFingerprintStatus = finder.castView(view, R.id.act_enroll_touch_id_iv_fingerprint_statuss, "field 'ivFingerprintStatus'");
    view = finder.findRequiredView(source, R.id.act_enroll_touch_btn_do_use, "method 'onEnrollClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.analyticsTracker.trackInteraction("enroll_touch_id");
        // When the permission is missing, the answer arrives in the activity's
        // onRequestPermissionsResult under request code 44, which shows the dialog on a grant.
        if (ContextCompat.checkSelfPermission(target, android.Manifest.permission.USE_FINGERPRINT)
            != PackageManager.PERMISSION_GRANTED) {
          target.requestPermissions(new String[] {
              android.Manifest.permission.USE_FINGERPRINT
          }, 44);
        } else {
          target.showFingerprintDialog();
        }
      }
    });
    view = finder.findRequiredView(source, R.id.act_enroll_touch_btn_do_not_use, "method 'onDoNotEnrollClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.analyticsTracker.trackInteraction("decline_touch_id");

        target.fingerprintStorage.disableFingerprint();

        final Intent requestIntent = new Intent(target, RequestCareMapActivity.class);
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back from the map does not
        // return to enrollment.
        requestIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        target.startActivity(requestIntent);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivFingerprintStatus = null;
  }
}
