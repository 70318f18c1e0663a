/*
 * Saves and restores the activity's searchRegistered flag and address field through a Bundle,
 * using a helper given this class's name string and the shared bundler map.
 */
package com.velroza.ui.request.address;

import android.os.Bundle;

import com.velroza.model.domain.Address;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class EditRequestAddressActivity$$Icepick<T extends EditRequestAddressActivity> extends Injector.Object<T> {
  public static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  public static final Injector.Helper H = new Injector.Helper("com.velroza.ui.request.address.EditRequestAddressActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // On a first launch there is no saved state, so both fields keep their defaults.
    if (state == null) return;
    target.searchRegistered = H.getBoolean(state, "searchRegistered");
    target.address = (Address) H.getParcelable(state, "address");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Superclass state is written first, and the keys used here must match the ones read in
    // restore.
    super.save(target, state);
    H.putBoolean(state, "searchRegistered", target.searchRegistered);
    H.putParcelable(state, "address", target.address);
  }
}
