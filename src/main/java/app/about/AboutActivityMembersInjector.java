package app.about;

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

import g.a;

/**
 * Injects the six base-activity providers into AboutActivity, followed by its market fields. The
 * field names do not follow their types.
 */
public final class AboutActivityMembersInjector
implements a {
	public final i.a.a<Bus> bus;
	public final i.a.a<SessionManager> analytics;
	public final i.a.a<LoadingTracker> accountManager;
	public final i.a.a<AnalyticsTracker> fingerprintManager;
	public final i.a.a<FingerprintStorage> fingerprintStorage;
	public final i.a.a<SessionTimer> presenter;
	public final i.a.a<PhoneCallHelper> eventTracker;
	public final i.a.a<MarketRepository> navigator;
	
	public AboutActivityMembersInjector(
			final i.a.a<Bus> bus,
			final i.a.a<SessionManager> analytics,
			final i.a.a<LoadingTracker> accountManager,
			final i.a.a<AnalyticsTracker> fingerprintManager,
			final i.a.a<FingerprintStorage> fingerprintStorage,
			final i.a.a<SessionTimer> presenter,
			final i.a.a<PhoneCallHelper> eventTracker,
			final i.a.a<MarketRepository> navigator) {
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
	public void a(final Object object) {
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
