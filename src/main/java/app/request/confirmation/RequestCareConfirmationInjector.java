/*
 * Dagger members injector for RequestCareConfirmationActivity. It passes the shared base-activity
 * providers to BaseActivityInjector and then sets the activity's presenter loader provider, which
 * is typed for RequestPresenter.
 */
package app.request.confirmation;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;
import app.fingerprint.FingerprintStorage;

import com.velroza.ui.PresenterActivity;
import com.velroza.ui.request.confirmation.RequestCareConfirmationActivity;
import com.squareup.otto.Bus;

public final class RequestCareConfirmationInjector implements MembersInjector {
    public final Provider<AnalyticsTracker> analyticsProvider;
    public final Provider<FingerprintStorage> preferences;
    public final Provider<SessionManager> session;
    public final Provider<LoadingTracker> navigator;
    public final Provider<SessionTimer> resourceProvider;
    public final Provider<PresenterLoader<RequestPresenter>> presenterHolderProvider;
    public final Provider<Bus> bus;

    /**
     * Arguments map to fields by name in the assignments, not by position in the field list:
     * navProvider feeds navigator and routerProvider feeds resourceProvider.
     */
    public RequestCareConfirmationInjector(Provider<Bus> busProvider, Provider<SessionManager> sessionProvider, Provider<LoadingTracker> navProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<FingerprintStorage> preferenceProvider, Provider<SessionTimer> routerProvider, Provider<PresenterLoader<RequestPresenter>> holderProvider) {
        this.bus = busProvider;
        this.session = sessionProvider;
        this.navigator = navProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferences = preferenceProvider;
        this.resourceProvider = routerProvider;
        this.presenterHolderProvider = holderProvider;
    }

    @Override
    public void injectMembers(Object obj) {
        // The reference is typed PresenterActivity, through which presenterLoader is reached; a
        // non-matching object fails the cast with ClassCastException, and null passes the cast to
        // reach the NullPointerException below.
        PresenterActivity baseActivity = (RequestCareConfirmationActivity) obj;
        if (baseActivity != null) {
            BaseActivityInjector.injectBus(baseActivity, this.bus);
            BaseActivityInjector.injectSessionManager(baseActivity, this.session);
            BaseActivityInjector.injectLoadingTracker(baseActivity, this.navigator);
            BaseActivityInjector.injectAnalyticsTracker(baseActivity, this.analyticsProvider);
            BaseActivityInjector.injectFingerprintStorage(baseActivity, this.preferences);
            BaseActivityInjector.injectSessionTimer(baseActivity, this.resourceProvider);
            // Only the Provider is stored, so no RequestPresenter loader is created during
            // injection, unlike the other confirmation injector, which also resolves an image
            // loader and phone helper.
            baseActivity.presenterLoader = this.presenterHolderProvider;
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
