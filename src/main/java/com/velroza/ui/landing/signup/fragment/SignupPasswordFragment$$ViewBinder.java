/*
 * Binds the password input from the inflated layout into the fragment's etPassword field and
 * clears it on unbind.
 */
package com.velroza.ui.landing.signup.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velroza.R;

public class SignupPasswordFragment$$ViewBinder<T extends com.velroza.ui.landing.signup.fragment.SignupPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the quoted field name labels that
    // failure.
    view = finder.findRequiredView(source, R.id.frag_signup_password_et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.frag_signup_password_et_password, "field 'etPassword'");
  }

  @Override
  public void unbind(T target) {
    target.etPassword = null;
  }
}
