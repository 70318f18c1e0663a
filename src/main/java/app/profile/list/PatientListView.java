/*
 * Lets the patient list presenter display the current list of patients.
 */
package app.profile.list;

import androidx.annotation.NonNull;

import com.velroza.model.domain.Patient;

import app.ui.PresenterView;

import java.util.List;

public interface PatientListView extends PresenterView {
    void showPatients(@NonNull List<Patient> patients);
}
