/*
 * Supplies a Glide RequestManager for the injected Context.
 */
package app.di;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.common.internal.Preconditions;

import javax.inject.Provider;

public final class ImageManagerFactory implements Provider<RequestManager> {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public ImageManagerFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public RequestManager get() {
        Context context = contextProvider.get();
        // Glide.with binds the returned manager to the given context, so loads it starts follow
        // that context's lifecycle; with an application context they last as long as the process.
        RequestManager manager = Glide.with(context);
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
