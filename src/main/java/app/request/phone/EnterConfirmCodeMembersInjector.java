/*
 * Fills the injectable fields of an EnterConfirmCodeActivity. The constructor keeps seven
 * providers. injectMembers first refuses a null target, then lets BaseActivityInjector apply the
 * bus, session manager, loading tracker, analytics tracker, fingerprint storage and session timer
 * providers, and last stores the EnterConfirmCodePresenter loader provider on the activity.
 */
package app.request.phone;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;
import app.fingerprint.FingerprintStorage;
import app.analytics.AnalyticsTracker;
import app.session.SessionManager;
import app.session2.SessionTimer;
import com.squareup.otto.Bus;
import com.velroza.ui.request.phone.EnterConfirmCodeActivity;

public final class EnterConfirmCodeMembersInjector implements MembersInjector<EnterConfirmCodeActivity> {
	public final Provider<Bus> busProvider;
	public final Provider<SessionManager> sessionProvider;
	public final Provider<LoadingTracker> loadingTrackerProvider;
	public final Provider<AnalyticsTracker> analyticsProvider;
	public final Provider<FingerprintStorage> fingerprintStorageProvider;
	public final Provider<SessionTimer> sessionTimerProvider;
	public final Provider<PresenterLoader<EnterConfirmCodePresenter>> presenterLoaderProvider;

	/**
	 * Parameter names do not describe their types. For example, repository is the LoadingTracker
	 * provider and ds the AnalyticsTracker provider, and each is stored in the field named after
	 * its type.
	 */
	public EnterConfirmCodeMembersInjector(Provider<Bus> bus,
																				 Provider<SessionManager> session,
																				 Provider<LoadingTracker> repository,
																				 Provider<AnalyticsTracker> ds,
																				 Provider<FingerprintStorage> nav,
																				 Provider<SessionTimer> st,
																				 Provider<PresenterLoader<EnterConfirmCodePresenter>> presLod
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
	public void injectMembers(EnterConfirmCodeActivity instance) {
		// A null target throws NullPointerException before any BaseActivityInjector call runs.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		BaseActivityInjector.injectBus(instance, this.busProvider);
		BaseActivityInjector.injectSessionManager(instance, this.sessionProvider);
		BaseActivityInjector.injectLoadingTracker(instance, this.loadingTrackerProvider);
		BaseActivityInjector.injectAnalyticsTracker(instance, this.analyticsProvider);
		BaseActivityInjector.injectFingerprintStorage(instance, this.fingerprintStorageProvider);
		BaseActivityInjector.injectSessionTimer(instance, this.sessionTimerProvider);
		// The provider is stored as is, not resolved, so the activity obtains its presenter loader
		// when it calls get().
		instance.presenterLoader = this.presenterLoaderProvider;
	}
}
