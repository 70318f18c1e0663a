package app.about;

import app.root.PhoneCallHelper;
import app.session.SessionManager;
import app.ui.BaseFragmentInjector;

import com.velroza.ui.about.MarketFragment;
import com.squareup.otto.Bus;

import f.e.a.h_2;

import g.a;

/**
 * Injects the bus through BaseFragmentInjector and sets the remaining fields directly.
 */
public final class MarketFragmentMembersInjector
implements a {
	public final i.a.a<Bus> bus;
	public final i.a.a<PhoneCallHelper> eventTracker;
	public final i.a.a<h_2> imageLoader;
	public final i.a.a<SessionManager> analytics;
	
	public MarketFragmentMembersInjector(
			final i.a.a<Bus> bus,
			final i.a.a<PhoneCallHelper> eventTracker,
			final i.a.a<h_2> imageLoader,
			final i.a.a<SessionManager> analytics) {
		this.bus = bus;
		this.eventTracker = eventTracker;
		this.imageLoader = imageLoader;
		this.analytics = analytics;
	}
	
	@Override
	public void a(final Object object) {
		// A null cast succeeds and reaches the check below.
		final MarketFragment fragment = (MarketFragment)object;
		if (fragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			BaseFragmentInjector.injectBus(fragment, bus);
			// Each of these providers is resolved once per injection.
			fragment.dialer = eventTracker.get();
			fragment.imageLoader = this.imageLoader.get();
			fragment.marketStore = this.analytics.get();
		}
	}
}
