/*
 * Saves ProfileEditActivity's cropped picture File and its createdPatientAlready flag into the
 * state Bundle and reads them back later. Each key is the helper's class-name prefix plus the
 * field name, so both methods must use the same literal names.
 */
package com.velroza.ui.profile.edit;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ProfileEditActivity$$Icepick<T extends ProfileEditActivity> extends Injector.Object<T> {
  public static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  public static final Injector.Helper H = new Injector.Helper("com.velroza.ui.profile.edit.ProfileEditActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so the fields keep their current values.
    if (state == null) return;
    target.patientPicture = (File) H.getSerializable(state, "patientPicture");
    target.createdPatientAlready = H.getBoolean(state, "createdPatientAlready");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "patientPicture", target.patientPicture);
    H.putBoolean(state, "createdPatientAlready", target.createdPatientAlready);
  }
}
