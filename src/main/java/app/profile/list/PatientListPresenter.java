/*
 * Presents the patient list screen through PatientListView. It keeps the session and a patient
 * repository, and updatePatients keeps the session user's patients in step with what the view
 * shows.
 */
package app.profile.list;

import androidx.annotation.NonNull;

import com.velroza.model.domain.Patient;
import com.velroza.model.domain.User;

import app.data.PatientRepository;
import app.session.SessionManager;
import app.ui.Presenter;

import java.util.List;

public class PatientListPresenter extends Presenter<PatientListView> {
    public SessionManager session;
    public PatientRepository patientRepository;

    public PatientListPresenter(SessionManager session, PatientRepository patientRepository) {
        super(PatientListView.class);
        this.session = session;
        this.patientRepository = patientRepository;
    }

    /**
     * The list is stored on the session user, and that user is written back before the view is
     * updated. The session and the screen therefore hold the same list.
     */
    public final void updatePatients(@NonNull List<Patient> patients) {
        User user = session.getUser();
        user.patients = patients;
        session.setUser(user);
        view.showPatients(patients);
    }
}
