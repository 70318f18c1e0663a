/*
 * Builds a new PatientListPresenter on each get(). The session and the repository come from their
 * providers and go in through the constructor, and field injection then runs on the finished
 * object.
 */
package app.profile.list;

import app.data.PatientRepository;
import app.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PatientListPresenter_Factory implements Provider<PatientListPresenter> {
    public final MembersInjector<PatientListPresenter> presenterInjector;
    public final Provider<SessionManager> session;
    public final Provider<PatientRepository> patientRepository;

    public PatientListPresenter_Factory(MembersInjector<PatientListPresenter> presenterInjector, Provider<SessionManager> session, Provider<PatientRepository> patientRepository) {
        this.presenterInjector = presenterInjector;
        this.session = session;
        this.patientRepository = patientRepository;
    }

    @Override
    public PatientListPresenter get() {
        // Each get() reads both providers again. Whether the presenters share a SessionManager or
        // repository depends on how those providers are scoped.
        PatientListPresenter presenter = new PatientListPresenter(session.get(), patientRepository.get());
        presenterInjector.injectMembers(presenter);
        return presenter;
    }
}
