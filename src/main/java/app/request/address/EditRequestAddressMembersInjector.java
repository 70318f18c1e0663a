/*
 * Fills an EditRequestAddressActivity's injected fields from Dagger providers. Its fields keep
 * their own names, and each one is passed by its type to the matching BaseActivityInjector method.
 * After a null check, it sets only the base-class members and the presenter loader provider, with
 * no session fields of its own.
 */
package app.request.address;

import com.velroza.ui.request.address.EditRequestAddressActivity;
import com.squareup.otto.Bus;

import app.analytics.AnalyticsTracker;
import app.fingerprint.FingerprintStorage;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class EditRequestAddressMembersInjector implements MembersInjector<EditRequestAddressActivity> {
    public final Provider<Bus> bus;
    public final Provider<SessionManager> session;
    public final Provider<LoadingTracker> locationRepository;
    public final Provider<AnalyticsTracker> placeRepository;
    public final Provider<FingerprintStorage> eventLogger;
    public final Provider<SessionTimer> locationProvider;
    public final Provider<PresenterLoader<AddressSearchPresenter>> presenterProvider;

    // Arguments are taken in the same type order as the other activity injectors: bus, session,
    // loading tracker, analytics, fingerprint storage, session timer, then presenter loader.
    public EditRequestAddressMembersInjector(Provider<Bus> bus, Provider<SessionManager> session, Provider<LoadingTracker> locationRepository, Provider<AnalyticsTracker> placeRepository, Provider<FingerprintStorage> eventLogger, Provider<SessionTimer> locationProvider, Provider<PresenterLoader<AddressSearchPresenter>> presenterProvider) {
        this.bus = bus;
        this.session = session;
        this.locationRepository = locationRepository;
        this.placeRepository = placeRepository;
        this.eventLogger = eventLogger;
        this.locationProvider = locationProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(EditRequestAddressActivity instance) {
        // A null target fails here with this message, before any provider is read or any field is
        // set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityInjector.injectBus(instance, bus);
        BaseActivityInjector.injectSessionManager(instance, session);
        BaseActivityInjector.injectLoadingTracker(instance, locationRepository);
        BaseActivityInjector.injectAnalyticsTracker(instance, placeRepository);
        BaseActivityInjector.injectFingerprintStorage(instance, eventLogger);
        BaseActivityInjector.injectSessionTimer(instance, locationProvider);
        instance.presenterLoader = presenterProvider;
    }

}
