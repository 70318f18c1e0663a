/*
 * Supplies a new HttpLoggingInterceptor with logging switched off.
 */
package app.di;

import com.google.android.gms.common.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Provider<HttpLoggingInterceptor> {
    public final AppModule module;

    public LoggingInterceptorFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public HttpLoggingInterceptor get() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At Level.NONE the interceptor passes requests and responses through without writing
        // anything; BASIC, HEADERS or BODY turn on progressively more output.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        Preconditions.checkNotNull(logging, "Cannot return null from a non-@Nullable @Provides method");
        return logging;
    }
}
