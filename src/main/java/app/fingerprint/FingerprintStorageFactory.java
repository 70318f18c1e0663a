package app.fingerprint;

import android.content.SharedPreferences;

import app.session.SessionManager;

import i.a.a;

/**
 * Builds a new FingerprintStorage on every get(), resolving both providers each time.
 */
public final class FingerprintStorageFactory
implements a<FingerprintStorage> {
	public final a<SessionManager> analytics;
	public final a<SharedPreferences> preferencesProvider;
	
	public FingerprintStorageFactory(
			final a<SessionManager> analytics,
			final a<SharedPreferences> preferencesProvider) {
		this.analytics = analytics;
		this.preferencesProvider = preferencesProvider;
	}
	
	@Override
	public FingerprintStorage get() {
		// The argument order matches the constructor: the SessionManager first, then the
		// preferences.
		return new FingerprintStorage(
				this.analytics.get(),
				this.preferencesProvider.get());
	}
}
