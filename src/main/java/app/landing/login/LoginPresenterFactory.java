/*
 * Builds a new LoginPresenter on every get call. It takes a UserRepository and a SessionManager
 * from its providers, passes them to the constructor in that order, and runs the members injector
 * on the result before returning it.
 */
package app.landing.login;

import dagger.MembersInjector;

import app.data.UserRepository;
import app.session.SessionManager;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Provider {
    public final MembersInjector<LoginPresenter> membersInjector;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<SessionManager> session;

    public LoginPresenterFactory(MembersInjector<LoginPresenter> loginPresenterMembersInjector, Provider<UserRepository> userRepositoryProvider, Provider<SessionManager> sessionProvider) {
        this.membersInjector = loginPresenterMembersInjector;
        this.userRepositoryProvider = userRepositoryProvider;
        this.session = sessionProvider;
    }

    @Override
    public Object get() {
        LoginPresenter instance = new LoginPresenter(this.userRepositoryProvider.get(), this.session.get());
        // Injection follows construction, so the presenter is returned only after both steps.
        membersInjector.injectMembers(instance);
        return instance;
    }
}
