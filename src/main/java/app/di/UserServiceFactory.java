/*
 * Creates the UserService API client from the injected Retrofit instance.
 */
package app.di;

import com.google.android.gms.common.internal.Preconditions;
import com.velroza.service.UserService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserServiceFactory implements Provider<UserService> {
    public final AppModule module;
    public final Provider<Retrofit> retrofitProvider;

    public UserServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public UserService get() {
        Retrofit retrofit = retrofitProvider.get();
        // A new proxy is created on each get() call and shares the Retrofit instance's converters
        // and client.
        UserService service = retrofit.create(UserService.class);
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
