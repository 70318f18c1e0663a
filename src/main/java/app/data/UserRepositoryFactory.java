/*
 * Builds a new UserRepository on each get() from the session manager, scheduler, user service and
 * auth API providers, in UserRepository's constructor order.
 */
package app.data;

import javax.inject.Provider;

import com.velroza.service.UserService;

import app.data2.AuthApi;
import app.data2.TransformerFactory;
import app.session.SessionManager;

public final class UserRepositoryFactory implements Provider {
    public final Provider<AuthApi> authServiceProvider;
    public final Provider<SessionManager> preferencesProvider;
    public final Provider<TransformerFactory> schedulerProvider;
    public final Provider<UserService> userServiceProvider;

    public UserRepositoryFactory(Provider<SessionManager> preferencesProvider, Provider<TransformerFactory> schedulerProvider, Provider<UserService> userServiceProvider, Provider<AuthApi> authServiceProvider) {
        this.preferencesProvider = preferencesProvider;
        this.schedulerProvider = schedulerProvider;
        this.userServiceProvider = userServiceProvider;
        this.authServiceProvider = authServiceProvider;
    }

    @Override
    public Object get() {
        // Every provider's get() is called for each build, so the repository receives whatever
        // instances the providers hand out at that moment.
        return new UserRepository(this.preferencesProvider.get(), this.schedulerProvider.get(), this.userServiceProvider.get(), this.authServiceProvider.get());
    }
}
