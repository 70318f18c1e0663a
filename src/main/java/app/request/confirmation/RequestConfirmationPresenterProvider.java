/*
 * Dagger provider that builds a new RequestConfirmationPresenter on every get call, resolving its
 * four dependencies at that moment and then running the members injector on it.
 */
package app.request.confirmation;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.InsuranceRepository;
import app.data.MarketRepository;
import app.data.PatientRepository;
import app.session.SessionManager;

public final class RequestConfirmationPresenterProvider implements Provider {
    public final Provider<InsuranceRepository> insuranceDataProvider;
    public final Provider<MarketRepository> marketDataProvider;
    public final MembersInjector<RequestConfirmationPresenter> injector;
    public final Provider<PatientRepository> patientDataProvider;
    public final Provider<SessionManager> sessionProvider;

    public RequestConfirmationPresenterProvider(MembersInjector<RequestConfirmationPresenter> membersInjector, Provider<SessionManager> sessionProvider, Provider<MarketRepository> marketDataProvider, Provider<InsuranceRepository> insuranceDataProvider, Provider<PatientRepository> patientDataProvider) {
        this.injector = membersInjector;
        this.sessionProvider = sessionProvider;
        this.marketDataProvider = marketDataProvider;
        this.insuranceDataProvider = insuranceDataProvider;
        this.patientDataProvider = patientDataProvider;
    }

    @Override
    public Object get() {
        // Dependencies are resolved fresh per call; a null from any provider fails the presenter's
        // constructor checks before injection runs.
        RequestConfirmationPresenter presenter = new RequestConfirmationPresenter(sessionProvider.get(), marketDataProvider.get(), insuranceDataProvider.get(), patientDataProvider.get());
        // Member injection happens after construction, so injected fields are not yet set inside
        // the constructor.
        injector.injectMembers(presenter);
        return presenter;
    }
}
