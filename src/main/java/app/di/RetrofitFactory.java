/*
 * Assembles a Retrofit instance from the injected Gson and OkHttpClient, with a configurable base
 * URL, a Gson converter wrapped in ApiConverterFactory and an RxJava2 call adapter.
 */
package app.di;

import javax.inject.Provider;

import app.data2.LogSilencer;
import app.session2.ApiConverterFactory;

import com.google.android.gms.common.internal.Preconditions;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Provider<Retrofit> {
    public final AppModule module;
    public final Provider<Gson> gsonProvider;
    public final Provider<LogSilencer> adapterProvider;
    public final Provider<OkHttpClient> clientProvider;

    public RetrofitFactory(AppModule module, Provider<Gson> gsonProvider, Provider<LogSilencer> adapterProvider, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.adapterProvider = adapterProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Retrofit get() {
        Gson gson = gsonProvider.get();
        adapterProvider.get();
        OkHttpClient client = clientProvider.get();
        Retrofit.Builder builder = new Retrofit.Builder();
        // The system property dispatch.api.url overrides the base URL and the literal default is
        // used when it is unset; baseUrl throws IllegalArgumentException for an unparseable URL or
        // one whose path does not end in a slash.
        builder.baseUrl(System.getProperty("dispatch.api.url", "https://api.service.example"));
        // Retrofit consults converter factories in the order added, so this wrapper around the
        // Gson converter is asked first.
        builder.addConverterFactory(new ApiConverterFactory(GsonConverterFactory.create(gson)));
        // Lets service methods return RxJava 2 types such as Observable, Single or Completable.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Every call then goes through this client's interceptors and timeouts.
        builder.client(client);
        Retrofit retrofit = builder.build();
        Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
        return retrofit;
    }
}
