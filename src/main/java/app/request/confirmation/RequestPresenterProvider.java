/*
 * Dagger provider that creates a new RequestPresenter on each get call with the session from its
 * provider, then runs the members injector on it before returning.
 */
package app.request.confirmation;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.session.SessionManager;

public final class RequestPresenterProvider implements Provider {
    public final MembersInjector<RequestPresenter> injector;
    public final Provider<SessionManager> sessionProvider;

    public RequestPresenterProvider(MembersInjector<RequestPresenter> membersInjector, Provider<SessionManager> sessionProvider) {
        this.injector = membersInjector;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        // No caching: two get calls yield two presenters.
        RequestPresenter presenter = new RequestPresenter(sessionProvider.get());
        injector.injectMembers(presenter);
        return presenter;
    }
}
