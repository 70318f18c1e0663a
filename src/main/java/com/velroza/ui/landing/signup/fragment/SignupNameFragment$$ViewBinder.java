/*
 * Binds the first-name input, the last-name input and the agreement text from the inflated layout
 * into the fragment, and nulls all three on unbind.
 */
package com.velroza.ui.landing.signup.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velroza.R;

public class SignupNameFragment$$ViewBinder<T extends com.velroza.ui.landing.signup.fragment.SignupNameFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: a missing id makes findRequiredView fail, and the quoted field name
    // shows which one.
    view = finder.findRequiredView(source, R.id.frag_signup_name_et_first, "field 'etFirstName'");
    target.etFirstName = finder.castView(view, R.id.frag_signup_name_et_first, "field 'etFirstName'");
    view = finder.findRequiredView(source, R.id.frag_signup_name_et_last, "field 'etLastName'");
    target.etLastName = finder.castView(view, R.id.frag_signup_name_et_last, "field 'etLastName'");
    view = finder.findRequiredView(source, R.id.frag_signup_tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.frag_signup_tv_agreement, "field 'tvAgreement'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references keeps the fragment from holding views after they are released.
    target.etFirstName = null;
    target.etLastName = null;
    target.tvAgreement = null;
  }
}
