/*
 * Builds a new LandingPresenter on every get call. It takes a SessionManager and a
 * ConfigurationSource from its providers, constructs the presenter, and runs the members injector
 * on it before returning it.
 */
package app.landing;

import dagger.MembersInjector;

import app.data.ConfigurationSource;
import app.session.SessionManager;

import javax.inject.Provider;

public final class LandingPresenterFactory implements Provider {
    public final MembersInjector<LandingPresenter> membersInjector;
    public final Provider<SessionManager> session;
    public final Provider<ConfigurationSource> configurationSource;

    public LandingPresenterFactory(MembersInjector<LandingPresenter> landingPresenterMembersInjector, Provider<SessionManager> sessionProvider, Provider<ConfigurationSource> configurationSourceProvider) {
        this.membersInjector = landingPresenterMembersInjector;
        this.session = sessionProvider;
        this.configurationSource = configurationSourceProvider;
    }

    @Override
    public Object get() {
        LandingPresenter instance = new LandingPresenter(this.session.get(), this.configurationSource.get());
        // Injection runs after the constructor, so the instance is returned only once both steps
        // have finished.
        membersInjector.injectMembers(instance);
        return instance;
    }
}
