/*
 * Fills a FingerprintDialogFragment's dependencies by resolving four providers: the bus,
 * fingerprint storage, user repository and session manager. Each injectMembers call assigns the
 * results straight onto the fragment's fields.
 */
package app.fingerprint;

import javax.inject.Provider;

import app.data.UserRepository;
import app.session.SessionManager;

import com.velroza.ui.verification.FingerprintDialogFragment;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

public final class FingerprintDialogMembersInjector
implements MembersInjector {
	public final Provider<Bus> bus;
	public final Provider<FingerprintStorage> fingerprintStorageProvider;
	public final Provider<UserRepository> userRepositoryProvider;
	public final Provider<SessionManager> sessionManagerProvider;
	
	public FingerprintDialogMembersInjector(
			final Provider<Bus> bus,
			final Provider<FingerprintStorage> fingerprintStorageProvider,
			final Provider<UserRepository> userRepositoryProvider,
			final Provider<SessionManager> sessionManagerProvider) {
		this.bus = bus;
		this.fingerprintStorageProvider = fingerprintStorageProvider;
		this.userRepositoryProvider = userRepositoryProvider;
		this.sessionManagerProvider = sessionManagerProvider;
	}
	
	@Override
	public void injectMembers(final Object object) {
		// A null argument passes the cast and reaches the check below; any other type throws
		// ClassCastException.
		final FingerprintDialogFragment fragment = (FingerprintDialogFragment)object;
		if (fragment == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		} else {
			// Unlike the other fragment injectors here, the bus is assigned directly rather than
			// through BaseFragmentInjector.
			fragment.bus = bus.get();
			fragment.fingerprintStorage = fingerprintStorageProvider.get();
			fragment.userRepository = this.userRepositoryProvider.get();
			fragment.sessionManager = this.sessionManagerProvider.get();
		}
	}
}
