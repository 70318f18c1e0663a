/*
 * Builds a RootDetector from the PhoneCallHelper that storeProvider returns. Before that, get()
 * also asks cacheProvider for its Base, in that fixed order. If storeProvider is a
 * PhoneCallHelperFactory, every detector gets a helper of its own.
 */
package app.di;

import com.google.android.gms.common.internal.Preconditions;

import javax.inject.Provider;

import app.base.Base;
import app.root.PhoneCallHelper;
import app.root.RootDetector;

/**
 * Provides a RootDetector built around the PhoneCallHelper from storeProvider. A new detector is
 * created on every get().
 */
public final class RootDetectorFactory implements Provider<RootDetector> {
    public final AppModule module;
    public final Provider<Base> cacheProvider;
    public final Provider<PhoneCallHelper> storeProvider;

    public RootDetectorFactory(AppModule module, Provider<Base> cacheProvider, Provider<PhoneCallHelper> storeProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public RootDetector get() {
        // The Base is requested and then dropped; it never reaches the detector, so the call
        // matters only for whatever obtaining it does inside that provider.
        cacheProvider.get();
        PhoneCallHelper helper = storeProvider.get();
        RootDetector detector = new RootDetector(helper);
        // A constructor result is never null, so this check always passes.
        Preconditions.checkNotNull(detector, "Cannot return null from a non-@Nullable @Provides method");
        return detector;
    }
}
