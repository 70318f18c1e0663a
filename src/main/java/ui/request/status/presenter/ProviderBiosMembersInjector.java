package ui.request.status.presenter;

import app.analytics.AnalyticsTracker;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;
import app.fingerprint.FingerprintStorage;
import com.velroza.ui.request.status.ProviderBiosActivity;
import com.squareup.otto.Bus;

import f.e.a.h_2;

import g.a;

/**
 * Fills a ProviderBiosActivity. The holders are matched to the setter calls only by position, not
 * by the field names.
 */
public final class ProviderBiosMembersInjector implements a {
    public final i.a.a<Bus> bus;
    public final i.a.a<SessionManager> session;
    public final i.a.a<LoadingTracker> navigator;
    public final i.a.a<AnalyticsTracker> locationService;
    public final i.a.a<FingerprintStorage> analytics;
    public final i.a.a<SessionTimer> featureFlags;
    public final i.a.a<PresenterLoader<ProviderBiosPresenter>> presenterProvider;
    public final i.a.a<h_2> imageLoader;

    public ProviderBiosMembersInjector(i.a.a<Bus> bus,
                                       i.a.a<SessionManager> session,
                                       i.a.a<LoadingTracker> navigator,
                                       i.a.a<AnalyticsTracker> locationService,
                                       i.a.a<FingerprintStorage> analytics,
                                       i.a.a<SessionTimer> featureFlags,
                                       i.a.a<PresenterLoader<ProviderBiosPresenter>> presenterProvider,
                                       i.a.a<h_2> imageLoader) {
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
    public final void a(Object p1) {
        // A null argument survives the cast and is rejected by the explicit check below.
        ProviderBiosActivity instance = (ProviderBiosActivity) p1;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityInjector.injectBus(instance, this.bus);
        BaseActivityInjector.injectAnalytics(instance, this.session);
        BaseActivityInjector.injectSession(instance, this.navigator);
        BaseActivityInjector.injectNavigator(instance, this.locationService);
        BaseActivityInjector.injectLoadingTracker(instance, this.analytics);
        BaseActivityInjector.injectRouter(instance, this.featureFlags);
        // The presenter holder is stored unresolved, and the image loader is resolved once at
        // injection time.
        instance.presenterProvider = this.presenterProvider;
        instance.imageLoader = this.imageLoader.get();
    }
}
