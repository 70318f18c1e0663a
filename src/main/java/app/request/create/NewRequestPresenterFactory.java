package app.request.create;

import app.data.CareRequestRepository;
import app.data.MarketRepository;
import app.session.SessionManager;

public final class NewRequestPresenterFactory implements i.a.a {
    public final g.a<NewRequestPresenter> membersInjector;
    public final i.a.a<CareRequestRepository> careApiProvider;
    public final i.a.a<MarketRepository> preferencesProvider;
    public final i.a.a<SessionManager> sessionProvider;

    /**
     * get() reads the providers in the order session, care repository, market repository, matching
     * the presenter constructor.
     */
    public NewRequestPresenterFactory(g.a<NewRequestPresenter> membersInjector, i.a.a<SessionManager> sessionProvider, i.a.a<CareRequestRepository> careApiProvider, i.a.a<MarketRepository> preferencesProvider) {
        this.membersInjector = membersInjector;
        this.sessionProvider = sessionProvider;
        this.careApiProvider = careApiProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Each call builds a new presenter and passes it to membersInjector.a before returning it.
     */
    @Override
    public Object get() {
        g.a<NewRequestPresenter> injector = this.membersInjector;
        NewRequestPresenter newRequestPresenter = new NewRequestPresenter(this.sessionProvider.get(), this.careApiProvider.get(), this.preferencesProvider.get());
        injector.a(newRequestPresenter);
        return newRequestPresenter;
    }
}
