/*
 * Binds the cancel screen's header, reason group and free-text field onto the target activity's
 * public fields. It also wires the "other" radio button to onOtherCheckChanged and the submit
 * button to onCancelClicked. The base binder's bind and unbind run first, so inherited bindings
 * are set up and released around these. Each lookup carries a description naming the field or
 * method, which ButterKnife reports if the view is missing.
 */
package com.velroza.ui.request.cancel;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

public class RequestCareCancelActivity$$ViewBinder<T extends RequestCareCancelActivity> extends BaseActivity$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.act_request_cancel_tv_header, "field 'txtCancelRequestHeader'");
    target.txtCancelRequestHeader = finder.castView(view, R.id.act_request_cancel_tv_header, "field 'txtCancelRequestHeader'");
    view = finder.findRequiredView(source, R.id.act_request_cancel_rg_cancel_reason, "field 'rgCancelReason'");
    target.rgCancelReason = finder.castView(view, R.id.act_request_cancel_rg_cancel_reason, "field 'rgCancelReason'");
    view = finder.findRequiredView(source, R.id.act_request_cancel_et_other, "field 'etOther'");
    target.etOther = finder.castView(view, R.id.act_request_cancel_et_other, "field 'etOther'");
    // The listener forwards only the new checked state, so onOtherCheckChanged hears both checking
    // and unchecking of the "other" option.
    view = finder.findRequiredView(source, R.id.act_request_cancel_rb_other, "method 'onOtherCheckChanged'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          target.onOtherCheckChanged(checked);
        }
      });
    view = finder.findRequiredView(source, R.id.act_request_cancel_btn_submit, "method 'onCancelClicked'");
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap on submit does not
    // send two cancel requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onCancelClicked();
        }
      });
  }

  @Override 
  public void unbind(T target) {
    super.unbind(target);
    // Only the field references are cleared; the listeners set in bind stay on their views.
    target.txtCancelRequestHeader = null;
    target.rgCancelReason = null;
    target.etOther = null;
  }
}
