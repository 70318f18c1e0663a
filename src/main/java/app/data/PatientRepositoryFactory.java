/*
 * Builds a new PatientRepository on each get() call from the session manager, scheduler and
 * patient service providers.
 */
package app.data;

import javax.inject.Provider;

import com.velroza.service.PatientService;

import app.data2.TransformerFactory;
import app.session.SessionManager;

public final class PatientRepositoryFactory implements Provider {
    public final Provider<PatientService> patientServiceProvider;
    public final Provider<SessionManager> preferencesProvider;
    public final Provider<TransformerFactory> schedulerProvider;

    public PatientRepositoryFactory(Provider<SessionManager> preferencesProvider, Provider<TransformerFactory> schedulerProvider, Provider<PatientService> patientServiceProvider) {
        this.preferencesProvider = preferencesProvider;
        this.schedulerProvider = schedulerProvider;
        this.patientServiceProvider = patientServiceProvider;
    }

    @Override
    public Object get() {
        // Arguments follow PatientRepository's constructor order, which puts the session manager
        // first, unlike CareRequestRepository and MarketRepository.
        return new PatientRepository(this.preferencesProvider.get(), this.schedulerProvider.get(), this.patientServiceProvider.get());
    }
}
