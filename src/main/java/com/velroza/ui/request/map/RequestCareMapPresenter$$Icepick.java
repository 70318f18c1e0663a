/*
 * Keeps the presenter's firstStatusCheck flag across a saved Bundle. The key is the class-name
 * prefix held in H plus the field name. restore reads the flag before handing on to the parent
 * injector, while save lets the parent write first.
 */
package com.velroza.ui.request.map;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class RequestCareMapPresenter$$Icepick<T extends RequestCareMapPresenter> extends Injector.Object<T> {
  public static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  public static final Injector.Helper H = new Injector.Helper("com.velroza.ui.request.map.RequestCareMapPresenter$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved Bundle, the field keeps its current value and the parent restore is skipped.
    if (state == null) return;
    target.firstStatusCheck = H.getBoolean(state, "firstStatusCheck");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "firstStatusCheck", target.firstStatusCheck );
  }
}
