/*
 * Builds a new ProfilePresenter on each get(). The repository goes in through the constructor, and
 * field injection then runs on the finished object.
 */
package app.profile.edit;

import app.data.PatientRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ProfilePresenter_Factory implements Provider<ProfilePresenter> {
    public final MembersInjector<ProfilePresenter> presenterInjector;
    public final Provider<PatientRepository> patientRepository;

    public ProfilePresenter_Factory(MembersInjector<ProfilePresenter> presenterInjector, Provider<PatientRepository> patientRepository) {
        this.presenterInjector = presenterInjector;
        this.patientRepository = patientRepository;
    }

    @Override
    public ProfilePresenter get() {
        ProfilePresenter presenter = new ProfilePresenter(patientRepository.get());
        // Members are injected only after construction, so nothing the constructor runs can rely
        // on an injected field.
        presenterInjector.injectMembers(presenter);
        return presenter;
    }
}
