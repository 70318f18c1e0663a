/*
 * Builds a new FingerprintStorage on every get(), from a resolved session manager and
 * SharedPreferences instance.
 */
package app.fingerprint;

import android.content.SharedPreferences;

import app.session.SessionManager;

import javax.inject.Provider;

public final class FingerprintStorageFactory
implements Provider<FingerprintStorage> {
	/**
	 * Supplies the SessionManager that becomes the first FingerprintStorage constructor argument.
	 */
	public final Provider<SessionManager> analytics;
	public final Provider<SharedPreferences> preferencesProvider;
	
	public FingerprintStorageFactory(
			final Provider<SessionManager> analytics,
			final Provider<SharedPreferences> preferencesProvider) {
		this.analytics = analytics;
		this.preferencesProvider = preferencesProvider;
	}
	
	@Override
	public FingerprintStorage get() {
		return new FingerprintStorage(
				this.analytics.get(),
				this.preferencesProvider.get());
	}
}
