/*
 * Lets the edit profile presenter display a single patient.
 */
package app.profile.edit;

import androidx.annotation.NonNull;

import com.velroza.model.domain.Patient;

import app.ui.PresenterView;

public interface ProfileView extends PresenterView {
    void showPatient(@NonNull Patient patient);
}
