/*
 * Hands out the application instance stored in the module's application field instead of creating
 * one.
 */
package app.di;

import com.google.android.gms.common.internal.Preconditions;
import com.velroza.DispatchApplication;

import javax.inject.Provider;

public final class ApplicationFactory implements Provider<DispatchApplication> {
    public final AppModule module;

    public ApplicationFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public DispatchApplication get() {
        DispatchApplication application = module.application;
        // If the module was built with a null application, get() throws NullPointerException here.
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
