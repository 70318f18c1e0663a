/*
 * Creates the MarketService API client by having the injected Retrofit instance implement the
 * interface.
 */
package app.di;

import com.google.android.gms.common.internal.Preconditions;
import com.velroza.service.MarketService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MarketServiceFactory implements Provider<MarketService> {
    public final AppModule module;
    public final Provider<Retrofit> retrofitProvider;

    public MarketServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public MarketService get() {
        Retrofit retrofit = retrofitProvider.get();
        // Calls on the returned proxy are built from the interface's annotations and run through
        // the Retrofit instance's converters, call adapter and client.
        MarketService service = retrofit.create(MarketService.class);
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
