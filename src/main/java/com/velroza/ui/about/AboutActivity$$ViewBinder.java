/*
 * Connects an AboutActivity to its layout. bind looks up each required view by id and casts it
 * into the activity's public view fields, then attaches debounced click handlers to the FAQ, terms
 * and privacy policy buttons. unbind clears those fields. Both methods first run the base activity
 * binder, so the parent's views are bound and released along with these. Each button handler
 * records an analytics button press through the target's tracker, then opens SimpleWebViewActivity
 * with a title resource and a page address as extras.
 */
package com.velroza.ui.about;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.ui.shared.SimpleWebViewActivity;

public class AboutActivity$$ViewBinder<T extends com.velroza.ui.about.AboutActivity> extends com.velroza.ui.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The description string names the field or method in the error raised when the view with this
    // id is missing from source, so a layout lacking any of these views fails here.
    view = finder.findRequiredView(source, R.id.act_about_vp_markets, "field 'vpMarkets'");
    target.vpMarkets = finder.castView(view, R.id.act_about_vp_markets, "field 'vpMarkets'");
    view = finder.findRequiredView(source, R.id.act_about_vpi_markets, "field 'vpiMarkets'");
    target.vpiMarkets = finder.castView(view, R.id.act_about_vpi_markets, "field 'vpiMarkets'");
    view = finder.findRequiredView(source, R.id.act_about_tv_app_version, "field 'txtAppVersion'");
    target.txtAppVersion = finder.castView(view, R.id.act_about_tv_app_version, "field 'txtAppVersion'");
    view = finder.findRequiredView(source, R.id.act_about_tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.act_about_tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.act_about_btn_faq, "method 'onFrequentlyAskedQuestionsClicked'");
    // DebouncingOnClickListener ignores further taps until the current click has been dispatched,
    // so a quick double tap opens one page rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.analyticsTracker.trackButtonPress("about_faq_tapped");
        Intent intent = new Intent(target, SimpleWebViewActivity.class);
        // The title is sent as an int string resource id, not as text, so the receiving screen has
        // to read it as an int and resolve it.
        intent.putExtra("extra_content_title", R.string.about_title_faq);
        intent.putExtra("extra_content_url", "https://www.clinic-service.example/faq-embedded");
        target.startActivity(intent);
      }
    });
    view = finder.findRequiredView(source, R.id.act_about_btn_terms, "method 'onTermsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.analyticsTracker.trackButtonPress("about_terms_tapped");
        Intent intent = new Intent(target, SimpleWebViewActivity.class);
        intent.putExtra("extra_content_title", R.string.about_terms_title);
        intent.putExtra("extra_content_url", "https://www.clinic-service.example/terms-of-service-embedded");
        target.startActivity(intent);
      }
    });
    view = finder.findRequiredView(source, R.id.act_about_btn_privacy_policy, "method 'onPrivacyPolicyClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.analyticsTracker.trackButtonPress("about_privacy_policy_tapped");
        Intent intent = new Intent(target, SimpleWebViewActivity.class);
        intent.putExtra("extra_content_title", R.string.about_privacy_title);
        intent.putExtra("extra_content_url", "https://www.clinic-service.example/privacy-policy-embedded");
        target.startActivity(intent);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the four view fields are cleared; the button listeners set in bind stay attached to
    // their views.
    target.vpMarkets = null;
    target.vpiMarkets = null;
    target.txtAppVersion = null;
    target.tvStatus = null;
  }
}
