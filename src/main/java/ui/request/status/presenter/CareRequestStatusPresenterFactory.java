/*
 * Builds CareRequestStatusPresenter instances. Each get() resolves the four constructor
 * dependencies from their providers, constructs a new presenter, runs the members injector on it,
 * and only then returns it. Injection has to follow construction because the injector works on an
 * existing object.
 */
package ui.request.status.presenter;

import dagger.MembersInjector;

import app.data.MarketRepository;
import app.data2.TransformerFactory;
import app.session.SessionManager;
import com.velroza.service.InsuranceService;

import javax.inject.Provider;

public final class CareRequestStatusPresenterFactory implements Provider<CareRequestStatusPresenter> {
    public final MembersInjector<CareRequestStatusPresenter> membersInjector;
    public final Provider<SessionManager> session;
    public final Provider<InsuranceService> insuranceService;
    public final Provider<TransformerFactory> schedulers;
    public final Provider<MarketRepository> marketDataInteractor;

    public CareRequestStatusPresenterFactory(MembersInjector<CareRequestStatusPresenter> membersInjector,
                                             Provider<SessionManager> session,
                                             Provider<InsuranceService> insuranceService,
                                             Provider<TransformerFactory> schedulers,
                                             Provider<MarketRepository> marketDataInteractor) {
        super();
        this.membersInjector = membersInjector;
        this.session = session;
        this.insuranceService = insuranceService;
        this.schedulers = schedulers;
        this.marketDataInteractor = marketDataInteractor;
    }

    @Override
    public final CareRequestStatusPresenter get() {
        // The providers are resolved on every call and nothing is cached. Two calls therefore
        // yield two presenters, which share dependencies only where the providers return the same
        // objects.
        CareRequestStatusPresenter instance = new CareRequestStatusPresenter(session.get(), insuranceService.get(), schedulers.get(), marketDataInteractor.get());
        this.membersInjector.injectMembers(instance);
        return instance;
    }
}
