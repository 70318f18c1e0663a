/*
 * Fills a confirmation screen from RequestConfirmationPresenter through the ConfirmationView
 * callbacks. onCreate sets the layout, waits for the map fragment's GoogleMap, and only then asks
 * the presenter to load the patient and the request. The answers arrive as show calls that fill
 * text views, place a map pin or swap the prompt containers. Views are looked up through
 * _$_findCachedViewById, which keeps each lookup in a map. The call button dials the session's
 * contact number, and the two prompt buttons open ProfileEditActivity at a named field for the
 * active request's patient.
 */
package com.velroza.ui.request.confirmation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velroza.R;
import com.velroza.ui.PresenterActivity;
import com.velroza.ui.profile.edit.ProfileEditActivity;

import app.di.AppComponent;
import app.di.ModuleMarker;
import app.request.confirmation.ConfirmationView;
import app.request.confirmation.RequestConfirmationPresenter;
import app.root.PhoneCallHelper;
import app.view.ids.ViewIds;

import java.util.HashMap;

/**
 * Review of the care request just submitted: a pin on the map, the patient, symptoms and address,
 * the next opening time when the market is closed, and prompts to add a birthday or an insurance
 * card, which open the patient's profile at that field.
 */
public final class NewCareRequestConfirmationActivity extends PresenterActivity<RequestConfirmationPresenter, ConfirmationView> implements ConfirmationView {

    public RequestManager imageLoader;
    public PhoneCallHelper phoneDevice;
    public GoogleMap googleMap;

    /**
     * Created lazily by _$_findCachedViewById. Keys are view ids and values are the views found
     * for them.
     */
    public HashMap<Integer, View> _$_findViewCache;

    /**
     * The component passed in must be an AppComponent. Its injector fills this screen's public
     * fields, presenterLoader among them, which PresenterActivity reads when it first builds the
     * loader.
     */
    @Override
    public void inject(ModuleMarker component) {
        ((AppComponent) component).newCareRequestConfirmationInjector.injectMembers(this);
    }

    @Override
    public String getScreenName() {
        return "Care Request Confirmation";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate attaches the presenter, so presenter is already set when the map callback
        // below uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_care_confirmation_new);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(ViewIds.mapRequestLocation);
        // The request is loaded once the map is ready, so showLocation finds the map set.
        mapFragment.getMapAsync(map -> {
            googleMap = map;
            map.getUiSettings().setMapToolbarEnabled(false);
            presenter.loadPatientAndRequest();
        });
        // When the device cannot place calls, the tap does nothing.
        _$_findCachedViewById(ViewIds.btnCallToComplete).setOnClickListener(view -> {
            if (phoneDevice.canMakeCalls()) {
                startActivity(phoneDevice.createCallIntent(sessionManager.getContactPhoneNumber()));
            }
        });
        _$_findCachedViewById(ViewIds.btnAddDob).setOnClickListener(view -> openProfileField("field_dob"));
        _$_findCachedViewById(ViewIds.btnAddInsurance).setOnClickListener(view -> openProfileField("field_add_insurance"));
    }

    /**
     * The patient is read from the session's active care request at tap time, not taken from what
     * the presenter loaded; ProfileEditActivity receives both extras.
     */
    public final void openProfileField(String field) {
        Intent intent = new Intent(this, ProfileEditActivity.class);
        intent.putExtra("extra_patient_to_edit", sessionManager.getActiveCareRequest().patient);
        intent.putExtra("extra_specific_field_to_edit", field);
        startActivity(intent);
    }

    @Override
    public void showPatientName(String name) {
        ((TextView) _$_findCachedViewById(ViewIds.tvPatientName)).setText(name);
    }

    @Override
    public void showPatientPhone(String phone) {
        ((TextView) _$_findCachedViewById(ViewIds.tvPatientPhone)).setText(phone);
    }

    @Override
    public void showPatientMobile(String mobile) {
        ((TextView) _$_findCachedViewById(ViewIds.tvPatientPhone)).setText(mobile);
    }

    @Override
    public void showSymptoms(String symptoms) {
        ((TextView) _$_findCachedViewById(ViewIds.tvPatientSymptoms)).setText(symptoms);
    }

    @Override
    public void showAddress(String address) {
        ((TextView) _$_findCachedViewById(ViewIds.tvRequestAddress)).setText(address);
    }

    @Override
    public void showLocation(double latitude, double longitude) {
        // Without a map the call is ignored. Each call adds another marker and centres the camera
        // on the newest one at zoom level 17.
        if (googleMap != null) {
            LatLng latLng = new LatLng(latitude, longitude);
            googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin)));
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        }
    }

    /**
     * The market is closed: its next opening time is shown.
     */
    @Override
    public void showServiceArea(String nextDayOpenTime) {
        _$_findCachedViewById(ViewIds.containerRequestClosed).setVisibility(View.VISIBLE);
        ((TextView) _$_findCachedViewById(ViewIds.tvMarketClosedTime)).setText(nextDayOpenTime);
    }

    /**
     * The patient's birthday is known, so the birthday prompt gives way to the insurance prompt.
     */
    @Override
    public void showInsuranceRequired() {
        _$_findCachedViewById(ViewIds.containerBtnAddDob).setVisibility(View.GONE);
        _$_findCachedViewById(ViewIds.containerBtnAddInsurance).setVisibility(View.VISIBLE);
    }

    /**
     * The patient has insurance on file, so no insurance prompt is needed.
     */
    @Override
    public void showInsurances() {
        _$_findCachedViewById(ViewIds.containerBtnAddInsurance).setVisibility(View.GONE);
    }

    /**
     * The cache lasts for the activity's lifetime and is never cleared, so lookups belong after
     * the single setContentView. An id that findViewById cannot resolve is stored as null, and a
     * null from get counts as a miss, so that id is searched again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
}
