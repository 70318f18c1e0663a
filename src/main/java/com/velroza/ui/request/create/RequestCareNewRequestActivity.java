/*
 * Collects the chief complaint for the patient whose id arrives as "extra_patient_id" and submits
 * the care request. Each time the screen resumes it reloads the patient's phone and the session
 * address, so edits made in the phone and address editors show up on return. Dispatch first
 * confirms the phone in another activity. When that returns OK with code 101, the screen looks up
 * the market for the address zip and passes the complaint, patient id, verification id and lookup
 * result to presenter.onConfirmed. showProgress moves on to NewCareRequestConfirmationActivity.
 */
package com.velroza.ui.request.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.velroza.DispatchApplication;
import com.velroza.R;
import com.velroza.model.domain.Address;
import com.velroza.model.domain.Patient;
import com.velroza.ui.PresenterActivity;
import com.velroza.ui.request.confirmation.NewCareRequestConfirmationActivity;

import io.reactivex.internal.functions.Functions;

import util.validation.PhoneNumberHelper;

import app.di.AppComponent;
import app.di.ModuleMarker;
import app.request.create.ErrorConsumer;
import app.request.create.NewRequestPresenter;
import app.request.create.NewRequestView;

public class RequestCareNewRequestActivity extends PresenterActivity<NewRequestPresenter, NewRequestView>
        implements NewRequestView {

    @Bind(R.id.act_request_care_tv_phone) public TextView tvPhone;
    @Bind(R.id.act_request_care_tv_location) public TextView tvLocation;
    @Bind(R.id.act_request_care_tv_city) public TextView tvCity;
    @Bind(R.id.act_request_care_et_chief_complaint) public EditText etChiefComplaint;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppComponent)DispatchApplication.appComponent).newRequestInjector.inject(this);
        setContentView(R.layout.activity_request_care);
        setTitle(R.string.request_care_title);

        // STATE_VISIBLE opens the keyboard for the complaint field on entry, and ADJUST_RESIZE
        // shrinks the window so the buttons stay above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void inject(ModuleMarker moduleMarker) {
        ((AppComponent)moduleMarker).newRequestInjector.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reading the extra again on each resume keeps the phone in step with edits from
        // EditPhoneActivity.
        long patientId = getIntent().getLongExtra("extra_patient_id", 0);
        Patient patient = sessionManager.getPatientById(patientId);
        if (patient != null) {
            // The number is normalized by PhoneNumberHelper and then formatted with US rules; a
            // normalized "4155550123" shows as "(415) 555-0123". formatNumber returns null when it
            // cannot parse the input, which leaves the view empty.
            String mobileNumber = PhoneNumberUtils.formatNumber(PhoneNumberHelper.normalize(patient.mobileNumber), "US");
            tvPhone.setText(mobileNumber);
        }

        Address address = sessionManager.getCurrentAddress();
        if (address != null) {
            tvLocation.setText(address.getAddressOneFormatted());
            // Builds the second address line, for example city "Austin", state "TX" and zip
            // "78701" become "Austin, TX 78701".
            tvCity.setText(address.city + ", " + address.state + " " + address.zip);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the phone confirmation started by dispatch uses code 101. A cancelled confirmation
        // falls through, and the complaint stays in the field.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // When the result is OK, data is assumed to be non-null and to carry the verification
            // id that is passed on to onConfirmed.
            String twilioId = data.getStringExtra("EXTRA_VERIFY_TWILIO_ID");
            String chiefComplaint = etChiefComplaint.getText().toString();
            long patientId = getIntent().getLongExtra("extra_patient_id", 0);
            NewRequestPresenter newRequestPresenter = presenter;
            // The zip comes from the presenter's session address. The request is created only if
            // the lookup succeeds; a failure goes to ErrorConsumer instead. Without an address the
            // user is asked to enter one, as the map does.
            Address address = newRequestPresenter.session.getCurrentAddress();
            if (address == null) {
                showMessage(R.string.request_care_enter_location_manually);
                // Returning here skips the zip lookup, so no request is created and the typed
                // complaint stays available for another try.
                return;
            }
            // Look up the request address's zip, then create the care request with the result
            newRequestPresenter.marketRepository.lookupByZip(address.zip)
                    .subscribe(result -> newRequestPresenter.onConfirmed(chiefComplaint, patientId, twilioId, result),
                            new ErrorConsumer(newRequestPresenter), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    @Override
    public void showProgress() {
        // This view shows progress by opening the confirmation screen instead of a spinner. Each
        // call starts a new instance.
        startActivity(new Intent(this, NewCareRequestConfirmationActivity.class));
    }

    @Override
    public String getScreenName() {
        return "Request Care";
    }
}
