/*
 * Fills the injectable fields of a ConfirmPhoneActivity. The constructor keeps seven providers.
 * injectMembers checks for a null target, lets BaseActivityInjector set the bus, session, loading
 * tracker, analytics, fingerprint storage and session timer from their providers, and then stores
 * the ConfirmPhonePresenter loader provider on the activity.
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
import com.velroza.ui.request.phone.ConfirmPhoneActivity;

public final class ConfirmPhoneMembersInjector implements MembersInjector<ConfirmPhoneActivity> {
	public final Provider<Bus> busProvider;
	public final Provider<SessionManager> sessionProvider;
	public final Provider<LoadingTracker> loadingTrackerProvider;
	public final Provider<AnalyticsTracker> analyticsProvider;
	public final Provider<FingerprintStorage> fingerprintStorageProvider;
	public final Provider<SessionTimer> sessionTimerProvider;
	public final Provider<PresenterLoader<ConfirmPhonePresenter>> presenterLoaderProvider;

	/**
	 * The parameter names follow a shared pattern rather than their types. For example, repository
	 * carries the LoadingTracker provider and st the SessionTimer provider, so match arguments by
	 * type when editing.
	 */
	public ConfirmPhoneMembersInjector(Provider<Bus> bus,
																		 Provider<SessionManager> session,
																		 Provider<LoadingTracker> repository,
																		 Provider<AnalyticsTracker> ds,
																		 Provider<FingerprintStorage> nav,
																		 Provider<SessionTimer> st,
																		 Provider<PresenterLoader<ConfirmPhonePresenter>> presLod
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
	public void injectMembers(ConfirmPhoneActivity instance) {
		// Rejecting null first means a failed call leaves no field of the activity half-filled.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		BaseActivityInjector.injectBus(instance, this.busProvider);
		BaseActivityInjector.injectSessionManager(instance, this.sessionProvider);
		BaseActivityInjector.injectLoadingTracker(instance, this.loadingTrackerProvider);
		BaseActivityInjector.injectAnalyticsTracker(instance, this.analyticsProvider);
		BaseActivityInjector.injectFingerprintStorage(instance, this.fingerprintStorageProvider);
		BaseActivityInjector.injectSessionTimer(instance, this.sessionTimerProvider);
		// Assigns the provider object unresolved, so the activity decides when get() yields its
		// presenter loader.
		instance.presenterLoader = this.presenterLoaderProvider;
	}
}
