/*
 * Binds the phone input from the inflated layout into the fragment's etPhone field and clears it
 * again on unbind.
 */
package com.velroza.ui.landing.signup.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velroza.R;

public class SignupPhoneFragment$$ViewBinder<T extends com.velroza.ui.landing.signup.fragment.SignupPhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when this id is absent, and the quoted field name labels that
    // failure.
    view = finder.findRequiredView(source, R.id.frag_signup_phone_et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.frag_signup_phone_et_phone, "field 'etPhone'");
  }

  @Override
  public void unbind(T target) {
    target.etPhone = null;
  }
}
