package app.fingerprint;

import app.analytics.AnalyticsTracker;
import app.session.SessionManager;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.session2.SessionTimer;

import com.velroza.ui.verification.EnrollTouchIdActivity;
import com.squareup.otto.Bus;

import g.a;

/**
 * Injects the six base-activity providers into EnrollTouchIdActivity, then sets its prefsStore.
 * The field names do not follow their types; go by the type parameters.
 */
public final class EnrollTouchIdMembersInjector
implements a {
	public final i.a.a<Bus> bus;
	public final i.a.a<SessionManager> analytics;
	public final i.a.a<LoadingTracker> accountManager;
	public final i.a.a<AnalyticsTracker> fingerprintManager;
	public final i.a.a<FingerprintStorage> fingerprintStorage;
	public final i.a.a<SessionTimer> presenter;
	
	public EnrollTouchIdMembersInjector(
			final i.a.a<Bus> bus,
			final i.a.a<SessionManager> analytics,
			final i.a.a<LoadingTracker> accountManager,
			final i.a.a<AnalyticsTracker> fingerprintManager,
			final i.a.a<FingerprintStorage> fingerprintStorage,
			final i.a.a<SessionTimer> presenter) {
		this.bus = bus;
		this.analytics = analytics;
		this.accountManager = accountManager;
		this.fingerprintManager = fingerprintManager;
		this.fingerprintStorage = fingerprintStorage;
		this.presenter = presenter;
	}
	
	@Override
	public void a(final Object object) {
		// A null cast succeeds and reaches the check below. An object of another type fails here
		// with ClassCastException.
		final EnrollTouchIdActivity activity = (EnrollTouchIdActivity)object;
		if (activity == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			// The base fields are filled first, in the same order as every other activity
			// injector.
			BaseActivityInjector.injectBus(activity, bus);
			BaseActivityInjector.injectAnalytics(activity, analytics);
			BaseActivityInjector.injectSession(activity, accountManager);
			BaseActivityInjector.injectNavigator(activity, fingerprintManager);
			BaseActivityInjector.injectLoadingTracker(activity, fingerprintStorage);
			BaseActivityInjector.injectRouter(activity, presenter);

			// This calls get() again on the provider already handed to injectLoadingTracker.
			activity.prefsStore = fingerprintStorage.get();
		}
	}
}
