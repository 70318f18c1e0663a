/*
 * Fills the dependencies of the care map activity from eight providers. injectMembers casts the
 * target and passes six providers to the shared BaseActivityInjector helpers for the common
 * activity fields. It then stores the presenter-loader provider and sets intentFactory from the
 * PhoneCallHelper provider. A null target is rejected with NullPointerException before any field
 * is touched.
 */
package app.request.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.velroza.ui.request.map.RequestCareMapActivity;
import com.velroza.ui.request.map.RequestCareMapPresenter;
import com.squareup.otto.Bus;

import app.analytics.AnalyticsTracker;
import app.fingerprint.FingerprintStorage;
import app.root.PhoneCallHelper;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;

public final class RequestCareMapActivityInjector implements MembersInjector {
    public final Provider<FingerprintStorage> adapterProvider;
    public final Provider<Bus> busProvider;
    public final Provider<AnalyticsTracker> locationProvider;
    public final Provider<PhoneCallHelper> mapControllerProvider;
    public final Provider<SessionTimer> pageProvider;
    public final Provider<PresenterLoader<RequestCareMapPresenter>> presenterInjectorProvider;
    /**
     * Holds the SessionManager provider and is passed to injectSessionManager. The next field
     * holds the LoadingTracker provider; match these by type, not by name, when changing the
     * wiring.
     */
    public final Provider<SessionManager> routerProvider;
    public final Provider<LoadingTracker> sessionProvider;

    public RequestCareMapActivityInjector(Provider<Bus> busProvider, Provider<SessionManager> routerProvider, Provider<LoadingTracker> sessionProvider, Provider<AnalyticsTracker> locationProvider, Provider<FingerprintStorage> adapterProvider, Provider<SessionTimer> pageProvider, Provider<PresenterLoader<RequestCareMapPresenter>> presenterInjectorProvider, Provider<PhoneCallHelper> mapControllerProvider) {
        this.busProvider = busProvider;
        this.routerProvider = routerProvider;
        this.sessionProvider = sessionProvider;
        this.locationProvider = locationProvider;
        this.adapterProvider = adapterProvider;
        this.pageProvider = pageProvider;
        this.presenterInjectorProvider = presenterInjectorProvider;
        this.mapControllerProvider = mapControllerProvider;
    }

    @Override
    public void injectMembers(Object obj) {
        // A target of any other class fails this cast with ClassCastException.
        RequestCareMapActivity requestCareMapActivity = (RequestCareMapActivity) obj;
        if (requestCareMapActivity != null) {
            BaseActivityInjector.injectBus(requestCareMapActivity, this.busProvider);
            BaseActivityInjector.injectSessionManager(requestCareMapActivity, this.routerProvider);
            BaseActivityInjector.injectLoadingTracker(requestCareMapActivity, this.sessionProvider);
            BaseActivityInjector.injectAnalyticsTracker(requestCareMapActivity, this.locationProvider);
            BaseActivityInjector.injectFingerprintStorage(requestCareMapActivity, this.adapterProvider);
            BaseActivityInjector.injectSessionTimer(requestCareMapActivity, this.pageProvider);
            // Stored as a provider, so the presenter loader is resolved only when the activity
            // asks for it.
            requestCareMapActivity.presenterLoader = this.presenterInjectorProvider;
            // Unlike the other fields, this value is taken from its provider now. intentFactory
            // therefore holds whatever PhoneCallHelper exists at injection time.
            requestCareMapActivity.intentFactory = this.mapControllerProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
