package app.request.create;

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

public final class NewRequestActivityInjector implements g.a {
    public final i.a.a<FingerprintStorage> adapterProvider;
    public final i.a.a<Bus> busProvider;
    public final i.a.a<AnalyticsTracker> locationProvider;
    public final i.a.a<SessionTimer> pageProvider;
    public final i.a.a<PresenterLoader<NewRequestPresenter>> presenterInjectorProvider;
    public final i.a.a<LoadingTracker> routerProvider;
    public final i.a.a<SessionManager> sessionProvider;

    public NewRequestActivityInjector(i.a.a<Bus> busProvider, i.a.a<SessionManager> sessionProvider, i.a.a<LoadingTracker> routerProvider, i.a.a<AnalyticsTracker> locationProvider, i.a.a<FingerprintStorage> adapterProvider, i.a.a<SessionTimer> pageProvider, i.a.a<PresenterLoader<NewRequestPresenter>> presenterInjectorProvider) {
        this.busProvider = busProvider;
        this.sessionProvider = sessionProvider;
        this.routerProvider = routerProvider;
        this.locationProvider = locationProvider;
        this.adapterProvider = adapterProvider;
        this.pageProvider = pageProvider;
        this.presenterInjectorProvider = presenterInjectorProvider;
    }

    @Override
    public void a(Object obj) {
        // The cast runs before the null check. A non-null object of another type throws
        // ClassCastException. Null passes the cast and ends in the NullPointerException below.
        PresenterActivity requestCareNewRequestActivity = (RequestCareNewRequestActivity) obj;
        if (requestCareNewRequestActivity != null) {
            // These calls pass each provider unopened; none of them calls get() here.
            BaseActivityInjector.injectBus(requestCareNewRequestActivity, this.busProvider);
            BaseActivityInjector.injectAnalytics(requestCareNewRequestActivity, this.sessionProvider);
            BaseActivityInjector.injectSession(requestCareNewRequestActivity, this.routerProvider);
            BaseActivityInjector.injectNavigator(requestCareNewRequestActivity, this.locationProvider);
            BaseActivityInjector.injectLoadingTracker(requestCareNewRequestActivity, this.adapterProvider);
            BaseActivityInjector.injectRouter(requestCareNewRequestActivity, this.pageProvider);
            // The provider itself is stored, not a value from it, so nothing is resolved at
            // injection time.
            requestCareNewRequestActivity.presenterLoader = this.presenterInjectorProvider;
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
