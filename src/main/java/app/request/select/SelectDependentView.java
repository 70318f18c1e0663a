/*
 * Screen contract. SelectDependentPresenter calls showDependents with the loaded patient list.
 */
package app.request.select;

import com.velroza.model.domain.Patient;
import app.ui.PresenterView;

import java.util.List;

public interface SelectDependentView extends PresenterView {

  void showDependents(List<Patient> dependents);

}
