package app.data;

import com.velroza.model.domain.Patient;

public class PatientTypeToken extends f.i.c.d0.a<Patient> {
    /**
     * The constructor ignores its PatientRepository argument and does nothing else.
     */
    public PatientTypeToken(PatientRepository patientRepository) {
    }
}
