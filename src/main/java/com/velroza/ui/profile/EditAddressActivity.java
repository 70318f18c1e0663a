/*
 * Lets the user edit a street address, unit, city, state and zip, and save them as the care
 * request address. onCreate injects the session, shows the layout and prefills the fields from the
 * current address. It then focuses either the unit field or the end of the street field. The save
 * menu item validates the four required fields through a shared valid flag and, if all pass,
 * builds an Address, hands it to the session and finishes.
 */
package com.velroza.ui.profile;

import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;

import javax.inject.Inject;

import com.velroza.DispatchApplication;
import com.velroza.R;
import com.velroza.model.domain.Address;
import com.velroza.ui.BaseActivity;

import app.di.AppComponent;
import app.session.SessionManager;

public class EditAddressActivity extends BaseActivity {
    @Bind(R.id.act_profile_edit_address_et_street_address)
    public EditText etStreetAddress;
    @Bind(R.id.act_profile_edit_address_et_apartment)
    public EditText etUnit;
    @Bind(R.id.act_profile_edit_address_et_city)
    public EditText etCity;
    @Bind(R.id.act_profile_edit_address_et_state)
    public EditText etState;
    @Bind(R.id.act_profile_edit_address_et_zip)
    public EditText etZip;

    /**
     * Filled by the injector call in onCreate, before the address is read.
     */
    @Inject public SessionManager sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((AppComponent) DispatchApplication.appComponent).editAddressInjector.inject(this);
        setContentView(R.layout.activity_profile_edit_address);
        setTitle(R.string.profile_edit_address_title);

        // With no current address, every field starts empty.
        Address currentAddress = sessionManager.getCurrentAddress();

        if (currentAddress != null) {
            etStreetAddress.setText(currentAddress.addressOne);
            etUnit.setText(currentAddress.unit);
            etCity.setText(currentAddress.city);
            etState.setText(currentAddress.state);
            etZip.setText(currentAddress.zip);
        }

        // The caller can set extra_start_on_unit to put focus on the unit field; by default focus
        // goes to the street field.
        if (getIntent().getBooleanExtra("extra_start_on_unit", false)) {
            etUnit.requestFocus();
        } else {
            etStreetAddress.requestFocus();
            Editable streetAddress = etStreetAddress.getText();
            if (streetAddress != null) {
                // This places the cursor after the existing street text, e.g. at 12 for a
                // 12-character address, so typing appends to it.
                etStreetAddress.setSelection(streetAddress.length());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the value matched by case 1 in onOptionsItemSelected.
        menu.add(0, 1, 0, R.string.profile_edit_address_save_title)
                .setIcon(R.drawable.ic_save_white)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case 1:
                String streetAddress = etStreetAddress.getText().toString();
                String unit = etUnit.getText().toString();
                String city = etCity.getText().toString();
                String state = etState.getText().toString();
                String zip = etZip.getText().toString();

                // valid is reset before each attempt because validateRequired only ever sets it to
                // false. All four checks run, so every empty required field shows its error at
                // once; the unit may be empty.
                valid = true;
                validateRequired(streetAddress, etStreetAddress);
                validateRequired(city, etCity);
                validateRequired(state, etState);
                validateRequired(zip, etZip);

                if (valid) {
                    Address address = new Address();
                    address.addressOne = streetAddress;
                    address.unit = unit;
                    address.city = city;
                    address.state = state;
                    address.zip = zip;

                    // The new address goes to the session as the care request address, and the
                    // screen closes only on success. A failed save leaves the screen open with the
                    // errors shown.
                    sessionManager.setCareRequestAddress(address);
                    finish();
                }
                break;
        }

        // super is called for every item, including the save item after handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared between onOptionsItemSelected and validateRequired; it is only meaningful right after
     * a save attempt.
     */
    public boolean valid = true;

    public final void validateRequired(String value, EditText view) {
        // Only null or length 0 counts as missing, so a value of a single space (length 1) passes.
        if (value == null || value.length() == 0) {
            view.setError(getString(R.string.validation_field_required));
            valid = false;
        }
    }

    @Override
    public String getToolbarTitle() {
        return "Change Address";
    }

    /**
     * Toolbar colour is given as a color resource id, not a colour value.
     */
    @Override
    public int getToolbarColor() {
        return R.color.toolbar_color_dark;
    }
}
