package app.request.phone;

import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;
import app.fingerprint.FingerprintStorage;
import app.analytics.AnalyticsTracker;
import app.session.SessionManager;
import app.session2.SessionTimer;
import com.squareup.otto.Bus;

/**
 * Fills the fields of an EnterConfirmCodeActivity from the seven providers given at construction.
 */
public final class EnterConfirmCodeMembersInjector implements g.a<EnterConfirmCodeActivity> {
	public final i.a.a<Bus> busProvider;
	public final i.a.a<SessionManager> sessionProvider;
	public final i.a.a<LoadingTracker> loadingTrackerProvider;
	public final i.a.a<AnalyticsTracker> analyticsProvider;
	public final i.a.a<FingerprintStorage> fingerprintStorageProvider;
	public final i.a.a<SessionTimer> sessionTimerProvider;
	public final i.a.a<PresenterLoader<EnterConfirmCodePresenter>> presenterLoaderProvider;

	public EnterConfirmCodeMembersInjector(i.a.a<Bus> bus,
																				 i.a.a<SessionManager> session,
																				 i.a.a<LoadingTracker> repository,
																				 i.a.a<AnalyticsTracker> ds,
																				 i.a.a<FingerprintStorage> nav,
																				 i.a.a<SessionTimer> st,
																				 i.a.a<PresenterLoader<EnterConfirmCodePresenter>> presLod
	) {
		this.busProvider = bus;
		this.sessionProvider = session;
		this.loadingTrackerProvider = repository;
		this.analyticsProvider = ds;
		this.fingerprintStorageProvider = nav;
		this.sessionTimerProvider = st;
		this.presenterLoaderProvider = presLod;
	}

	@Override
	public void a(EnterConfirmCodeActivity instance) {
		// Null is rejected before any field is written, so injection is all or nothing.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The calls follow constructor-argument order. Keep the fields, arguments and calls in
		// step when a provider is added or removed.
		BaseActivityInjector.injectBus(instance, this.busProvider);
		BaseActivityInjector.injectAnalytics(instance, this.sessionProvider);
		BaseActivityInjector.injectSession(instance, this.loadingTrackerProvider);
		BaseActivityInjector.injectNavigator(instance, this.analyticsProvider);
		BaseActivityInjector.injectLoadingTracker(instance, this.fingerprintStorageProvider);
		BaseActivityInjector.injectRouter(instance, this.sessionTimerProvider);
		// Only the provider reference is stored, and get() is not called here.
		instance.presenterLoader = this.presenterLoaderProvider;
	}
}
