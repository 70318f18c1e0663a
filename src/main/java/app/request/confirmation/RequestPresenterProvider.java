package app.request.confirmation;

import app.session.SessionManager;

public final class RequestPresenterProvider implements i.a.a {
    public final g.a<RequestPresenter> injector;
    public final i.a.a<SessionManager> sessionProvider;

    public RequestPresenterProvider(g.a<RequestPresenter> membersInjector, i.a.a<SessionManager> sessionProvider) {
        this.injector = membersInjector;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        // Builds a new presenter on each get(), then runs the member injector on it before
        // returning.
        RequestPresenter presenter = new RequestPresenter(sessionProvider.get());
        injector.a(presenter);
        return presenter;
    }
}
