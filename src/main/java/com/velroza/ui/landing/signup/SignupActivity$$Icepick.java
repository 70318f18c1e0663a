/*
 * Saves and restores SignupActivity's newUser across recreation: save writes it as a parcelable
 * through the helper, under a key prefixed by the class name, and restore reads it back. The
 * parent's save runs before the write, and the parent's restore after the read.
 */
package com.velroza.ui.landing.signup;

import android.os.Bundle;

import com.velroza.model.domain.NewUser;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SignupActivity$$Icepick<T extends SignupActivity> extends Injector.Object<T> {
  public static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  public static final Injector.Helper H = new Injector.Helper("com.velroza.ui.landing.signup.SignupActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no saved Bundle, restore returns at once, leaving newUser untouched and skipping the
    // parent's restore as well.
    if (state == null) {
      return;
    }
    target.newUser = H.getParcelable(state, "newUser");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "newUser", target.newUser);
  }
}
