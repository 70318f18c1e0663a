/*
 * A provider that builds a PresenterLoader from the current context and the given presenter
 * provider, then runs the members injector on it before returning it. Because the types are raw,
 * the loader's presenter type is not checked here.
 */
package app.ui;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterLoaderFactory implements Provider {

    public final MembersInjector membersInjector;

    public final Provider<Context> contextProvider;

    public final Provider presenterProvider;

    public PresenterLoaderFactory(MembersInjector membersInjector2, Provider<Context> provider, Provider provider2) {
        this.membersInjector = membersInjector2;
        this.contextProvider = provider;
        this.presenterProvider = provider2;
    }

    @Override
    public Object get() {
        PresenterLoader presenterLoader = new PresenterLoader(this.contextProvider.get(), this.presenterProvider);
        // Injection runs after construction, so any fields it sets are not yet available inside
        // the PresenterLoader constructor.
        this.membersInjector.injectMembers(presenterLoader);
        return presenterLoader;

    }
}
