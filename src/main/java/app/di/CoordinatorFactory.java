/*
 * Supplies a Base by constructing a new DefaultBase on each get() call; the stored module field is
 * not read by get().
 */
package app.di;

import com.google.android.gms.common.internal.Preconditions;

import javax.inject.Provider;

import app.base.Base;
import app.base.DefaultBase;

public final class CoordinatorFactory implements Provider<Base> {
    public final AppModule module;

    public CoordinatorFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Base get() {
        DefaultBase base = new DefaultBase();
        Preconditions.checkNotNull(base, "Cannot return null from a non-@Nullable @Provides method");
        return base;
    }
}
