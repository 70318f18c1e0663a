package app.fingerprint;

import app.data.UserRepository;
import app.session.SessionManager;

import com.velroza.ui.verification.FingerprintDialogFragment;
import com.squareup.otto.Bus;

import g.a;

/**
 * Fills FingerprintDialogFragment fields directly from their providers.
 */
public final class FingerprintDialogMembersInjector
implements a {
	public final i.a.a<Bus> bus;
	public final i.a.a<FingerprintStorage> fingerprintStorageProvider;
	public final i.a.a<UserRepository> navigator;
	public final i.a.a<SessionManager> analytics;
	
	public FingerprintDialogMembersInjector(
			final i.a.a<Bus> bus,
			final i.a.a<FingerprintStorage> fingerprintStorageProvider,
			final i.a.a<UserRepository> navigator,
			final i.a.a<SessionManager> analytics) {
		this.bus = bus;
		this.fingerprintStorageProvider = fingerprintStorageProvider;
		this.navigator = navigator;
		this.analytics = analytics;
	}
	
	@Override
	public void a(final Object object) {
		// A null cast passes the cast and is rejected by the check below.
		final FingerprintDialogFragment fragment = (FingerprintDialogFragment)object;
		if (fragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			// FingerprintResultForwarder reads fragment.bus when it fires, so this must be set
			// before any result arrives.
			fragment.bus = bus.get();
			// Each get() here is resolved once, at injection time.
			fragment.ivStore = fingerprintStorageProvider.get();
			fragment.dialogComponent = this.navigator.get();
			fragment.fingerprintSetup = this.analytics.get();
		}
	}
}
