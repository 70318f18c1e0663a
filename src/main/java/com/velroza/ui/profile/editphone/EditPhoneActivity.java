/*
 * Lets the user change one patient's mobile number. The patient id comes from the launching
 * intent's extra_patient_id extra, and the session looks up that patient both on resume, to fill
 * the field, and on save. A valid entry is reduced to digits, written onto the patient and sent
 * through the presenter's repository. The screen then closes without waiting for the result; an
 * invalid entry puts an error on the field instead.
 */
package com.velroza.ui.profile.editphone;

import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.velroza.R;
import com.velroza.model.domain.Patient;
import com.velroza.ui.PresenterActivity;

import util.Utils;

import app.session.SessionManager;
import app.di.AppComponent;
import app.di.ModuleMarker;
import app.profile.edit.ErrorConsumer;
import app.profile.edit.ProfilePresenter;
import app.profile.edit.ProfileView;

import io.reactivex.internal.functions.Functions;

import javax.inject.Inject;

public class EditPhoneActivity extends PresenterActivity<ProfilePresenter, ProfileView> implements
                                                                                      ProfileView {

    @Bind(R.id.act_profile_edit_phone_et_phone)
    public EditText etPhone;

    @Override public void inject(ModuleMarker marker) {
        ((AppComponent) marker).editPhoneInjector.injectMembers(this);
    }

    @Override public String getScreenName() {
        return "Change Phone";
    }

    @Inject public SessionManager session;

    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(R.anim.slide_in_up, R.anim.hold);
        setContentView(R.layout.activity_profile_edit_phone);
        // The formatting watcher inserts separators as the user types, which onSaveClicked strips
        // out again before storing.
        etPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    }

    @Override public void onResume() {
        super.onResume();

        // This runs on every resume, so coming back to the screen resets the field to the stored
        // number and discards unsaved edits. A missing extra gives id 0.
        long patientId = getIntent().getLongExtra("extra_patient_id", 0);
        Patient patient = session.getPatientById(patientId);
        etPhone.setText(Utils.normalizePhoneNumber(patient.mobileNumber));
    }

    @OnClick(R.id.act_edit_phone_btn_save)
    void onSaveClicked() {

        String phoneNumber = etPhone.getText().toString();

        if (Utils.isValidPhoneNumber(phoneNumber)) {

            // Every non-digit is removed, so a formatted entry such as (555) 123-4567 is stored as
            // 5551234567.
            phoneNumber = phoneNumber.replaceAll("[^\\d]", "");

            // Get the patient from the intent and update
            long patientId = getIntent().getLongExtra("extra_patient_id", 0);
            Patient patient = session.getPatientById(patientId);
            patient.mobileNumber = phoneNumber;
            ProfilePresenter presenter = this.presenter;
            presenter.patientRepository.updatePatient(patient, null).subscribe(
                    result -> presenter.updatePatient(result), new ErrorConsumer(presenter),
                    Functions.EMPTY_ACTION, Functions.emptyConsumer());
            // finish is called right after subscribing, so the screen closes before the update
            // completes; the result is still delivered to presenter.updatePatient.
            finish();
        }
        else {

            etPhone.setError(getString(R.string.invalid_phone_number));
        }
    }

    /**
     * Any patient the presenter pushes to this view simply ends the screen.
     */
    @Override public void showPatient(Patient patient) {
        finish();
    }
}
