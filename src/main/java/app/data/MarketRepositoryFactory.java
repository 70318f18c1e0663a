package app.data;

import com.velroza.service.MarketService;
import com.velroza.service.ServiceAreaService;

import app.data2.TransformerFactory;
import app.session.SessionManager;

/**
 * Each dependency is pulled from its provider when get is called, not when this factory is built.
 */
public final class MarketRepositoryFactory implements i.a.a {
    public final i.a.a<SessionManager> preferencesProvider;
    public final i.a.a<TransformerFactory> schedulerProvider;
    public final i.a.a<MarketService> marketServiceProvider;
    public final i.a.a<ServiceAreaService> serviceAreaServiceProvider;

    public MarketRepositoryFactory(i.a.a<TransformerFactory> schedulerProvider, i.a.a<ServiceAreaService> serviceAreaServiceProvider, i.a.a<MarketService> marketServiceProvider, i.a.a<SessionManager> preferencesProvider) {
        this.schedulerProvider = schedulerProvider;
        this.serviceAreaServiceProvider = serviceAreaServiceProvider;
        this.marketServiceProvider = marketServiceProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        // Builds a new repository per call in constructor order: scheduler, service area service,
        // market service, then session.
        return new MarketRepository(this.schedulerProvider.get(), this.serviceAreaServiceProvider.get(), this.marketServiceProvider.get(), this.preferencesProvider.get());
    }
}
