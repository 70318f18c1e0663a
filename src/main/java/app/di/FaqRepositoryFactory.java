/*
 * Builds a FaqRepositoryImpl from the Context it gets from contextProvider. Each get() asks for
 * the Context again and returns a separate repository, so any caching is up to the caller.
 */
package app.di;

import android.content.Context;

import app.data2.FaqRepositoryImpl;

import com.google.android.gms.common.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a FaqRepositoryImpl built from the injected Context, one new
 * instance per get().
 */
public final class FaqRepositoryFactory implements Provider<FaqRepositoryImpl> {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public FaqRepositoryFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public FaqRepositoryImpl get() {
        // Fetched on each call, so the repository gets whatever Context the provider supplies at
        // that moment.
        Context context = contextProvider.get();
        FaqRepositoryImpl repository = new FaqRepositoryImpl(context);
        // A constructor result is never null, so this check always passes.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return repository;
    }
}
