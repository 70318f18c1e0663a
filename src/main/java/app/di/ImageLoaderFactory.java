package app.di;

import android.content.Context;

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
        // The flag is set on each new instance before it is returned, so no consumer ever receives
        // it unset.
        loader.d = true;
        f.i.a.b.g.q.g_2.l(loader, "Cannot return null from a non-@Nullable @Provides method");
        return loader;
    }
}
