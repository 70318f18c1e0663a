package app.landing;

import app.session.SessionManager;
import app.session2.SessionTimer;
import app.analytics.AnalyticsTracker;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;
import app.fingerprint.FingerprintStorage;
import com.velroza.ui.PresenterActivity;
import com.velroza.ui.landing.LandingActivity;
import com.squareup.otto.Bus;

import g.a;

/**
 * Fills the fields of a LandingActivity; every activity it injects gets the same seven values.
 */
public final class LandingActivityInjector implements a {
    public final i.a.a<Bus> bus;
    public final i.a.a<SessionManager> session;
    public final i.a.a<LoadingTracker> navigator;
    public final i.a.a<AnalyticsTracker> tracker;
    public final i.a.a<FingerprintStorage> userRepository;
    public final i.a.a<SessionTimer> resourceProvider;
    public final i.a.a<PresenterLoader<LandingPresenter>> presenterProvider;

    public LandingActivityInjector(i.a.a<Bus> bus, i.a.a<SessionManager> session, i.a.a<LoadingTracker> navigator, i.a.a<AnalyticsTracker> tracker, i.a.a<FingerprintStorage> userRepository, i.a.a<SessionTimer> resourceProvider, i.a.a<PresenterLoader<LandingPresenter>> presenterProvider) {
        this.bus = bus;
        this.session = session;
        this.navigator = navigator;
        this.tracker = tracker;
        this.userRepository = userRepository;
        this.resourceProvider = resourceProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void a(Object obj) {
        // Any object that is not a LandingActivity fails this cast. A null passes the cast and is
        // rejected just below.
        PresenterActivity presenterActivity = (LandingActivity) obj;
        if (presenterActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each value is passed on without calling get on it, so nothing is resolved during
        // injection.
        BaseActivityInjector.injectBus(presenterActivity, this.bus);
        BaseActivityInjector.injectAnalytics(presenterActivity, this.session);
        BaseActivityInjector.injectSession(presenterActivity, this.navigator);
        BaseActivityInjector.injectNavigator(presenterActivity, this.tracker);
        BaseActivityInjector.injectLoadingTracker(presenterActivity, this.userRepository);
        BaseActivityInjector.injectRouter(presenterActivity, this.resourceProvider);
        // This field is assigned directly rather than through BaseActivityInjector.
        presenterActivity.presenterLoaderProvider = this.presenterProvider;
    }
}
