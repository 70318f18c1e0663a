/*
 * Creates an f.d.a.a from the injected Context, sets its d field to true and returns it; a new
 * instance is made on each get() call.
 */
package app.di;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLoaderFactory implements Provider<f.d.a.a> {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public ImageLoaderFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public f.d.a.a get() {
        Context context = contextProvider.get();
        f.d.a.a loader = new f.d.a.a(context);
        // d is set before the instance leaves this provider, so callers receive it already set.
        loader.d = true;
        Preconditions.checkNotNull(loader, "Cannot return null from a non-@Nullable @Provides method");
        return loader;
    }
}
