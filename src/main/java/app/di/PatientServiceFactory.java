/*
 * Supplies PatientService by asking the injected Retrofit to implement the interface.
 */
package app.di;

import com.google.android.gms.common.internal.Preconditions;
import com.velroza.service.PatientService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PatientServiceFactory implements Provider<PatientService> {
    public final AppModule module;
    public final Provider<Retrofit> retrofitProvider;

    public PatientServiceFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public PatientService get() {
        Retrofit retrofit = retrofitProvider.get();
        // Retrofit checks the annotations of each interface method when that method is first
        // called, so a badly declared method fails at call time, not here.
        PatientService service = retrofit.create(PatientService.class);
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
