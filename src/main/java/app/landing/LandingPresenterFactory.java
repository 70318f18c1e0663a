package app.landing;

import app.data.ConfigurationSource;
import app.session.SessionManager;

import i.a.a;

public final class LandingPresenterFactory implements a {
    public final g.a<LandingPresenter> membersInjector;
    public final i.a.a<SessionManager> session;
    public final i.a.a<ConfigurationSource> preferences;

    public LandingPresenterFactory(g.a<LandingPresenter> landingPresenterMembersInjector, i.a.a<SessionManager> sessionProvider, i.a.a<ConfigurationSource> preferencesProvider) {
        this.membersInjector = landingPresenterMembersInjector;
        this.session = sessionProvider;
        this.preferences = preferencesProvider;
    }

    /**
     * Builds a new presenter on every call, taking a value from each provider. The members
     * injector then runs on it before it is returned.
     */
    @Override
    public Object get() {
        g.a<LandingPresenter> injector = this.membersInjector;
        LandingPresenter instance = new LandingPresenter(this.session.get(), this.preferences.get());
        // This runs after the constructor, so constructor code cannot see injected members.
        injector.a(instance);
        return instance;
    }
}
