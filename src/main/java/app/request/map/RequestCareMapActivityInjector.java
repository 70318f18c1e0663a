package app.request.map;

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

public final class RequestCareMapActivityInjector implements g.a {
    public final i.a.a<FingerprintStorage> adapterProvider;
    public final i.a.a<Bus> busProvider;
    public final i.a.a<AnalyticsTracker> locationProvider;
    public final i.a.a<PhoneCallHelper> mapControllerProvider;
    public final i.a.a<SessionTimer> pageProvider;
    public final i.a.a<PresenterLoader<RequestCareMapPresenter>> presenterInjectorProvider;
    public final i.a.a<SessionManager> routerProvider;
    public final i.a.a<LoadingTracker> sessionProvider;

    public RequestCareMapActivityInjector(i.a.a<Bus> busProvider, i.a.a<SessionManager> routerProvider, i.a.a<LoadingTracker> sessionProvider, i.a.a<AnalyticsTracker> locationProvider, i.a.a<FingerprintStorage> adapterProvider, i.a.a<SessionTimer> pageProvider, i.a.a<PresenterLoader<RequestCareMapPresenter>> presenterInjectorProvider, i.a.a<PhoneCallHelper> mapControllerProvider) {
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
    public void a(Object obj) {
        // The cast runs before the null check. A non-null object of another type throws
        // ClassCastException. Null passes the cast and reaches the NullPointerException below.
        RequestCareMapActivity requestCareMapActivity = (RequestCareMapActivity) obj;
        if (requestCareMapActivity != null) {
            BaseActivityInjector.injectBus(requestCareMapActivity, this.busProvider);
            BaseActivityInjector.injectAnalytics(requestCareMapActivity, this.routerProvider);
            BaseActivityInjector.injectSession(requestCareMapActivity, this.sessionProvider);
            BaseActivityInjector.injectNavigator(requestCareMapActivity, this.locationProvider);
            BaseActivityInjector.injectLoadingTracker(requestCareMapActivity, this.adapterProvider);
            BaseActivityInjector.injectRouter(requestCareMapActivity, this.pageProvider);
            // The loader provider is stored as is, so the loader is not resolved during injection.
            requestCareMapActivity.presenterLoader = this.presenterInjectorProvider;
            // Unlike the other fields, this value is resolved now through get(), once per
            // injection. The activity then holds the resulting value rather than the provider.
            requestCareMapActivity.intentFactory = this.mapControllerProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
