/*
 * Fetches and updates the user's patients through the patient service and mirrors the results into
 * the stored user held by the session manager. getPatients replaces the stored user's patient list
 * on each emission. updatePatient sends either a JSON body or a multipart body with an avatar
 * image, then hands the returned patient to the session manager.
 */
package app.data;

import com.velroza.model.JsonMultipartCreator;
import com.velroza.model.domain.Patient;
import com.velroza.model.domain.User;
import com.velroza.service.PatientService;

import app.data2.TransformerFactory;
import app.session.SessionManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PatientRepository {
    public PatientService patientService;
    public SessionManager preferences;
    public TransformerFactory scheduler;

    public PatientRepository(SessionManager preferences, TransformerFactory scheduler, PatientService patientService) {
        this.preferences = preferences;
        this.scheduler = scheduler;
        this.patientService = patientService;
    }

    /**
     * silent is passed on to the retry transformer from TransformerFactory.
     */
    public Observable<List<Patient>> getPatients(long accountId, boolean silent) {
        Observable observable = this.patientService.getPatients(accountId).compose(this.scheduler.transformerWithRetry(silent));
        Consumer saveToUser = (Consumer<List<Patient>>) this::updateUserPatients;
        return observable.doOnNext(saveToUser);
    }

    /**
     * Reads the stored user, swaps in the new list and writes the user back; a user must already
     * be stored, or the assignment throws a NullPointerException.
     */
    public final void updateUserPatients(List<Patient> patients) {
        User user = this.preferences.getUser();
        user.patients = patients;
        this.preferences.setUser(user);
    }

    /**
     * Copies only the patient list from the given user onto the stored user; the given user's
     * other fields are not used.
     */
    public void savePatientsOnUser(User user) {
        List<Patient> patients = user.patients;
        User currentUser = this.preferences.getUser();
        currentUser.patients = patients;
        this.preferences.setUser(currentUser);
    }

    public Observable<Patient> updatePatient(Patient patient, File file) {
        // Without a file, this is a plain update with the patient as the body.
        if (file == null) {
            Observable observable = this.patientService.updatePatient(patient.id, patient).compose(this.scheduler.transformer());
            Consumer savePatient = (Consumer<Patient>) this.preferences::updatePatient;
            return observable.doOnNext(savePatient);
        }
        // With a file, the image goes in an avatar form part named after the file, and the patient
        // is serialized as a JSON part using PatientTypeToken's type.
        MediaType mediaType = MediaType.parse("image/*");
        RequestBody fileBody = RequestBody.create(mediaType, file);
        MultipartBody.Part avatarPart = MultipartBody.Part.createFormData("avatar", file.getName(), fileBody);
        PatientTypeToken patientTypeToken = new PatientTypeToken(this);
        RequestBody patientBody = JsonMultipartCreator.createFromObject(patient, patientTypeToken.getType());
        Observable observable = this.patientService.updatePatient(patient.id, patientBody, avatarPart).compose(this.scheduler.transformer());
        Consumer savePatient = (Consumer<Patient>) this.preferences::updatePatient;
        return observable.doOnNext(savePatient);
    }
}
