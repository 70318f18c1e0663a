package app.about.faq;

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

import g.a;

/**
 * Injects the six base-activity providers into AboutFaqActivity, then hands it the FAQ presenter
 * loader. The field names do not follow their types.
 */
public final class AboutFaqActivityMembersInjector
implements a {
	public final i.a.a<Bus> bus;
	public final i.a.a<SessionManager> analytics;
	public final i.a.a<LoadingTracker> accountManager;
	public final i.a.a<AnalyticsTracker> fingerprintManager;
	public final i.a.a<FingerprintStorage> fingerprintStorage;
	public final i.a.a<SessionTimer> presenter;
	public final i.a.a<PresenterLoader<FaqPresenter>> faqPresenterProvider;
	
	public AboutFaqActivityMembersInjector(
			final i.a.a<Bus> bus,
			final i.a.a<SessionManager> analytics,
			final i.a.a<LoadingTracker> accountManager,
			final i.a.a<AnalyticsTracker> fingerprintManager,
			final i.a.a<FingerprintStorage> fingerprintStorage,
			final i.a.a<SessionTimer> presenter,
			final i.a.a<PresenterLoader<FaqPresenter>> faqPresenterProvider) {
		this.bus = bus;
		this.analytics = analytics;
		this.accountManager = accountManager;
		this.fingerprintManager = fingerprintManager;
		this.fingerprintStorage = fingerprintStorage;
		this.presenter = presenter;
		this.faqPresenterProvider = faqPresenterProvider;
	}
	
	@Override
	public void a(final Object object) {
		// The cast is to AboutFaqActivity; the reference is held as PresenterActivity so
		// presenterLoader can be assigned.
		final PresenterActivity activity = (AboutFaqActivity)object;
		if (activity == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			// The base injections run before the presenter loader.
			BaseActivityInjector.injectBus(activity, bus);
			BaseActivityInjector.injectAnalytics(activity, this.analytics);
			BaseActivityInjector.injectSession(activity, this.accountManager);
			BaseActivityInjector.injectNavigator(activity, this.fingerprintManager);
			BaseActivityInjector.injectLoadingTracker(activity, this.fingerprintStorage);
			BaseActivityInjector.injectRouter(activity, this.presenter);
			// The provider itself is stored, not a get() result, so the loader is resolved later
			// by the activity.
			activity.presenterLoader = this.faqPresenterProvider;
		}
	}
}
