/*
 * Supplies fresh NewRequestPresenter instances for dependency injection. get pulls the session
 * manager, care request repository and market repository from their providers, passes them to the
 * constructor, and then runs the members injector on the new object. Because members are injected
 * only after construction, the constructor cannot rely on them.
 */
package app.request.create;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.CareRequestRepository;
import app.data.MarketRepository;
import app.session.SessionManager;

public final class NewRequestPresenterFactory implements Provider {
    public final MembersInjector<NewRequestPresenter> membersInjector;
    public final Provider<CareRequestRepository> careRequestRepositoryProvider;
    public final Provider<MarketRepository> marketRepositoryProvider;
    public final Provider<SessionManager> sessionProvider;

    public NewRequestPresenterFactory(MembersInjector<NewRequestPresenter> membersInjector, Provider<SessionManager> sessionProvider, Provider<CareRequestRepository> careRequestRepositoryProvider, Provider<MarketRepository> marketRepositoryProvider) {
        this.membersInjector = membersInjector;
        this.sessionProvider = sessionProvider;
        this.careRequestRepositoryProvider = careRequestRepositoryProvider;
        this.marketRepositoryProvider = marketRepositoryProvider;
    }

    /**
     * Each call builds a new presenter and passes it to membersInjector before returning it.
     */
    @Override
    public Object get() {
        MembersInjector<NewRequestPresenter> injector = this.membersInjector;
        // Each provider's get runs on every call, so whether the repositories are shared across
        // presenters depends on how those providers are scoped.
        NewRequestPresenter newRequestPresenter = new NewRequestPresenter(this.sessionProvider.get(), this.careRequestRepositoryProvider.get(), this.marketRepositoryProvider.get());
        injector.injectMembers(newRequestPresenter);
        return newRequestPresenter;
    }
}
