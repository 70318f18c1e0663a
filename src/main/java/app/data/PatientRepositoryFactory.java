package app.data;

import com.velroza.service.PatientService;

import app.data2.TransformerFactory;
import app.session.SessionManager;

public final class PatientRepositoryFactory implements i.a.a {
    public final i.a.a<PatientService> patientServiceProvider;
    public final i.a.a<SessionManager> preferencesProvider;
    public final i.a.a<TransformerFactory> schedulerProvider;

    public PatientRepositoryFactory(i.a.a<SessionManager> preferencesProvider, i.a.a<TransformerFactory> schedulerProvider, i.a.a<PatientService> patientServiceProvider) {
        this.preferencesProvider = preferencesProvider;
        this.schedulerProvider = schedulerProvider;
        this.patientServiceProvider = patientServiceProvider;
    }

    @Override
    public Object get() {
        // Builds a new repository per call in constructor order: session, scheduler, then patient
        // service.
        return new PatientRepository(this.preferencesProvider.get(), this.schedulerProvider.get(), this.patientServiceProvider.get());
    }
}
