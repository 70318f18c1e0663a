package ui.request.status.presenter;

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

import f.e.a.h_2;

import g.a;

/**
 * Fills a NewCareRequestStatusActivity. The field names do not describe their contents; each
 * holder is matched to its setter only by position.
 */
public final class NewCareRequestStatusMembersInjector implements a {
    public final i.a.a<Bus> bus;
    public final i.a.a<SessionManager> session;
    public final i.a.a<LoadingTracker> navigator;
    public final i.a.a<AnalyticsTracker> locationService;
    public final i.a.a<FingerprintStorage> analytics;
    public final i.a.a<SessionTimer> featureFlags;
    public final i.a.a<PresenterLoader<NewCareRequestStatusPresenter>> presenterProvider;
    public final i.a.a<PhoneCallHelper> statusHandler;
    public final i.a.a<h_2> dialogs;

    public NewCareRequestStatusMembersInjector(i.a.a<Bus> bus,
                                               i.a.a<SessionManager> session,
                                               i.a.a<LoadingTracker> navigator,
                                               i.a.a<AnalyticsTracker> locationService,
                                               i.a.a<FingerprintStorage> analytics,
                                               i.a.a<SessionTimer> featureFlags,
                                               i.a.a<PresenterLoader<NewCareRequestStatusPresenter>> presenterProvider,
                                               i.a.a<PhoneCallHelper> statusHandler,
                                               i.a.a<h_2> dialogs) {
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
    public final void a(Object p1) {
        // Casting null succeeds, so a null argument reaches the explicit check and fails with a
        // descriptive message.
        NewCareRequestStatusActivity instance = (NewCareRequestStatusActivity) p1;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Reordering these six calls or the matching fields would pair dependencies with the wrong
        // setters, because nothing but position links them.
        BaseActivityInjector.injectBus(instance, this.bus);
        BaseActivityInjector.injectAnalytics(instance, this.session);
        BaseActivityInjector.injectSession(instance, this.navigator);
        BaseActivityInjector.injectNavigator(instance, this.locationService);
        BaseActivityInjector.injectLoadingTracker(instance, this.analytics);
        BaseActivityInjector.injectRouter(instance, this.featureFlags);
        // The presenter holder is stored unresolved, while device and imageLoader are resolved
        // once here.
        instance.presenterProvider = this.presenterProvider;
        instance.device = this.statusHandler.get();
        instance.imageLoader = this.dialogs.get();
    }
}
