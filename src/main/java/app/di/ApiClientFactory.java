/*
 * Builds an OkHttpClient from two injected interceptors, a request interceptor and an
 * HttpLoggingInterceptor, with 60-second connect, read and write timeouts. Each get() call
 * resolves both providers and returns a newly built client.
 */
package app.di;

import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiClientFactory implements Provider<OkHttpClient> {
    public final AppModule module;
    public final Provider<Interceptor> interceptorProvider;
    public final Provider<HttpLoggingInterceptor> loggingProvider;

    public ApiClientFactory(AppModule module, Provider<Interceptor> interceptorProvider, Provider<HttpLoggingInterceptor> loggingProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
        this.loggingProvider = loggingProvider;
    }

    @Override
    public OkHttpClient get() {
        Interceptor interceptor = interceptorProvider.get();
        HttpLoggingInterceptor logging = loggingProvider.get();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs interceptors in the order they are added, so the logging interceptor sees
        // each request only after the first interceptor has handled it.
        builder.addInterceptor(interceptor);
        builder.addInterceptor(logging);
        // 60 second timeouts
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        // A null client would throw NullPointerException with this message.
        Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }
}
