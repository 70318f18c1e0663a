/*
 * Fills an EnrollTouchIdActivity's dependencies from six providers. The shared base-activity
 * fields go through BaseActivityInjector in the same fixed order as the other activity injectors.
 * Afterwards the activity's prefsStore is assigned from the fingerprint storage provider. That one
 * provider therefore feeds two fields, and whether they share one FingerprintStorage depends on
 * how the provider is scoped.
 */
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
 */
public final class EnrollTouchIdMembersInjector
implements MembersInjector {
	public final Provider<Bus> bus;
	public final Provider<SessionManager> sessionManager;
	public final Provider<LoadingTracker> loadingTracker;
	public final Provider<AnalyticsTracker> analyticsTracker;
	public final Provider<FingerprintStorage> fingerprintStorage;
	public final Provider<SessionTimer> sessionTimer;
	
	/**
	 * Only stores the providers; nothing is resolved until injectMembers runs.
	 */
	public EnrollTouchIdMembersInjector(
			final Provider<Bus> bus,
			final Provider<SessionManager> sessionManager,
			final Provider<LoadingTracker> loadingTracker,
			final Provider<AnalyticsTracker> analyticsTracker,
			final Provider<FingerprintStorage> fingerprintStorage,
			final Provider<SessionTimer> sessionTimer) {
		this.bus = bus;
		this.sessionManager = sessionManager;
		this.loadingTracker = loadingTracker;
		this.analyticsTracker = analyticsTracker;
		this.fingerprintStorage = fingerprintStorage;
		this.sessionTimer = sessionTimer;
	}
	
	@Override
	public void injectMembers(final Object object) {
		// Casting null succeeds, so the explicit check below rejects a null argument; any other
		// type fails here with ClassCastException.
		final EnrollTouchIdActivity activity = (EnrollTouchIdActivity)object;
		if (activity == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			// The base fields are filled before prefsStore.
			BaseActivityInjector.injectBus(activity, bus);
			BaseActivityInjector.injectSessionManager(activity, sessionManager);
			BaseActivityInjector.injectLoadingTracker(activity, loadingTracker);
			BaseActivityInjector.injectAnalyticsTracker(activity, analyticsTracker);
			BaseActivityInjector.injectFingerprintStorage(activity, fingerprintStorage);
			BaseActivityInjector.injectSessionTimer(activity, sessionTimer);

			// This calls get() again on the provider already handed to injectFingerprintStorage.
			activity.prefsStore = fingerprintStorage.get();
		}
	}
}
