/*
 * Subclassing TypeToken captures Patient as the generic type Gson reads at runtime.
 */
package app.data;

import com.google.gson.reflect.TypeToken;
import com.velroza.model.domain.Patient;

public class PatientTypeToken extends TypeToken<Patient> {
    public PatientTypeToken(PatientRepository patientRepository) {
    }
}
