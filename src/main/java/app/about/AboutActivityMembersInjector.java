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
 * Injects the six base-activity providers into AboutActivity, followed by its market fields. The
 * field names do not follow their types.
 */
public final class AboutActivityMembersInjector
implements MembersInjector {
	public final Provider<Bus> bus;
	public final Provider<SessionManager> analytics;
	public final Provider<LoadingTracker> accountManager;
	public final Provider<AnalyticsTracker> fingerprintManager;
	public final Provider<FingerprintStorage> fingerprintStorage;
	public final Provider<SessionTimer> presenter;
	public final Provider<PhoneCallHelper> eventTracker;
	public final Provider<MarketRepository> navigator;
	
	public AboutActivityMembersInjector(
			final Provider<Bus> bus,
			final Provider<SessionManager> analytics,
			final Provider<LoadingTracker> accountManager,
			final Provider<AnalyticsTracker> fingerprintManager,
			final Provider<FingerprintStorage> fingerprintStorage,
			final Provider<SessionTimer> presenter,
			final Provider<PhoneCallHelper> eventTracker,
			final Provider<MarketRepository> navigator) {
		this.bus = bus;
		this.analytics = analytics;
		this.accountManager = accountManager;
		this.fingerprintManager = fingerprintManager;
		this.fingerprintStorage = fingerprintStorage;
		this.presenter = presenter;
		this.eventTracker = eventTracker;
		this.navigator = navigator;
	}
	
	@Override
	public void injectMembers(final Object object) {
		// A null cast succeeds and reaches the check below. An object of another type fails here
		// with ClassCastException.
		final AboutActivity activity = (AboutActivity)object;
		if (activity == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			// The base injections run before the activity-specific fields, as in the other
			// activity injectors.
			BaseActivityInjector.injectBus(activity, bus);
			BaseActivityInjector.injectAnalytics(activity, this.analytics);
			BaseActivityInjector.injectSession(activity, this.accountManager);
			BaseActivityInjector.injectNavigator(activity, this.fingerprintManager);
			BaseActivityInjector.injectLoadingTracker(activity, this.fingerprintStorage);
			BaseActivityInjector.injectRouter(activity, this.presenter);
			// get() is called here and its result is not kept.
			this.eventTracker.get();
			activity.marketComponent = this.navigator.get();
			// The SessionManager provider is resolved here a second time; injectAnalytics above
			// received the same provider.
			activity.marketSelection = this.analytics.get();
		}
	}
}
