/*
 * Presents the profile edit screen through ProfileView. It holds a patient repository, and
 * updatePatient hands the given patient to the view.
 */
package app.profile.edit;

import androidx.annotation.NonNull;

import com.velroza.model.domain.Patient;

import app.data.PatientRepository;
import app.ui.Presenter;

public class ProfilePresenter extends Presenter<ProfileView> {
    public PatientRepository patientRepository;

    public ProfilePresenter(PatientRepository patientRepository) {
        super(ProfileView.class);
        this.patientRepository = patientRepository;
    }

    /**
     * The repository is not consulted; the caller's patient object goes directly to the view.
     */
    public final void updatePatient(@NonNull Patient patient) {
        view.showPatient(patient);
    }
}
