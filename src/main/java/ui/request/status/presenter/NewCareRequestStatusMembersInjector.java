/*
 * Fills the dependencies of a NewCareRequestStatusActivity. injectMembers casts and null-checks
 * its argument, routes six providers through the static helpers in BaseActivityInjector for the
 * base-activity fields, and sets three activity fields directly. The presenter loader is stored as
 * its unresolved Provider. The PhoneCallHelper and RequestManager are fetched with get() during
 * injection, so the activity keeps one instance of each from then on. The wiring follows
 * CareRequestStatusMembersInjector, except that the PhoneCallHelper goes into the activity's
 * device field.
 */
package ui.request.status.presenter;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.root.PhoneCallHelper;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;
import app.fingerprint.FingerprintStorage;
import com.velroza.ui.request.status.NewCareRequestStatusActivity;
import com.squareup.otto.Bus;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

public final class NewCareRequestStatusMembersInjector implements MembersInjector {
    /**
     * Match each field to its use by its type, not its name: navigator supplies the
     * LoadingTracker, locationService the AnalyticsTracker, analytics the FingerprintStorage,
     * featureFlags the SessionTimer, statusHandler the PhoneCallHelper and dialogs the
     * RequestManager.
     */
    public final Provider<Bus> bus;
    public final Provider<SessionManager> session;
    public final Provider<LoadingTracker> navigator;
    public final Provider<AnalyticsTracker> locationService;
    public final Provider<FingerprintStorage> analytics;
    public final Provider<SessionTimer> featureFlags;
    public final Provider<PresenterLoader<NewCareRequestStatusPresenter>> presenterProvider;
    public final Provider<PhoneCallHelper> statusHandler;
    public final Provider<RequestManager> dialogs;

    public NewCareRequestStatusMembersInjector(Provider<Bus> bus,
                                               Provider<SessionManager> session,
                                               Provider<LoadingTracker> navigator,
                                               Provider<AnalyticsTracker> locationService,
                                               Provider<FingerprintStorage> analytics,
                                               Provider<SessionTimer> featureFlags,
                                               Provider<PresenterLoader<NewCareRequestStatusPresenter>> presenterProvider,
                                               Provider<PhoneCallHelper> statusHandler,
                                               Provider<RequestManager> dialogs) {
        super();
        this.bus = bus;
        this.session = session;
        this.navigator = navigator;
        this.locationService = locationService;
        this.analytics = analytics;
        this.featureFlags = featureFlags;
        this.presenterProvider = presenterProvider;
        this.statusHandler = statusHandler;
        this.dialogs = dialogs;
    }

    @Override
    public final void injectMembers(Object p1) {
        // A null argument passes the cast and is rejected by the explicit check below. An object
        // of another class fails at the cast with ClassCastException.
        NewCareRequestStatusActivity instance = (NewCareRequestStatusActivity) p1;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each base-activity helper receives the Provider itself, not a resolved value.
        BaseActivityInjector.injectBus(instance, this.bus);
        BaseActivityInjector.injectSessionManager(instance, this.session);
        BaseActivityInjector.injectLoadingTracker(instance, this.navigator);
        BaseActivityInjector.injectAnalyticsTracker(instance, this.locationService);
        BaseActivityInjector.injectFingerprintStorage(instance, this.analytics);
        BaseActivityInjector.injectSessionTimer(instance, this.featureFlags);
        instance.presenterLoader = this.presenterProvider;
        // The PhoneCallHelper resolved from statusHandler is stored in the field named device.
        instance.device = this.statusHandler.get();
        instance.imageLoader = this.dialogs.get();
    }
}
