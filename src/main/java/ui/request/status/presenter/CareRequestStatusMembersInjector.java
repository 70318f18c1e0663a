/*
 * Fills the dependencies of a CareRequestStatusActivity after it has been created. The constructor
 * stores nine providers. injectMembers casts its argument, rejects null, passes six providers to
 * the static helpers in BaseActivityInjector for the base-activity fields, and then assigns three
 * activity fields directly. The presenter loader is kept as its Provider and is not resolved here.
 * The phone-call helper and image loader are fetched with get() during injection, so the activity
 * holds those exact instances afterwards.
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
import com.velroza.ui.request.status.CareRequestStatusActivity;
import com.squareup.otto.Bus;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

public final class CareRequestStatusMembersInjector implements MembersInjector {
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
    public final Provider<PresenterLoader<CareRequestStatusPresenter>> presenterProvider;
    public final Provider<PhoneCallHelper> statusHandler;
    public final Provider<RequestManager> dialogs;

    public CareRequestStatusMembersInjector(
            Provider<Bus> bus,
            Provider<SessionManager> session,
            Provider<LoadingTracker> navigator,
            Provider<AnalyticsTracker> locationService,
            Provider<FingerprintStorage> analytics,
            Provider<SessionTimer> featureFlags,
            Provider<PresenterLoader<CareRequestStatusPresenter>> presenterProvider,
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
        // The cast comes before the null check. A null argument gets past the cast and reaches the
        // explicit check. An object of any other class fails earlier with ClassCastException.
        CareRequestStatusActivity instance = (CareRequestStatusActivity) p1;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityInjector.injectBus(instance, this.bus);
        BaseActivityInjector.injectSessionManager(instance, this.session);
        BaseActivityInjector.injectLoadingTracker(instance, this.navigator);
        BaseActivityInjector.injectAnalyticsTracker(instance, this.locationService);
        BaseActivityInjector.injectFingerprintStorage(instance, this.analytics);
        BaseActivityInjector.injectSessionTimer(instance, this.featureFlags);
        // The Provider itself is stored, so no PresenterLoader is created during injection.
        instance.presenterLoader = this.presenterProvider;
        instance.phoneCallHelper = this.statusHandler.get();
        instance.imageLoader = this.dialogs.get();
    }
}
