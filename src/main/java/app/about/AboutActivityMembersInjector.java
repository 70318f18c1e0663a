/*
 * Fills an AboutActivity's dependencies from eight providers captured at construction. The shared
 * base-activity fields go through BaseActivityInjector first. The activity's own fields are then
 * set directly from provider results. Every injectMembers call asks the providers again, so
 * whether two activities share an instance depends on how each provider is scoped.
 */
package app.about;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.data.MarketRepository;
import app.fingerprint.FingerprintStorage;
import app.root.PhoneCallHelper;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;

import com.velroza.ui.about.AboutActivity;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

/**
 * Injects the six base-activity providers into AboutActivity, followed by its market fields.
 */
public final class AboutActivityMembersInjector
implements MembersInjector {
	public final Provider<Bus> bus;
	public final Provider<SessionManager> sessionManager;
	public final Provider<LoadingTracker> loadingTracker;
	public final Provider<AnalyticsTracker> analyticsTracker;
	public final Provider<FingerprintStorage> fingerprintStorage;
	public final Provider<SessionTimer> sessionTimer;
	public final Provider<PhoneCallHelper> phoneCallHelper;
	public final Provider<MarketRepository> marketRepository;
	
	/**
	 * Only stores the providers; none of them is called until injectMembers runs.
	 */
	public AboutActivityMembersInjector(
			final Provider<Bus> bus,
			final Provider<SessionManager> sessionManager,
			final Provider<LoadingTracker> loadingTracker,
			final Provider<AnalyticsTracker> analyticsTracker,
			final Provider<FingerprintStorage> fingerprintStorage,
			final Provider<SessionTimer> sessionTimer,
			final Provider<PhoneCallHelper> phoneCallHelper,
			final Provider<MarketRepository> marketRepository) {
		this.bus = bus;
		this.sessionManager = sessionManager;
		this.loadingTracker = loadingTracker;
		this.analyticsTracker = analyticsTracker;
		this.fingerprintStorage = fingerprintStorage;
		this.sessionTimer = sessionTimer;
		this.phoneCallHelper = phoneCallHelper;
		this.marketRepository = marketRepository;
	}
	
	@Override
	public void injectMembers(final Object object) {
		// Casting null succeeds in Java, so a null argument reaches the explicit check below,
		// while an object that is not an AboutActivity fails here with ClassCastException.
		final AboutActivity activity = (AboutActivity)object;
		if (activity == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			// The providers themselves are handed to BaseActivityInjector, not resolved values, in
			// the same order the other activity injectors use.
			BaseActivityInjector.injectBus(activity, bus);
			BaseActivityInjector.injectSessionManager(activity, this.sessionManager);
			BaseActivityInjector.injectLoadingTracker(activity, this.loadingTracker);
			BaseActivityInjector.injectAnalyticsTracker(activity, this.analyticsTracker);
			BaseActivityInjector.injectFingerprintStorage(activity, this.fingerprintStorage);
			BaseActivityInjector.injectSessionTimer(activity, this.sessionTimer);
			this.phoneCallHelper.get();
			// The activity keeps the resolved repository, not its provider.
			activity.marketRepository = this.marketRepository.get();
			// The SessionManager provider is resolved here a second time; injectSessionManager above
			// received the same provider.
			activity.marketSelection = this.sessionManager.get();
		}
	}
}
