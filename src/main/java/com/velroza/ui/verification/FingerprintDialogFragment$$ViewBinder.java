/*
 * Binds the fingerprint dialog's icon and status text to the fragment and wires its cancel button.
 * Cancel dismisses the dialog and reports on the bus how it ended: VisibleFlag(false) in sign-in
 * mode, EnabledFlag(false) in enrollment mode. Unlike the activity binders it has no base binder
 * to call.
 */
package com.velroza.ui.verification;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;

import app.model.holder.EnabledFlag;
import app.model.holder.VisibleFlag;

public class FingerprintDialogFragment$$ViewBinder<T extends FingerprintDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frag_dialog_fingerprint_iv_status, "field 'ivFingerprintIcon'");
    target.ivFingerprintIcon = finder.castView(view, R.id.frag_dialog_fingerprint_iv_status, "field 'ivFingerprintIcon'");
    view = finder.findRequiredView(source, R.id.frag_dialog_fingerprint_tv_status, "field 'tvFingerprintStatus'");
    target.tvFingerprintStatus = finder.castView(view, R.id.frag_dialog_fingerprint_tv_status, "field 'tvFingerprintStatus'");
    view = finder.findRequiredView(source, R.id.frag_dialog_fingerprint_btn_cancel, "field 'btnCancel' and method 'onCancelClick'");
    // castView fails if the view is not a Button; the result stays in a local, not a field, so
    // unbind has nothing to clear for it.
    Button btnCancel = finder.castView(view, R.id.frag_dialog_fingerprint_btn_cancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismiss();
        if (!target.enrollmentMode) {
          target.bus.post(new VisibleFlag(false));
        } else {
          target.bus.post(new EnabledFlag(false));
        }
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivFingerprintIcon = null;
    target.tvFingerprintStatus = null;
  }
}
