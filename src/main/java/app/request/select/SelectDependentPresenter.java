/*
 * Presenter for choosing a dependent patient. It holds a SessionManager and a PatientRepository,
 * and passes a loaded dependent list straight to the view.
 */
package app.request.select;

import app.data.PatientRepository;
import com.velroza.model.domain.Patient;
import app.session.SessionManager;
import app.ui.Presenter;

import java.util.List;

public class SelectDependentPresenter extends Presenter<SelectDependentView> {

  public SessionManager session;
  public PatientRepository repository;

  public SelectDependentPresenter(SessionManager session, PatientRepository repository) {
    super(SelectDependentView.class);
    this.session = session;
    this.repository = repository;
  }

  /**
   * The list is handed over without filtering or null checks, so the view receives exactly what
   * the caller loaded.
   */
  public final void onDependentsLoaded(List<Patient> dependents) {
    view.showDependents(dependents);
  }
}
