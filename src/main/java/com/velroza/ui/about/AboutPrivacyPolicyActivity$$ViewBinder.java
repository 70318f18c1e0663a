/*
 * Binds the privacy policy screen's web view by id into wvPrivacyPolicy after the base activity
 * binding. On unbind it clears that field once the base unbind has run.
 */
package com.velroza.ui.about;

import android.view.View;

import butterknife.ButterKnife;

import com.velroza.R;

public class AboutPrivacyPolicyActivity$$ViewBinder<T extends com.velroza.ui.about.AboutPrivacyPolicyActivity> extends com.velroza.ui.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.act_about_privacy_wv, "field 'wvPrivacyPolicy'");
    target.wvPrivacyPolicy = finder.castView(view, R.id.act_about_privacy_wv, "field 'wvPrivacyPolicy'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.wvPrivacyPolicy = null;
  }
}
