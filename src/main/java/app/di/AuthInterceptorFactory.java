/*
 * Wraps AppModule.interceptRequest in an OkHttp Interceptor, passing it the session manager and
 * log silencer from the injected providers.
 */
package app.di;

import app.data2.LogSilencer;
import app.session.SessionManager;

import com.google.android.gms.common.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class AuthInterceptorFactory implements Provider<Interceptor> {
    public final AppModule module;
    public final Provider<SessionManager> tokenProvider;
    public final Provider<LogSilencer> storeProvider;

    public AuthInterceptorFactory(AppModule module, Provider<SessionManager> tokenProvider, Provider<LogSilencer> storeProvider) {
        this.module = module;
        this.tokenProvider = tokenProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Interceptor get() {
        // Both dependencies are resolved once per get() call and captured by the lambda, so a
        // given interceptor uses the same session and silencer instances for every request it
        // handles.
        SessionManager session = tokenProvider.get();
        LogSilencer silencer = storeProvider.get();
        Interceptor interceptor = chain -> AppModule.interceptRequest(session, silencer, chain);
        Preconditions.checkNotNull(interceptor, "Cannot return null from a non-@Nullable @Provides method");
        return interceptor;
    }
}
