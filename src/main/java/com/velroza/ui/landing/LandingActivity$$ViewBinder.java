/*
 * Binds the landing screen's logo and three buttons to the activity's fields and forwards each
 * debounced button tap, with the tapped view, to the matching activity handler. Unbind clears all
 * four references after the superclass.
 */
package com.velroza.ui.landing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

public class LandingActivity$$ViewBinder<T extends LandingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The logo is only bound, with no listener.
    view = finder.findRequiredView(source, R.id.act_unknown_user_iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.act_unknown_user_iv_logo, "field 'ivLogo'");
    // The same looked-up view is cast into btnSignUp and given the listener; the tapped view v is
    // passed on so the handler can use it as a transition source.
    view = finder.findRequiredView(source, R.id.act_unknown_user_btn_sign_up, "field 'btnSignUp' and method 'onSignUpClicked'");
    target.btnSignUp = finder.castView(view, R.id.act_unknown_user_btn_sign_up, "field 'btnSignUp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onSignUpClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.act_unknown_user_btn_take_tour, "field 'btnTakeTour' and method 'onTakeTourClicked'");
    target.btnTakeTour = finder.castView(view, R.id.act_unknown_user_btn_take_tour, "field 'btnTakeTour'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onTakeTourClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.act_unknown_user_btn_login, "field 'btnLogin' and method 'onLoginClicked'");
    target.btnLogin = finder.castView(view, R.id.act_unknown_user_btn_login, "field 'btnLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onLoginClicked(v);
        }
      });
  }

  /**
   * The click listeners stay attached to the views; only the activity's field references are
   * cleared here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivLogo = null;
    target.btnSignUp = null;
    target.btnTakeTour = null;
    target.btnLogin = null;
  }
}
