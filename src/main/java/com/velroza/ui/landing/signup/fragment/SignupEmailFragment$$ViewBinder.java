/*
 * Binds the email input from the inflated layout into the fragment's etEmail field, and clears
 * that field again on unbind.
 */
package com.velroza.ui.landing.signup.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velroza.R;

public class SignupEmailFragment$$ViewBinder<T extends com.velroza.ui.landing.signup.fragment.SignupEmailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, and the quoted field name
    // labels that failure.
    view = finder.findRequiredView(source, R.id.frag_signup_email_et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.frag_signup_email_et_email, "field 'etEmail'");
  }

  @Override
  public void unbind(T target) {
    target.etEmail = null;
  }
}
