/*
 * Binds the terms screen's web view by id into wvTerms after the base activity binding. On unbind
 * it clears that field once the base unbind has run.
 */
package com.velroza.ui.about;

import android.view.View;

import butterknife.ButterKnife;

import com.velroza.R;

public class AboutTermsActivity$$ViewBinder<T extends com.velroza.ui.about.AboutTermsActivity> extends com.velroza.ui.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.act_about_terms_wv, "field 'wvTerms'");
    target.wvTerms = finder.castView(view, R.id.act_about_terms_wv, "field 'wvTerms'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.wvTerms = null;
  }
}
