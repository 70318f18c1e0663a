/*
 * Fills the dependencies of a ProviderBiosActivity. injectMembers casts and null-checks its
 * argument, sets six base-activity fields through the static helpers in BaseActivityInjector,
 * stores the presenter loader Provider as it is, and resolves one RequestManager into imageLoader.
 * Unlike the two status-screen injectors, it takes eight providers and sets no phone-call helper.
 * The RequestManager is fetched during injection, so the activity keeps that single instance.
 */
package ui.request.status.presenter;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;
import app.fingerprint.FingerprintStorage;
import com.velroza.ui.request.status.ProviderBiosActivity;
import com.squareup.otto.Bus;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

public final class ProviderBiosMembersInjector implements MembersInjector {
    /**
     * Match each field to its use by its type, not its name: navigator supplies the
     * LoadingTracker, locationService the AnalyticsTracker, analytics the FingerprintStorage and
     * featureFlags the SessionTimer.
     */
    public final Provider<Bus> bus;
    public final Provider<SessionManager> session;
    public final Provider<LoadingTracker> navigator;
    public final Provider<AnalyticsTracker> locationService;
    public final Provider<FingerprintStorage> analytics;
    public final Provider<SessionTimer> featureFlags;
    public final Provider<PresenterLoader<ProviderBiosPresenter>> presenterProvider;
    public final Provider<RequestManager> imageLoader;

    public ProviderBiosMembersInjector(Provider<Bus> bus,
                                       Provider<SessionManager> session,
                                       Provider<LoadingTracker> navigator,
                                       Provider<AnalyticsTracker> locationService,
                                       Provider<FingerprintStorage> analytics,
                                       Provider<SessionTimer> featureFlags,
                                       Provider<PresenterLoader<ProviderBiosPresenter>> presenterProvider,
                                       Provider<RequestManager> imageLoader) {
        super();
        this.bus = bus;
        this.session = session;
        this.navigator = navigator;
        this.locationService = locationService;
        this.analytics = analytics;
        this.featureFlags = featureFlags;
        this.presenterProvider = presenterProvider;
        this.imageLoader = imageLoader;
    }

    @Override
    public final void injectMembers(Object p1) {
        // A null argument passes the cast and is rejected by the explicit check below. Any other
        // class fails at the cast with ClassCastException.
        ProviderBiosActivity instance = (ProviderBiosActivity) p1;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityInjector.injectBus(instance, this.bus);
        BaseActivityInjector.injectSessionManager(instance, this.session);
        BaseActivityInjector.injectLoadingTracker(instance, this.navigator);
        BaseActivityInjector.injectAnalyticsTracker(instance, this.locationService);
        BaseActivityInjector.injectFingerprintStorage(instance, this.analytics);
        BaseActivityInjector.injectSessionTimer(instance, this.featureFlags);
        instance.presenterLoader = this.presenterProvider;
        instance.imageLoader = this.imageLoader.get();
    }
}
