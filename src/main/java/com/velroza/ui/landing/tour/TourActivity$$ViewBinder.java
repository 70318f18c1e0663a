/*
 * Binds TourActivity's pager, indicator and two buttons, and wires the buttons: sign-up starts
 * SignupActivity from the activity, skip finishes it. Clicks go through ButterKnife's debouncing
 * listener, so a rapid second tap is dropped instead of starting a second screen. unbind runs the
 * base unbind and then clears all four fields.
 */
package com.velroza.ui.landing.tour;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;
import com.velroza.ui.landing.signup.SignupActivity;

public class TourActivity$$ViewBinder<T extends TourActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.act_tour_vp, "field 'vpTour'");
    target.vpTour = finder.castView(view, R.id.act_tour_vp, "field 'vpTour'");
    view = finder.findRequiredView(source, R.id.act_tour_vpi, "field 'vpiTour'");
    target.vpiTour = finder.castView(view, R.id.act_tour_vpi, "field 'vpiTour'");
    // The same view serves as the field and as the click target; a missing id throws with this
    // description.
    view = finder.findRequiredView(source, R.id.act_tour_btn_signup, "field 'btnSignup' and method 'onSignupClicked'");
    target.btnSignup = finder.castView(view, R.id.act_tour_btn_signup, "field 'btnSignup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.startActivity(new Intent(target, SignupActivity.class));
      }
    });
    view = finder.findRequiredView(source, R.id.act_tour_btn_skip, "field 'btnSkip' and method 'onSkipClicked'");
    target.btnSkip = finder.castView(view, R.id.act_tour_btn_skip, "field 'btnSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Skip only closes the tour; what shows next is whatever activity lies below it.
        target.finish();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.vpTour = null;
    target.vpiTour = null;
    target.btnSignup = null;
    target.btnSkip = null;
  }
}
