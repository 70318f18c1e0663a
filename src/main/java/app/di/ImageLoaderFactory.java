package app.di;

import android.content.Context;

import featureflags.FeatureFlags;

import com.google.android.gms.common.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLoaderFactory implements Provider<FeatureFlags> {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public ImageLoaderFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public FeatureFlags get() {
        Context context = contextProvider.get();
        FeatureFlags loader = new FeatureFlags(context);
        // The flag is set on each new instance before it is returned, so no consumer ever receives
        // it unset.
        loader.setEnabled(true);
        Preconditions.checkNotNull(loader, "Cannot return null from a non-@Nullable @Provides method");
        return loader;
    }
}
