/*
 * Fills a MarketFragment's dependencies. The bus goes through BaseFragmentInjector, and the
 * dialer, image loader and session manager are each resolved from their providers and assigned
 * directly on every injectMembers call.
 */
package app.about;

import javax.inject.Provider;

import app.root.PhoneCallHelper;
import app.session.SessionManager;
import app.ui.BaseFragmentInjector;

import com.velroza.ui.about.MarketFragment;
import com.squareup.otto.Bus;

import com.bumptech.glide.RequestManager;

import dagger.MembersInjector;

public final class MarketFragmentMembersInjector
implements MembersInjector {
	public final Provider<Bus> bus;
	public final Provider<PhoneCallHelper> phoneCallHelper;
	public final Provider<RequestManager> imageLoader;
	public final Provider<SessionManager> sessionManager;
	
	public MarketFragmentMembersInjector(
			final Provider<Bus> bus,
			final Provider<PhoneCallHelper> phoneCallHelper,
			final Provider<RequestManager> imageLoader,
			final Provider<SessionManager> sessionManager) {
		this.bus = bus;
		this.phoneCallHelper = phoneCallHelper;
		this.imageLoader = imageLoader;
		this.sessionManager = sessionManager;
	}
	
	@Override
	public void injectMembers(final Object object) {
		// A null argument passes the cast and is rejected by the check below; any other type
		// throws ClassCastException here.
		final MarketFragment fragment = (MarketFragment)object;
		if (fragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			// Only the bus uses the shared fragment helper; the other three fields belong to this
			// fragment alone.
			BaseFragmentInjector.injectBus(fragment, bus);
			fragment.dialer = phoneCallHelper.get();
			fragment.imageLoader = this.imageLoader.get();
			fragment.sessionManager = this.sessionManager.get();
		}
	}
}
