/*
 * Creates the ProviderBioService API client from the injected Retrofit instance.
 */
package app.di;

import com.google.android.gms.common.internal.Preconditions;
import com.velroza.service.ProviderBioService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProviderBioServiceFactory implements Provider<ProviderBioService> {
    public final AppModule module;
    public final Provider<Retrofit> retrofitProvider;

    public ProviderBioServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ProviderBioService get() {
        Retrofit retrofit = retrofitProvider.get();
        // The Retrofit provider is queried on every get(), so the service is bound to whichever
        // Retrofit instance that provider returns at that moment.
        ProviderBioService service = retrofit.create(ProviderBioService.class);
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
