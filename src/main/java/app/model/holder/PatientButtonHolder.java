/*
 * Pairs a CircleButton with a Patient so both travel as one object. The constructor assigns both
 * public fields.
 */
package app.model.holder;

import com.velroza.model.domain.Patient;
import com.velroza.ui.component.CircleButton;

public class PatientButtonHolder {
    public CircleButton button;
    public Patient patient;

    public PatientButtonHolder(CircleButton button, Patient patient) {
        this.patient = patient;
        this.button = button;
    }
}
