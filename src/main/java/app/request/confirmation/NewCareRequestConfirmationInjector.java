package app.request.confirmation;

import app.analytics.AnalyticsTracker;
import app.root.PhoneCallHelper;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;
import app.fingerprint.FingerprintStorage;

import com.velroza.ui.request.confirmation.NewCareRequestConfirmationActivity;
import com.squareup.otto.Bus;

import f.e.a.h_2;

/**
 * Fills the fields of a NewCareRequestConfirmationActivity from the providers stored at
 * construction.
 */
public final class NewCareRequestConfirmationInjector implements g.a {
    public final i.a.a<AnalyticsTracker> analyticsProvider;
    public final i.a.a<FingerprintStorage> preferences;
    public final i.a.a<SessionManager> session;
    public final i.a.a<LoadingTracker> navigator;
    public final i.a.a<SessionTimer> resourceProvider;
    public final i.a.a<PresenterLoader<RequestConfirmationPresenter>> presenterHolderProvider;
    public final i.a.a<h_2> cacheProvider;
    public final i.a.a<PhoneCallHelper> locationProvider;
    public final i.a.a<Bus> bus;

    public NewCareRequestConfirmationInjector(i.a.a<Bus> busProvider, i.a.a<SessionManager> sessionProvider, i.a.a<LoadingTracker> navProvider, i.a.a<AnalyticsTracker> analyticsProvider, i.a.a<FingerprintStorage> preferenceProvider, i.a.a<SessionTimer> routerProvider, i.a.a<PresenterLoader<RequestConfirmationPresenter>> holderProvider, i.a.a<h_2> imageLoaderProvider, i.a.a<PhoneCallHelper> phoneDeviceProvider) {
        this.bus = busProvider;
        this.session = sessionProvider;
        this.navigator = navProvider;
        this.analyticsProvider = analyticsProvider;
        this.preferences = preferenceProvider;
        this.resourceProvider = routerProvider;
        this.presenterHolderProvider = holderProvider;
        this.cacheProvider = imageLoaderProvider;
        this.locationProvider = phoneDeviceProvider;
    }

    @Override
    public void a(Object obj) {
        // Any other type throws ClassCastException. A null argument passes the cast and reaches
        // the explicit NullPointerException below.
        NewCareRequestConfirmationActivity baseActivity = (NewCareRequestConfirmationActivity) obj;
        if (baseActivity != null) {
            BaseActivityInjector.injectBus(baseActivity, this.bus);
            BaseActivityInjector.injectAnalytics(baseActivity, this.session);
            BaseActivityInjector.injectSession(baseActivity, this.navigator);
            BaseActivityInjector.injectNavigator(baseActivity, this.analyticsProvider);
            BaseActivityInjector.injectLoadingTracker(baseActivity, this.preferences);
            BaseActivityInjector.injectRouter(baseActivity, this.resourceProvider);
            // The holder field receives the provider itself, not a resolved value. The image
            // loader and phone helper below are each resolved once, at injection time.
            baseActivity.presenterHolder = this.presenterHolderProvider;
            baseActivity.imageLoader = this.cacheProvider.get();
            baseActivity.phoneDevice = this.locationProvider.get();
            return;
        }
        // Reached only when the target is null.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
