/*
 * The screen side of the presenter contract, one call per repository outcome; showMessage and
 * showError come from PresenterView.
 */
package app.ui.profile.edit;

import com.velroza.model.domain.Insurance;
import com.velroza.model.domain.Patient;

import app.ui.PresenterView;

import java.util.List;

/**
 * What the add/edit patient screen shows for the presenter.
 */
public interface ProfileEditView extends PresenterView {
    void showPatientAdded(Patient patient);

    void showPatientUpdated(Patient patient);

    void showInsurance(List<Insurance> insurances);

    void closeScreen();
}
