package ui.request.status.presenter;

import app.data.MarketRepository;
import app.session.SessionManager;

import i.a.a;

/**
 * Each get() creates a new presenter, resolving both dependencies at that moment.
 */
public final class NewCareRequestStatusPresenterFactory implements a<NewCareRequestStatusPresenter> {
    public final g.a<NewCareRequestStatusPresenter> membersInjector;
    public final a<SessionManager> session;
    public final a<MarketRepository> marketDataInteractor;

    public NewCareRequestStatusPresenterFactory(g.a<NewCareRequestStatusPresenter> membersInjector,
                                                a<SessionManager> session,
                                                a<MarketRepository> marketDataInteractor) {
        super();
        this.membersInjector = membersInjector;
        this.session = session;
        this.marketDataInteractor = marketDataInteractor;
    }

    @Override
    public final NewCareRequestStatusPresenter get() {
        NewCareRequestStatusPresenter instance = new NewCareRequestStatusPresenter(session.get(), marketDataInteractor.get());
        // Injection finishes before the presenter is returned.
        this.membersInjector.a(instance);
        return instance;
    }
}
