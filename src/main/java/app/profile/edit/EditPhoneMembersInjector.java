/*
 * Fills an EditPhoneActivity's injected fields from Dagger providers. injectMembers rejects a null
 * target, then hands six providers to BaseActivityInjector for the base-class members. It stores
 * the presenter loader provider itself, not a loaded presenter. Last, it resolves the session
 * manager once and points both session fields at that one object.
 */
package app.profile.edit;

import com.velroza.ui.profile.editphone.EditPhoneActivity;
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
public final class EditPhoneMembersInjector implements MembersInjector<EditPhoneActivity> {
    public final Provider<Bus> bus;
    public final Provider<SessionManager> session;
    public final Provider<LoadingTracker> loadingTracker;
    public final Provider<AnalyticsTracker> eventLogger;
    public final Provider<FingerprintStorage> fingerprintStorage;
    public final Provider<SessionTimer> sessionTimer;
    // The activity receives this provider as it is and decides when to obtain a loader from it.
    public final Provider<PresenterLoader<ProfilePresenter>> presenterProvider;

    public EditPhoneMembersInjector(Provider<Bus> bus, Provider<SessionManager> session, Provider<LoadingTracker> loadingTracker, Provider<AnalyticsTracker> eventLogger, Provider<FingerprintStorage> fingerprintStorage, Provider<SessionTimer> sessionTimer, Provider<PresenterLoader<ProfilePresenter>> presenterProvider) {
        this.bus = bus;
        this.session = session;
        this.loadingTracker = loadingTracker;
        this.eventLogger = eventLogger;
        this.fingerprintStorage = fingerprintStorage;
        this.sessionTimer = sessionTimer;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(EditPhoneActivity instance) {
        // A null target fails here with this message, before any provider is read or any field is
        // set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityInjector.injectBus(instance, bus);
        BaseActivityInjector.injectSessionManager(instance, session);
        BaseActivityInjector.injectLoadingTracker(instance, loadingTracker);
        BaseActivityInjector.injectAnalyticsTracker(instance, eventLogger);
        BaseActivityInjector.injectFingerprintStorage(instance, fingerprintStorage);
        BaseActivityInjector.injectSessionTimer(instance, sessionTimer);
        instance.presenterLoader = presenterProvider;
        // get() is called only once and the second field copies that reference. Both fields
        // therefore hold the same SessionManager, even if the provider returns a new object on
        // each call.
        instance.sessionManager = session.get();
        instance.session = instance.sessionManager;
    }

}
