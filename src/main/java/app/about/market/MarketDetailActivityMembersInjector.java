package app.about.market;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.fingerprint.FingerprintStorage;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;

import com.velroza.ui.PresenterActivity;
import com.velroza.ui.about.market.MarketDetailActivity;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

/**
 * Injects the six base-activity providers into MarketDetailActivity, then hands it the presenter
 * loader. The field names do not follow their types.
 */
public final class MarketDetailActivityMembersInjector
implements MembersInjector {
	public final Provider<Bus> bus;
	public final Provider<SessionManager> analytics;
	public final Provider<LoadingTracker> accountManager;
	public final Provider<AnalyticsTracker> fingerprintManager;
	public final Provider<FingerprintStorage> fingerprintStorage;
	public final Provider<SessionTimer> presenter;
	public final Provider<PresenterLoader<MarketDetailPresenter>> presenterProvider;
	
	public MarketDetailActivityMembersInjector(
			final Provider<Bus> bus,
			final Provider<SessionManager> analytics,
			final Provider<LoadingTracker> accountManager,
			final Provider<AnalyticsTracker> fingerprintManager,
			final Provider<FingerprintStorage> fingerprintStorage,
			final Provider<SessionTimer> presenter,
			final Provider<PresenterLoader<MarketDetailPresenter>> presenterProvider) {
		this.bus = bus;
		this.analytics = analytics;
		this.accountManager = accountManager;
		this.fingerprintManager = fingerprintManager;
		this.fingerprintStorage = fingerprintStorage;
		this.presenter = presenter;
		this.presenterProvider = presenterProvider;
	}
	
	@Override
	public void injectMembers(final Object object) {
		// The cast is to MarketDetailActivity; the reference is held as PresenterActivity so
		// presenterLoader can be assigned.
		final PresenterActivity activity = (MarketDetailActivity)object;
		if (activity == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			// The base injections run before the presenter loader, matching the other activity
			// injectors.
			BaseActivityInjector.injectBus(activity, bus);
			BaseActivityInjector.injectAnalytics(activity, this.analytics);
			BaseActivityInjector.injectSession(activity, this.accountManager);
			BaseActivityInjector.injectNavigator(activity, this.fingerprintManager);
			BaseActivityInjector.injectLoadingTracker(activity, this.fingerprintStorage);
			BaseActivityInjector.injectRouter(activity, this.presenter);
			// The provider itself is stored, not a get() result, so the loader is resolved later
			// by the activity.
			activity.presenterLoader = this.presenterProvider;
		}
	}
}
