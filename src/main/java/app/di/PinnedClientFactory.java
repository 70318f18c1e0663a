/*
 * Builds an OkHttpClient that pins one certificate public key for hosts matching a wildcard
 * pattern and adds the injected request and logging interceptors with 60-second timeouts. Each
 * get() call creates a new pinner, builder and client.
 */
package app.di;

import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

public final class PinnedClientFactory implements Provider<OkHttpClient> {
    public final AppModule module;
    public final Provider<Interceptor> interceptorProvider;
    public final Provider<HttpLoggingInterceptor> loggingProvider;

    public PinnedClientFactory(AppModule module, Provider<Interceptor> interceptorProvider, Provider<HttpLoggingInterceptor> loggingProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
        this.loggingProvider = loggingProvider;
    }

    @Override
    public OkHttpClient get() {
        Interceptor interceptor = interceptorProvider.get();
        HttpLoggingInterceptor logging = loggingProvider.get();
        // OkHttp's single wildcard matches exactly one label in front of the suffix, not the bare
        // suffix or deeper names; a TLS connection to a matching host fails with
        // SSLPeerUnverifiedException unless its chain holds a key whose SHA-256 hash equals the
        // pin, while other hosts are not pinned.
        CertificatePinner pinner = new CertificatePinner.Builder()
                .add("*.service.example", "sha256/Zz16VLzn6gB2fVTIIn+O3m5jMkEY2H2Ob83whazq1QM=")
                .build();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.certificatePinner(pinner);
        // Added in this order, the first interceptor handles each request before the logging
        // interceptor sees it.
        builder.addInterceptor(interceptor);
        builder.addInterceptor(logging);
        // 60 second timeouts
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }
}
