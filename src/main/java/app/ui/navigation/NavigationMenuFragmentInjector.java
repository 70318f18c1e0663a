/*
 * Dagger members injector for NavigationMenuFragment: the constructor keeps two providers, and
 * each injectMembers call pulls one value from each into the fragment's fields.
 */
package app.ui.navigation;

import javax.inject.Provider;

import com.velroza.ui.navigation.NavigationMenuFragment;

import app.fingerprint.FingerprintStorage;
import app.session.SessionManager;

import dagger.MembersInjector;

/**
 * Sets the drawer fragment's two @Inject fields (the bus comes from BaseFragment's own injection).
 */
public final class NavigationMenuFragmentInjector implements MembersInjector<NavigationMenuFragment> {
    /**
     * Provider.get() runs on every injection, so whether fragments share one instance depends on
     * how these are bound.
     */
    public final Provider<FingerprintStorage> fingerprintStorageProvider;
    public final Provider<SessionManager> sessionManagerProvider;

    public NavigationMenuFragmentInjector(
            Provider<FingerprintStorage> fingerprintStorageProvider,
            Provider<SessionManager> sessionManagerProvider) {
        this.fingerprintStorageProvider = fingerprintStorageProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public void injectMembers(NavigationMenuFragment instance) {
        // Fails at once, before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.fingerprintStorage = fingerprintStorageProvider.get();
        instance.sessionManager = sessionManagerProvider.get();
    }
}
