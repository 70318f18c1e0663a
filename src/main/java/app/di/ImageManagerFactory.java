package app.di;

import android.content.Context;

import javax.inject.Provider;

public final class ImageManagerFactory implements Provider<f.e.a.h_2> {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    public ImageManagerFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public f.e.a.h_2 get() {
        Context context = contextProvider.get();
        // Obtained through a static call with the Context rather than a constructor. Whether an
        // instance is reused is decided there, not here.
        f.e.a.h_2 manager = f.e.a.c_2.d(context);
        f.i.a.b.g.q.g_2.l(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
