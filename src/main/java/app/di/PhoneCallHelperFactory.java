/*
 * Supplies PhoneCallHelper instances built from the Context that contextProvider returns. The
 * module field is stored but not consulted, so the result depends only on the Context.
 */
package app.di;

import android.content.Context;

import app.root.PhoneCallHelper;

import com.google.android.gms.common.internal.Preconditions;

import javax.inject.Provider;

public final class PhoneCallHelperFactory implements Provider<PhoneCallHelper> {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public PhoneCallHelperFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public PhoneCallHelper get() {
        // When this is the application Context, which is what AppModule.provideContext returns,
        // the helper holds no reference to any single screen.
        Context context = contextProvider.get();
        // A new PhoneCallHelper is built from the supplied Context on every get(). Nothing here
        // caches it.
        PhoneCallHelper helper = new PhoneCallHelper(context);
        // A constructor result is never null, so this check always passes.
        Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
        return helper;
    }
}
