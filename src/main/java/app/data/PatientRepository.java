package app.data;

import com.velroza.model.JsonMultipartCreator;
import com.velroza.model.domain.Patient;
import com.velroza.model.domain.User;
import com.velroza.service.PatientService;

import app.data2.TransformerFactory;
import app.session.SessionManager;

import h.c.d_2;
import h.c.n.c_2;

import j.l.b.g_2;

import java.io.File;
import java.util.List;

public class PatientRepository {
    public PatientService patientService;
    public SessionManager preferences;
    public TransformerFactory scheduler;

    public PatientRepository(SessionManager preferences, TransformerFactory scheduler, PatientService patientService) {
        this.preferences = preferences;
        this.scheduler = scheduler;
        this.patientService = patientService;
    }

    public d_2<List<Patient>> getPatients(long accountId, boolean silent) {
        d_2 observable = this.patientService.getPatients(accountId).d(this.scheduler.transformer(silent));
        // The fetched list replaces the patients on the stored user.
        c_2 saveToUser = (c_2<List<Patient>>) this::updateUserPatients;
        c_2<Object> noOpConsumer = h.c.o.b.a.d;
        h.c.n.a noOpAction = h.c.o.b.a.c;
        return observable.i(saveToUser, noOpConsumer, noOpAction, noOpAction);
    }

    /**
     * This reads, modifies and writes back the stored user. A null stored user throws a
     * NullPointerException here.
     */
    public final void updateUserPatients(List<Patient> patients) {
        User user = this.preferences.getUser();
        user.patients = patients;
        this.preferences.setUser(user);
    }

    /**
     * Copies only the patients list from the given user. All other fields stay as they are on the
     * stored user.
     */
    public void savePatientsOnUser(User user) {
        List<Patient> patients = user.patients;
        User currentUser = this.preferences.getUser();
        currentUser.patients = patients;
        this.preferences.setUser(currentUser);
    }

    public d_2<Patient> updatePatient(Patient patient, File file) {
        // Without a file, the patient is sent as a plain body. With a file, a multipart request
        // carries the patient JSON plus an avatar part.
        if (file == null) {
            d_2 observable = this.patientService.updatePatient(patient.id, patient).d(this.scheduler.defaultTransformer());
            c_2 savePatient = (c_2<Patient>) this.preferences::savePatient;
            c_2<Object> noOpConsumer = h.c.o.b.a.d;
            h.c.n.a noOpAction = h.c.o.b.a.c;
            return observable.i(savePatient, noOpConsumer, noOpAction, noOpAction);
        }
        k.b0 mediaType = k.b0.b("image/*");
        g_2.e(file, "$this$asRequestBody");
        k.g0 fileBody = new k.g0(file, mediaType);
        // The part is named "avatar" and uses the file's own name as its filename.
        k.c0.c_2 avatarPart = k.c0.c_2.a("avatar", file.getName(), fileBody);
        PatientTypeToken patientTypeToken = new PatientTypeToken(this);
        k.j0 patientBody = JsonMultipartCreator.createFromObject(patient, patientTypeToken.b);
        d_2 observable = this.patientService.updatePatient(patient.id, patientBody, avatarPart).d(this.scheduler.defaultTransformer());
        c_2 savePatient = (c_2<Patient>) this.preferences::savePatient;
        c_2<Object> noOpConsumer = h.c.o.b.a.d;
        h.c.n.a noOpAction = h.c.o.b.a.c;
        return observable.i(savePatient, noOpConsumer, noOpAction, noOpAction);
    }
}
