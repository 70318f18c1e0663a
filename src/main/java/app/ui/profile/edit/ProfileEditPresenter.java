/*
 * Turns repository results into calls on ProfileEditView and checks a patient form before it is
 * sent. Each on* method maps one outcome to one view call: added, updated, deleted (close the
 * screen), insurances loaded, or an error. The view field is inherited from Presenter.
 */
package app.ui.profile.edit;

import android.text.TextUtils;
import android.util.Patterns;

import com.velroza.R;
import com.velroza.model.domain.Insurance;
import com.velroza.model.domain.Patient;
import com.velroza.model.domain.User;

import app.data.InsuranceRepository;
import app.data.PatientRepository;
import app.session.SessionManager;
import app.ui.Presenter;

import java.util.List;

/**
 * Presenter of the add/edit patient screen. The screen makes the calls through the repositories
 * and hands their results here.
 */
public class ProfileEditPresenter extends Presenter<ProfileEditView> {
    public PatientRepository patientRepository;
    public InsuranceRepository insuranceRepository;
    public SessionManager session;

    public ProfileEditPresenter(PatientRepository patientRepository, InsuranceRepository insuranceRepository,
                                SessionManager session) {
        super(ProfileEditView.class);
        this.patientRepository = patientRepository;
        this.insuranceRepository = insuranceRepository;
        this.session = session;
    }

    /**
     * The signed-in user as SessionManager holds it, read fresh on each call.
     */
    public User getCurrentUser() {
        return session.getUser();
    }

    /**
     * First and last name are required; an email, when given, must look like one.
     */
    public boolean validatePatient(Patient patient) {
        // Checks run in order and stop at the first failure, so the view gets one message: a form
        // with no first and no last name shows only the first-name message.
        if (TextUtils.isEmpty(patient.firstName)) {
            view.showMessage(R.string.signup_name_first_name_invalid);
            return false;
        }
        if (TextUtils.isEmpty(patient.lastName)) {
            view.showMessage(R.string.signup_name_last_name_invalid);
            return false;
        }
        if (!TextUtils.isEmpty(patient.patientEmail) && !Patterns.EMAIL_ADDRESS.matcher(patient.patientEmail).matches()) {
            view.showMessage(R.string.validation_email_invalid);
            return false;
        }
        return true;
    }

    public void onPatientAdded(Patient patient) {
        view.showPatientAdded(patient);
    }

    public void onPatientUpdated(Patient patient) {
        view.showPatientUpdated(patient);
    }

    /**
     * A completed delete closes the screen.
     */
    public void onPatientDeleted(User user) {
        view.closeScreen();
    }

    public void onInsurancesLoaded(List<Insurance> insurances) {
        view.showInsurance(insurances);
    }

    public void onError(Throwable throwable) {
        view.showError(throwable);
    }
}
