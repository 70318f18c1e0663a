/*
 * Creates a new NewCareRequestStatusPresenter on each get(). It resolves the session and market
 * repository providers, constructs the presenter, and passes it through the members injector
 * before returning it. Nothing is cached, so a caller that needs one shared presenter must keep
 * the returned object.
 */
package ui.request.status.presenter;

import dagger.MembersInjector;

import app.data.MarketRepository;
import app.session.SessionManager;

import javax.inject.Provider;

public final class NewCareRequestStatusPresenterFactory implements Provider<NewCareRequestStatusPresenter> {
    public final MembersInjector<NewCareRequestStatusPresenter> membersInjector;
    public final Provider<SessionManager> session;
    public final Provider<MarketRepository> marketDataInteractor;

    public NewCareRequestStatusPresenterFactory(MembersInjector<NewCareRequestStatusPresenter> membersInjector,
                                                Provider<SessionManager> session,
                                                Provider<MarketRepository> marketDataInteractor) {
        super();
        this.membersInjector = membersInjector;
        this.session = session;
        this.marketDataInteractor = marketDataInteractor;
    }

    @Override
    public final NewCareRequestStatusPresenter get() {
        NewCareRequestStatusPresenter instance = new NewCareRequestStatusPresenter(session.get(), marketDataInteractor.get());
        this.membersInjector.injectMembers(instance);
        return instance;
    }
}
