package app.request.select;

import app.data.PatientRepository;
import app.session.SessionManager;

import i.a.a;

public final class SelectDependentPresenterFactory
    implements a<app.request.select.SelectDependentPresenter> {
  public final g.a<SelectDependentPresenter> membersInjector;
  public final a<SessionManager> sessionProvider;
  public final a<PatientRepository> repositoryProvider;

  public SelectDependentPresenterFactory(
      g.a<SelectDependentPresenter> membersInjector,
      a<SessionManager> sessionProvider,
      a<PatientRepository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Session and repository are fetched fresh from their providers on every call. The presenter is
   * injected before it is returned, so callers never hold an uninjected one.
   */
  @Override
  public app.request.select.SelectDependentPresenter get() {
    SelectDependentPresenter presenter =
        new SelectDependentPresenter(sessionProvider.get(), repositoryProvider.get());
    membersInjector.a(presenter);
    return presenter;
  }
}
