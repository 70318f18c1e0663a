/*
 * Fills an AboutFaqActivity's dependencies from seven providers captured at construction. The six
 * shared base-activity fields go through BaseActivityInjector in a fixed order. The last step
 * stores the FAQ presenter loader provider on the activity, which is held through its
 * PresenterActivity type.
 */
package app.about.faq;

import javax.inject.Provider;

import app.analytics.AnalyticsTracker;
import app.fingerprint.FingerprintStorage;
import app.session.SessionManager;
import app.session2.SessionTimer;
import app.ui.BaseActivityInjector;
import app.ui.LoadingTracker;
import app.ui.PresenterLoader;

import com.velroza.ui.PresenterActivity;
import com.velroza.ui.about.faq.AboutFaqActivity;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

/**
 * Injects the six base-activity providers into AboutFaqActivity, then hands it the FAQ presenter
 * loader.
 */
public final class AboutFaqActivityMembersInjector
implements MembersInjector {
	public final Provider<Bus> bus;
	public final Provider<SessionManager> sessionManager;
	public final Provider<LoadingTracker> loadingTracker;
	public final Provider<AnalyticsTracker> analyticsTracker;
	public final Provider<FingerprintStorage> fingerprintStorage;
	public final Provider<SessionTimer> sessionTimer;
	/**
	 * The activity receives this provider of loaders itself, not a resolved loader.
	 */
	public final Provider<PresenterLoader<FaqPresenter>> faqPresenterProvider;
	
	/**
	 * Only stores the providers; none is called until injectMembers.
	 */
	public AboutFaqActivityMembersInjector(
			final Provider<Bus> bus,
			final Provider<SessionManager> sessionManager,
			final Provider<LoadingTracker> loadingTracker,
			final Provider<AnalyticsTracker> analyticsTracker,
			final Provider<FingerprintStorage> fingerprintStorage,
			final Provider<SessionTimer> sessionTimer,
			final Provider<PresenterLoader<FaqPresenter>> faqPresenterProvider) {
		this.bus = bus;
		this.sessionManager = sessionManager;
		this.loadingTracker = loadingTracker;
		this.analyticsTracker = analyticsTracker;
		this.fingerprintStorage = fingerprintStorage;
		this.sessionTimer = sessionTimer;
		this.faqPresenterProvider = faqPresenterProvider;
	}
	
	@Override
	public void injectMembers(final Object object) {
		// The cast to AboutFaqActivity rejects other types with ClassCastException; the result is
		// held as PresenterActivity, through which presenterLoader is reached.
		final PresenterActivity activity = (AboutFaqActivity)object;
		if (activity == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			BaseActivityInjector.injectBus(activity, bus);
			BaseActivityInjector.injectSessionManager(activity, this.sessionManager);
			BaseActivityInjector.injectLoadingTracker(activity, this.loadingTracker);
			BaseActivityInjector.injectAnalyticsTracker(activity, this.analyticsTracker);
			BaseActivityInjector.injectFingerprintStorage(activity, this.fingerprintStorage);
			BaseActivityInjector.injectSessionTimer(activity, this.sessionTimer);
			// get() is not called, so injection creates no loader and no FaqPresenter; resolving
			// them is left to whoever reads presenterLoader.
			activity.presenterLoader = this.faqPresenterProvider;
		}
	}
}
