/*
 * Binds SplashActivity's oval and app icon image fields to their views on bind and sets both
 * fields back to null on unbind, running the base binder first each time.
 */
package com.velroza.ui.landing.splash;

import android.view.View;

import butterknife.ButterKnife;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

public class SplashActivity$$ViewBinder<T extends SplashActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws with this description if the id is missing, so the splash layout
    // must contain both ids.
    view = finder.findRequiredView(source, R.id.act_splash_oval, "field 'ivOval'");
    target.ivOval = finder.castView(view, R.id.act_splash_oval, "field 'ivOval'");
    view = finder.findRequiredView(source, R.id.act_splash_app_icon, "field 'ivAppIcon'");
    target.ivAppIcon = finder.castView(view, R.id.act_splash_app_icon, "field 'ivAppIcon'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.ivOval = null;
    target.ivAppIcon = null;
  }
}
