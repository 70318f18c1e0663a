/*
 * Binds LoginActivity's email and password fields to their views and wires its two buttons, always
 * running the parent binder first so inherited bindings are in place. The login button calls
 * onClick, and the forgot-password button logs an analytics press and opens a web page through an
 * ACTION_VIEW intent. unbind clears the two view fields after the parent's unbind.
 */
package com.velroza.ui.landing.login;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.act_login_et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.act_login_et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.act_login_et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.act_login_et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.act_login_btn_login, "method 'onClick'");
    // The debouncing listener guards against rapid repeat taps, so a burst of taps does not start
    // several login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.act_login_btn_forgot, "method 'onForgotPasswordClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // analyticsTracker is read at click time, so it must be injected before the first tap.
        LoginActivity activity = target;
        activity.analyticsTracker.trackButtonPress("forgot_password");
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://patients.care-portal.example/#/reset-password")));
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields after unbind stops the activity from holding its views once unbound.
    target.etEmail = null;
    target.etPassword = null;
  }
}
