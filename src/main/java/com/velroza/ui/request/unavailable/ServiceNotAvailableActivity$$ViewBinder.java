/*
 * Connects the service-unavailable screen's views to its activity. The phone text view is stored
 * in the activity's field and, like the close icon, gets a click listener. A phone click dials the
 * session's contact number through the activity's dialer, and a close click finishes the activity;
 * unbind clears the stored field.
 */
package com.velroza.ui.request.unavailable;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

public class ServiceNotAvailableActivity$$ViewBinder<T extends ServiceNotAvailableActivity>
    extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView puts the quoted description in its error if the layout lacks this id; the
    // one view serves both the field and the click handler.
    view = finder.findRequiredView(source, R.id.act_service_unavailable_tv_phone, "field 'txtPhoneNumber' and method 'onPhoneClicked'");
    target.txtPhoneNumber = finder.castView(view, R.id.act_service_unavailable_tv_phone, "field 'txtPhoneNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // dial the contact number only when the device can place calls
        if (target.phoneDialer.canMakeCalls()) {
          // Reads the number from the session at click time, not from the text shown in the view.
          target.startActivity(target.phoneDialer.createCallIntent(target.sessionManager.getContactPhoneNumber()));
        }
      }
    });
    view = finder.findRequiredView(source, R.id.act_service_unavailable_iv_close, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.txtPhoneNumber = null;
  }
}
