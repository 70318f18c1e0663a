package app.request.confirmation;

import app.data.InsuranceRepository;
import app.data.MarketRepository;
import app.data.PatientRepository;
import app.session.SessionManager;

public final class RequestConfirmationPresenterProvider implements i.a.a {
    public final i.a.a<InsuranceRepository> insuranceDataProvider;
    public final i.a.a<MarketRepository> marketDataProvider;
    public final g.a<RequestConfirmationPresenter> injector;
    public final i.a.a<PatientRepository> patientDataProvider;
    public final i.a.a<SessionManager> sessionProvider;

    public RequestConfirmationPresenterProvider(g.a<RequestConfirmationPresenter> membersInjector, i.a.a<SessionManager> sessionProvider, i.a.a<MarketRepository> marketDataProvider, i.a.a<InsuranceRepository> insuranceDataProvider, i.a.a<PatientRepository> patientDataProvider) {
        this.injector = membersInjector;
        this.sessionProvider = sessionProvider;
        this.marketDataProvider = marketDataProvider;
        this.insuranceDataProvider = insuranceDataProvider;
        this.patientDataProvider = patientDataProvider;
    }

    @Override
    public Object get() {
        // Builds a fresh presenter on each get(), resolving all four dependencies every time. The
        // constructor throws if any of them resolves to null. Member injection runs after
        // construction and before return.
        RequestConfirmationPresenter presenter = new RequestConfirmationPresenter(sessionProvider.get(), marketDataProvider.get(), insuranceDataProvider.get(), patientDataProvider.get());
        injector.a(presenter);
        return presenter;
    }
}
