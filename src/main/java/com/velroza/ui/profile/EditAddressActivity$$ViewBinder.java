/*
 * ButterKnife binder for the address editing screen. It extends the base activity binder, so bind
 * first fills the inherited fields and then the five address EditTexts. unbind clears them in the
 * same order.
 */
package com.velroza.ui.profile;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.velroza.R;
import com.velroza.ui.BaseActivity$$ViewBinder;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling super first keeps the base activity's views bound; skipping it would leave those
    // inherited fields null.
    super.bind(finder, target, source);
    View view;
    // Each lookup is required: an address layout without one of these ids fails during bind
    // instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.act_profile_edit_address_et_street_address, "field 'etStreetAddress'");
    target.etStreetAddress = finder.castView(view, R.id.act_profile_edit_address_et_street_address, "field 'etStreetAddress'");
    // The unit field is bound to the apartment view id.
    view = finder.findRequiredView(source, R.id.act_profile_edit_address_et_apartment, "field 'etUnit'");
    target.etUnit = finder.castView(view, R.id.act_profile_edit_address_et_apartment, "field 'etUnit'");
    view = finder.findRequiredView(source, R.id.act_profile_edit_address_et_city, "field 'etCity'");
    target.etCity = finder.castView(view, R.id.act_profile_edit_address_et_city, "field 'etCity'");
    view = finder.findRequiredView(source, R.id.act_profile_edit_address_et_state, "field 'etState'");
    target.etState = finder.castView(view, R.id.act_profile_edit_address_et_state, "field 'etState'");
    view = finder.findRequiredView(source, R.id.act_profile_edit_address_et_zip, "field 'etZip'");
    target.etZip = finder.castView(view, R.id.act_profile_edit_address_et_zip, "field 'etZip'");
  }

  @Override
  public void unbind(T target) {
    // Base fields are released first, then the five address fields.
    super.unbind(target);
    target.etStreetAddress = null;
    target.etUnit = null;
    target.etCity = null;
    target.etState = null;
    target.etZip = null;
  }
}
