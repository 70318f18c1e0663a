/*
 * Creates the InsuranceService API client, whose calls share the injected Retrofit's base URL,
 * converters, call adapters and HTTP client.
 */
package app.di;

import com.google.android.gms.common.internal.Preconditions;
import com.velroza.service.InsuranceService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InsuranceServiceFactory implements Provider<InsuranceService> {
    public final AppModule module;
    public final Provider<Retrofit> retrofitProvider;

    public InsuranceServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public InsuranceService get() {
        Retrofit retrofit = retrofitProvider.get();
        // Retrofit.create throws IllegalArgumentException if the given type is not an interface.
        InsuranceService service = retrofit.create(InsuranceService.class);
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
