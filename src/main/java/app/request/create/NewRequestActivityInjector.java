/*
 * Fills the dependencies of the new-request activity from seven providers. injectMembers first
 * casts the target to the new-request activity. It then hands six providers to the shared
 * BaseActivityInjector helpers, which set the common activity fields. Last, it stores the
 * presenter-loader provider on the activity. Constructor parameters arrive in the order bus,
 * session manager, loading tracker, analytics tracker, fingerprint storage, session timer,
 * presenter loader, and the field names do not always match the types they hold.
 */
package app.request.create;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.velroza.ui.PresenterActivity;
import com.velroza.ui.request.create.RequestCareNewRequestActivity;
import com.squareup.otto.Bus;

import app.analytics.AnalyticsTracker;
import app.fingerprint.FingerprintStorage;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;

public final class NewRequestActivityInjector implements MembersInjector {
    public final Provider<FingerprintStorage> adapterProvider;
    public final Provider<Bus> busProvider;
    public final Provider<AnalyticsTracker> locationProvider;
    public final Provider<SessionTimer> pageProvider;
    public final Provider<PresenterLoader<NewRequestPresenter>> presenterInjectorProvider;
    public final Provider<LoadingTracker> routerProvider;
    public final Provider<SessionManager> sessionProvider;

    public NewRequestActivityInjector(Provider<Bus> busProvider, Provider<SessionManager> sessionProvider, Provider<LoadingTracker> routerProvider, Provider<AnalyticsTracker> locationProvider, Provider<FingerprintStorage> adapterProvider, Provider<SessionTimer> pageProvider, Provider<PresenterLoader<NewRequestPresenter>> presenterInjectorProvider) {
        this.busProvider = busProvider;
        this.sessionProvider = sessionProvider;
        this.routerProvider = routerProvider;
        this.locationProvider = locationProvider;
        this.adapterProvider = adapterProvider;
        this.pageProvider = pageProvider;
        this.presenterInjectorProvider = presenterInjectorProvider;
    }

    @Override
    public void injectMembers(Object obj) {
        // A target of any other class fails this cast with ClassCastException. A null target
        // passes the cast and reaches the explicit null check below.
        PresenterActivity requestCareNewRequestActivity = (RequestCareNewRequestActivity) obj;
        if (requestCareNewRequestActivity != null) {
            BaseActivityInjector.injectBus(requestCareNewRequestActivity, this.busProvider);
            BaseActivityInjector.injectSessionManager(requestCareNewRequestActivity, this.sessionProvider);
            BaseActivityInjector.injectLoadingTracker(requestCareNewRequestActivity, this.routerProvider);
            BaseActivityInjector.injectAnalyticsTracker(requestCareNewRequestActivity, this.locationProvider);
            BaseActivityInjector.injectFingerprintStorage(requestCareNewRequestActivity, this.adapterProvider);
            BaseActivityInjector.injectSessionTimer(requestCareNewRequestActivity, this.pageProvider);
            // The provider itself is stored rather than a value taken from it. Any PresenterLoader
            // is therefore obtained later, when the activity calls get.
            requestCareNewRequestActivity.presenterLoader = this.presenterInjectorProvider;
            return;
        }
        // Null is rejected with a fixed message instead of failing inside one of the helper calls.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
