/*
 * Adds an inject name to Dagger's MembersInjector, so implementers write only injectMembers.
 */
package app.di;

import dagger.MembersInjector;

/**
 * A screen's members injector as the component hands it out; inject and injectMembers do the same.
 */
public interface ScreenInjector<T> extends MembersInjector<T> {
    default void inject(T instance) {
        injectMembers(instance);
    }
}
