/*
 * A member injector that gives a BusFragment the bus from its provider on every call, and throws a
 * NullPointerException for a null target.
 */
package app.ui;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusFragmentInjector implements MembersInjector {
    public final Provider<Bus> busProvider;

    public BusFragmentInjector(Provider<Bus> provider) {
        this.busProvider = provider;
    }

    @Override
    public void injectMembers(Object obj) {
        BusFragment busFragment = (BusFragment) obj;
        if (busFragment != null) {
            busFragment.bus = this.busProvider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
