/*
 * Builds a new AddressSearchPresenter on each get(). The session and the places service come from
 * their providers and go in through the constructor, and field injection then runs on the finished
 * object.
 */
package app.request.address;

import app.data.PlacesService;
import app.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AddressSearchPresenter_Factory implements Provider<AddressSearchPresenter> {
    public final MembersInjector<AddressSearchPresenter> presenterInjector;
    public final Provider<SessionManager> session;
    public final Provider<PlacesService> placesRepository;

    public AddressSearchPresenter_Factory(MembersInjector<AddressSearchPresenter> presenterInjector, Provider<SessionManager> session, Provider<PlacesService> placesRepository) {
        this.presenterInjector = presenterInjector;
        this.session = session;
        this.placesRepository = placesRepository;
    }

    @Override
    public AddressSearchPresenter get() {
        // Each get() reads both providers again, so how the presenters share these objects depends
        // on the providers' scope.
        AddressSearchPresenter presenter = new AddressSearchPresenter(session.get(), placesRepository.get());
        presenterInjector.injectMembers(presenter);
        return presenter;
    }
}
