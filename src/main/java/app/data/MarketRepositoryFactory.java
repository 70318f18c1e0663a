/*
 * Builds a new MarketRepository on each get() by pulling the scheduler, the service area service,
 * the market service and the session manager from their providers.
 */
package app.data;

import javax.inject.Provider;

import com.velroza.service.MarketService;
import com.velroza.service.ServiceAreaService;

import app.data2.TransformerFactory;
import app.session.SessionManager;

public final class MarketRepositoryFactory implements Provider {
    public final Provider<SessionManager> preferencesProvider;
    public final Provider<TransformerFactory> schedulerProvider;
    public final Provider<MarketService> marketServiceProvider;
    public final Provider<ServiceAreaService> serviceAreaServiceProvider;

    public MarketRepositoryFactory(Provider<TransformerFactory> schedulerProvider, Provider<ServiceAreaService> serviceAreaServiceProvider, Provider<MarketService> marketServiceProvider, Provider<SessionManager> preferencesProvider) {
        this.schedulerProvider = schedulerProvider;
        this.serviceAreaServiceProvider = serviceAreaServiceProvider;
        this.marketServiceProvider = marketServiceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        // The order here must match MarketRepository's constructor: scheduler, service area
        // service, market service, then session manager.
        return new MarketRepository(this.schedulerProvider.get(), this.serviceAreaServiceProvider.get(), this.marketServiceProvider.get(), this.preferencesProvider.get());
    }
}
