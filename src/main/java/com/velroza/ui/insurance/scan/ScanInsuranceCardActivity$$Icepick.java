/*
 * Persists the scan screen's patient, priority number and the two card image files into the state
 * bundle, and reads them back on restore. The files are stored as Serializable values. Restore
 * skips a null bundle and fills the fields before calling the superclass, while save lets the
 * superclass write first.
 */
package com.velroza.ui.insurance.scan;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ScanInsuranceCardActivity$$Icepick<T extends com.velroza.ui.insurance.scan.ScanInsuranceCardActivity> extends Injector.Object<T> {
  public static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  public static final Injector.Helper H = new Injector.Helper("com.velroza.ui.insurance.scan.ScanInsuranceCardActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.patient = H.getParcelable(state, "patient");
    target.priority = H.getInt(state, "priority");
    target.frontImage = H.getSerializable(state, "frontImage");
    target.backImage = H.getSerializable(state, "backImage");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putParcelable(state, "patient", target.patient);
    H.putInt(state, "priority", target.priority);
    H.putSerializable(state, "frontImage", target.frontImage);
    H.putSerializable(state, "backImage", target.backImage);
  }
}
