package ui.request.status.presenter;

import app.data.MarketRepository;
import app.data2.TransformerFactory;
import app.session.SessionManager;
import com.velroza.service.InsuranceService;

import i.a.a;

/**
 * Each get() builds a new presenter from freshly resolved dependencies, then applies
 * membersInjector to it.
 */
public final class CareRequestStatusPresenterFactory implements a<CareRequestStatusPresenter> {
    public final g.a<CareRequestStatusPresenter> membersInjector;
    public final a<SessionManager> session;
    public final a<InsuranceService> insuranceService;
    public final a<TransformerFactory> schedulers;
    public final a<MarketRepository> marketDataInteractor;

    public CareRequestStatusPresenterFactory(g.a<CareRequestStatusPresenter> membersInjector,
                                             a<SessionManager> session,
                                             a<InsuranceService> insuranceService,
                                             a<TransformerFactory> schedulers,
                                             a<MarketRepository> marketDataInteractor) {
        super();
        this.membersInjector = membersInjector;
        this.session = session;
        this.insuranceService = insuranceService;
        this.schedulers = schedulers;
        this.marketDataInteractor = marketDataInteractor;
    }

    @Override
    public final CareRequestStatusPresenter get() {
        CareRequestStatusPresenter instance = new CareRequestStatusPresenter(session.get(), insuranceService.get(), schedulers.get(), marketDataInteractor.get());
        // Member injection runs after construction and before the instance is returned, so callers
        // never see a half-injected presenter.
        this.membersInjector.a(instance);
        return instance;
    }
}
