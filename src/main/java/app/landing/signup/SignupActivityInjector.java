/*
 * Fills the dependency fields of a SignupActivity. The constructor only stores seven providers and
 * calls get on none of them. injectMembers hands six of them to the shared BaseActivityInjector
 * helpers, then assigns the SignupPresenter loader provider straight to the activity's
 * presenterLoader field.
 */
package app.landing.signup;

import javax.inject.Provider;

import app.session.SessionManager;
import app.session2.SessionTimer;
import app.analytics.AnalyticsTracker;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;
import app.fingerprint.FingerprintStorage;
import com.velroza.ui.PresenterActivity;
import com.velroza.ui.landing.signup.SignupActivity;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

public final class SignupActivityInjector implements MembersInjector {
    public final Provider<Bus> bus;
    public final Provider<SessionManager> session;
    public final Provider<LoadingTracker> loadingTracker;
    public final Provider<AnalyticsTracker> tracker;
    public final Provider<FingerprintStorage> fingerprintStorage;
    public final Provider<SessionTimer> sessionTimer;
    public final Provider<PresenterLoader<SignupPresenter>> presenterProvider;

    public SignupActivityInjector(Provider<Bus> bus, Provider<SessionManager> session, Provider<LoadingTracker> loadingTracker, Provider<AnalyticsTracker> tracker, Provider<FingerprintStorage> fingerprintStorage, Provider<SessionTimer> sessionTimer, Provider<PresenterLoader<SignupPresenter>> presenterProvider) {
        this.bus = bus;
        this.session = session;
        this.loadingTracker = loadingTracker;
        this.tracker = tracker;
        this.fingerprintStorage = fingerprintStorage;
        this.sessionTimer = sessionTimer;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(Object obj) {
        // The cast runs before the null check. A non-SignupActivity object fails with
        // ClassCastException, while null passes the cast and reaches the explicit
        // NullPointerException below.
        PresenterActivity presenterActivity = (SignupActivity) obj;
        if (presenterActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each shared field goes through its own BaseActivityInjector helper, and no call here
        // reads another's result.
        BaseActivityInjector.injectBus(presenterActivity, this.bus);
        BaseActivityInjector.injectSessionManager(presenterActivity, this.session);
        BaseActivityInjector.injectLoadingTracker(presenterActivity, this.loadingTracker);
        BaseActivityInjector.injectAnalyticsTracker(presenterActivity, this.tracker);
        BaseActivityInjector.injectFingerprintStorage(presenterActivity, this.fingerprintStorage);
        BaseActivityInjector.injectSessionTimer(presenterActivity, this.sessionTimer);
        // The provider itself is assigned, not a value taken from it, and it is set directly
        // rather than through a helper.
        presenterActivity.presenterLoader = this.presenterProvider;
    }
}
