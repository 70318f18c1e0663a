package ui.request.status.presenter;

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

import f.e.a.h_2;

import g.a;

/**
 * Fills the dependencies of a CareRequestStatusActivity. The field names do not describe their
 * contents; each field is matched to an injector call only by its position.
 */
public final class CareRequestStatusMembersInjector implements a {
    public final i.a.a<Bus> bus;
    public final i.a.a<SessionManager> session;
    public final i.a.a<LoadingTracker> navigator;
    public final i.a.a<AnalyticsTracker> locationService;
    public final i.a.a<FingerprintStorage> analytics;
    public final i.a.a<SessionTimer> featureFlags;
    public final i.a.a<PresenterLoader<CareRequestStatusPresenter>> presenterProvider;
    public final i.a.a<PhoneCallHelper> statusHandler;
    public final i.a.a<h_2> dialogs;

    public CareRequestStatusMembersInjector(
            i.a.a<Bus> bus,
            i.a.a<SessionManager> session,
            i.a.a<LoadingTracker> navigator,
            i.a.a<AnalyticsTracker> locationService,
            i.a.a<FingerprintStorage> analytics,
            i.a.a<SessionTimer> featureFlags,
            i.a.a<PresenterLoader<CareRequestStatusPresenter>> presenterProvider,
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
        // A null cast succeeds in Java, so a null argument reaches the check below and fails there
        // with a clear message.
        CareRequestStatusActivity instance = (CareRequestStatusActivity) p1;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The six holders are handed to BaseActivityInjector unresolved, in declaration order.
        // Reordering either the fields or the calls will pair dependencies with the wrong setters.
        BaseActivityInjector.injectBus(instance, this.bus);
        BaseActivityInjector.injectAnalytics(instance, this.session);
        BaseActivityInjector.injectSession(instance, this.navigator);
        BaseActivityInjector.injectNavigator(instance, this.locationService);
        BaseActivityInjector.injectLoadingTracker(instance, this.analytics);
        BaseActivityInjector.injectRouter(instance, this.featureFlags);
        // The presenter holder is kept unresolved, but the next two values are resolved once,
        // here, at injection time.
        instance.presenterProvider = this.presenterProvider;
        instance.phoneCallHelper = this.statusHandler.get();
        instance.imageLoader = this.dialogs.get();
    }
}
