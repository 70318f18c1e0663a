package app.di;

import com.velroza.DispatchApplication;

import javax.inject.Provider;

public final class ApplicationFactory implements Provider<DispatchApplication> {
    public final AppModule module;

    public ApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public DispatchApplication get() {
        // Returns the application held by the module rather than creating one, so every call
        // yields that same field value.
        DispatchApplication application = module.application;
        f.i.a.b.g.q.g_2.l(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
