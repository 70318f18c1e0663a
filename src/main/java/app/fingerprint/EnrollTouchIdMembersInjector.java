package app.fingerprint;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.session.SessionManager;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.session2.SessionTimer;

import com.velroza.ui.verification.EnrollTouchIdActivity;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

/**
 * Injects the six base-activity providers into EnrollTouchIdActivity, then sets its prefsStore.
 * The field names do not follow their types; go by the type parameters.
 */
public final class EnrollTouchIdMembersInjector
implements MembersInjector {
	public final Provider<Bus> bus;
	public final Provider<SessionManager> analytics;
	public final Provider<LoadingTracker> accountManager;
	public final Provider<AnalyticsTracker> fingerprintManager;
	public final Provider<FingerprintStorage> fingerprintStorage;
	public final Provider<SessionTimer> presenter;
	
	public EnrollTouchIdMembersInjector(
			final Provider<Bus> bus,
			final Provider<SessionManager> analytics,
			final Provider<LoadingTracker> accountManager,
			final Provider<AnalyticsTracker> fingerprintManager,
			final Provider<FingerprintStorage> fingerprintStorage,
			final Provider<SessionTimer> presenter) {
		this.bus = bus;
		this.analytics = analytics;
		this.accountManager = accountManager;
		this.fingerprintManager = fingerprintManager;
		this.fingerprintStorage = fingerprintStorage;
		this.presenter = presenter;
	}
	
	@Override
	public void injectMembers(final Object object) {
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
