/*
 * Creates a new SelectDependentPresenter on each get() call. It resolves one SessionManager and
 * one PatientRepository, passes both to the constructor, runs the members injector on the result
 * and returns it.
 */
package app.request.select;

import dagger.MembersInjector;

import app.data.PatientRepository;
import app.session.SessionManager;

import javax.inject.Provider;

public final class SelectDependentPresenterFactory
    implements Provider<app.request.select.SelectDependentPresenter> {
  public final MembersInjector<SelectDependentPresenter> membersInjector;
  public final Provider<SessionManager> sessionProvider;
  public final Provider<PatientRepository> repositoryProvider;

  public SelectDependentPresenterFactory(
      MembersInjector<SelectDependentPresenter> membersInjector,
      Provider<SessionManager> sessionProvider,
      Provider<PatientRepository> repositoryProvider) {
    this.membersInjector = membersInjector;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public app.request.select.SelectDependentPresenter get() {
    // Each call resolves both providers again, so whether presenters share a session or repository
    // depends on how those providers are scoped.
    SelectDependentPresenter presenter =
        new SelectDependentPresenter(sessionProvider.get(), repositoryProvider.get());
    // Injection runs after the constructor, so injected fields land on a presenter whose session
    // and repository are already set.
    membersInjector.injectMembers(presenter);
    return presenter;
  }
}
