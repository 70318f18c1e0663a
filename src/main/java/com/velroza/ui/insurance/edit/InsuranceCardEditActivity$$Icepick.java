/*
 * Saves the edit screen's insurance record and its edited flag into the activity's state bundle
 * and copies both back on restore, so a recreated screen resumes with the same record and the same
 * unsaved-change flag. Restore does nothing for a null bundle and runs the superclass last, while
 * save lets the superclass write first.
 */
package com.velroza.ui.insurance.edit;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class InsuranceCardEditActivity$$Icepick<T extends com.velroza.ui.insurance.edit.InsuranceCardEditActivity> extends Injector.Object<T> {
  public static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  public static final Injector.Helper H = new Injector.Helper("com.velroza.ui.insurance.edit.InsuranceCardEditActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.insurance = H.getParcelable(state, "insurance");
    target.edited = H.getBoolean(state, "edited");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "insurance", target.insurance);
    H.putBoolean(state, "edited", target.edited);
  }
}
