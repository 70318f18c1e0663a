package app.profile.edit;

import androidx.annotation.NonNull;

import com.velroza.model.domain.Patient;

import app.data.PatientRepository;
import app.ui.Presenter;

/**
 * Presenter for the edit-profile screen, bound to ProfileView through the class passed to super.
 */
public class ProfilePresenter extends Presenter<ProfileView> {
    public PatientRepository patientRepository;
    /**
     * The same repository, under the name the change-phone screen uses.
     */
    public PatientRepository patientService;

    public ProfilePresenter(PatientRepository patientRepository) {
        super(ProfileView.class);
        this.patientRepository = patientRepository;
        this.patientService = patientRepository;
    }

    public final void onPatientUpdated(@NonNull Patient patient) {
        updatePatient(patient);
    }

    /**
     * Only forwards the patient to the view; nothing is saved here.
     */
    public final void updatePatient(@NonNull Patient patient) {
        view.showPatient(patient);
    }
}
