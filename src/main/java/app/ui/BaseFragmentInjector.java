/*
 * Sets the bus field of a BaseFragment from a Dagger provider. injectMembers rejects null with a
 * NullPointerException, and the static injectBus makes the same assignment without that check.
 */
package app.ui;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentInjector implements MembersInjector {

    public final Provider<Bus> busProvider;

    public BaseFragmentInjector(Provider<Bus> provider) {
        this.busProvider = provider;
    }

    public static void injectBus(BaseFragment baseFragment, Provider<Bus> provider) {
        baseFragment.bus = provider.get();
    }

    @Override
    public void injectMembers(Object obj) {
        BaseFragment baseFragment = (BaseFragment) obj;
        if (baseFragment != null) {
            baseFragment.bus = this.busProvider.get();
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }
}
