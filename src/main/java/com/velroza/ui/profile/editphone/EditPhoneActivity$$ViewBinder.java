/*
 * Binds an EditPhoneActivity to its views. bind runs the base binding, then stores the required
 * phone field in etPhone and routes save-button clicks to onSaveClicked. unbind clears etPhone
 * after the base unbind so the activity stops holding the view.
 */
package com.velroza.ui.profile.editphone;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

public class  EditPhoneActivity$$ViewBinder<T extends EditPhoneActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails at bind time if the layout lacks this id, rather than leaving etPhone
    // null.
    view = finder.findRequiredView(source, R.id.act_profile_edit_phone_et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.act_profile_edit_phone_et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.act_edit_phone_btn_save, "method 'onSaveClicked'");
    // ButterKnife's debouncing listener drops rapid repeat taps, so one burst of taps starts only
    // one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etPhone = null;
  }
}
