/*
 * Persists the activity's insurance and edited fields across recreation by writing them into a
 * Bundle on save and reading them back on restore, with keys prefixed by the class name through
 * helper H. Save runs the superclass first and restore runs it last.
 */
package com.velroza.ui.insurance.verify;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

// Icepick: com.velroza.ui.insurance.verify.VerifyInsuranceDetailsActivity$$Icepick
public class VerifyInsuranceDetailsActivity$$Icepick<T extends VerifyInsuranceDetailsActivity> extends Injector.Object<T> {
  public static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  public static final icepick.Injector.Helper H = new Injector.Helper("com.velroza.ui.insurance.verify.VerifyInsuranceDetailsActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so the fields keep their current values.
    if (state == null) {
      return;
    }
    target.insurance = (com.velroza.model.domain.Insurance) H.getParcelable(state, "insurance");
    target.edited = H.getBoolean(state, "edited");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "insurance", target.insurance);
    H.putBoolean(state, "edited", target.edited);
  }
}
