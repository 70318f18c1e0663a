/*
 * Shows a care request that has already been submitted, without letting the user edit it. onCreate
 * sets the layout and title, and the presenter later passes the CareRequest to showCareRequest,
 * which fills the three bound views. Back and the toolbar home item both close the screen through
 * ActivityHelper instead of the default handling. Dependencies are injected from the app
 * component's confirmationInjector.
 */
package com.velroza.ui.request.confirmation;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;

import com.velroza.R;
import com.velroza.model.domain.care.CareRequest;
import com.velroza.ui.PresenterActivity;

import app.di.AppComponent;
import app.di.ModuleMarker;
import app.request.confirmation.RequestPresenter;
import app.request.confirmation.RequestView;

import common.ui.navigation.helper.ActivityHelper;

public class RequestCareConfirmationActivity extends PresenterActivity<RequestPresenter, RequestView> implements RequestView {

    @Bind(R.id.act_request_confirm_tv_chief_complaint) public TextView tvChiefComplaint;
    @Bind(R.id.act_request_confirm_tv_phone) public TextView tvPhone;
    @Bind(R.id.act_request_confirm_tv_address) public TextView tvAddress;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_care_confirmation);
        setTitle(R.string.request_confirmation_title);
    }

    @Override
    public void showCareRequest(CareRequest careRequest) {
        // A null request leaves the views with their layout text and throws no error.
        if (careRequest == null) {
            return;
        }

        tvChiefComplaint.setText(careRequest.chiefComplaint);
        // careRequest.patient must be non-null here, because only the request itself is
        // null-checked.
        tvPhone.setText(careRequest.patient.mobileNumber);
        // A null second address line is treated as empty, so addressOne "12 Main St" with no
        // second line shows "12 Main St". With addressTwo "Apt 4" the two are joined with no
        // separator, giving "12 Main StApt 4".
        String addressOne = careRequest.addressTwo == null ? "" : careRequest.addressTwo;
        addressOne = careRequest.addressOne + addressOne;
        tvAddress.setText(addressOne);
    }

    @Override
    public void onBackPressed() {
        ActivityHelper.finishActivity(this);
    }

    @Override
    public String getScreenName() {
        return "Confirmation";
    }

    @Override
    public void inject(ModuleMarker moduleMarker) {
        ((AppComponent)moduleMarker).confirmationInjector.inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the toolbar's up arrow, so it closes the screen the same way
            // Back does.
            case android.R.id.home:
                ActivityHelper.finishActivity(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
