/*
 * Creates the ConfigurationService API client from the injected Retrofit instance.
 */
package app.di;

import com.google.android.gms.common.internal.Preconditions;
import com.velroza.service.ConfigurationService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ConfigurationServiceFactory implements Provider<ConfigurationService> {
    public final AppModule module;
    public final Provider<Retrofit> retrofitProvider;

    public ConfigurationServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ConfigurationService get() {
        Retrofit retrofit = retrofitProvider.get();
        // Retrofit.create returns a proxy that turns each annotated interface method into an HTTP
        // call using this Retrofit's base URL, converters, call adapters and client.
        ConfigurationService service = retrofit.create(ConfigurationService.class);
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
