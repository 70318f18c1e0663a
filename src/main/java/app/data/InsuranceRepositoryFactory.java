package app.data;

import com.velroza.service.InsuranceService;

import app.data2.TransformerFactory;

public final class InsuranceRepositoryFactory implements i.a.a {
    public final i.a.a<InsuranceService> insuranceServiceProvider;
    public final i.a.a<TransformerFactory> schedulerProvider;

    public InsuranceRepositoryFactory(i.a.a<TransformerFactory> schedulerProvider, i.a.a<InsuranceService> insuranceServiceProvider) {
        this.schedulerProvider = schedulerProvider;
        this.insuranceServiceProvider = insuranceServiceProvider;
    }

    @Override
    public Object get() {
        // Builds a new repository on every call, with the scheduler first and then the insurance
        // service, matching the constructor order.
        return new InsuranceRepository(this.schedulerProvider.get(), this.insuranceServiceProvider.get());
    }
}
