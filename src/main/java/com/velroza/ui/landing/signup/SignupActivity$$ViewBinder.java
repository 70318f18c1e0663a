/*
 * Binds SignupActivity's next button and makes each click post a NextClickedEvent on the
 * activity's bus, after the parent binder has run. The button holds no step logic itself; it only
 * posts the event. unbind clears the button field after the parent's unbind.
 */
package com.velroza.ui.landing.signup;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

import app.core.ui.landing.signup.NextClickedEvent;

public class SignupActivity$$ViewBinder<T extends SignupActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.act_signup_btn_next, "field 'btnNext' and method 'onNextClicked'");
    target.btnNext = finder.castView(view, R.id.act_signup_btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // bus is read at click time, so it must be set before the first click.
        target.bus.post(new NextClickedEvent());
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.btnNext = null;
  }
}
