/*
 * Builds a new InsuranceRepository on every get() call from the TransformerFactory and
 * InsuranceService providers.
 */
package app.data;

import javax.inject.Provider;

import com.velroza.service.InsuranceService;

import app.data2.TransformerFactory;

public final class InsuranceRepositoryFactory implements Provider {
    public final Provider<InsuranceService> insuranceServiceProvider;
    public final Provider<TransformerFactory> schedulerProvider;

    public InsuranceRepositoryFactory(Provider<TransformerFactory> schedulerProvider, Provider<InsuranceService> insuranceServiceProvider) {
        this.schedulerProvider = schedulerProvider;
        this.insuranceServiceProvider = insuranceServiceProvider;
    }

    @Override
    public Object get() {
        // Both providers are read on each call, in the order the constructor takes them.
        return new InsuranceRepository(this.schedulerProvider.get(), this.insuranceServiceProvider.get());
    }
}
