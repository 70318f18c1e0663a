package app.landing.login;

import app.data.UserRepository;
import app.session.SessionManager;

import i.a.a;

/**
 * Builds a new LoginPresenter on every call and runs the members injector on it before returning.
 */
public final class LoginPresenterFactory implements a {
    public final g.a<LoginPresenter> membersInjector;
    public final a<UserRepository> apiService;
    public final a<SessionManager> session;

    public LoginPresenterFactory(g.a<LoginPresenter> loginPresenterMembersInjector, a<UserRepository> userRepositoryProvider, a<SessionManager> sessionProvider) {
        this.membersInjector = loginPresenterMembersInjector;
        this.apiService = userRepositoryProvider;
        this.session = sessionProvider;
    }

    @Override
    public Object get() {
        g.a<LoginPresenter> injector = this.membersInjector;
        // Each provider is read once per call, in constructor order.
        LoginPresenter instance = new LoginPresenter(this.apiService.get(), this.session.get());
        injector.a(instance);
        return instance;
    }
}
