package app.data;

import com.velroza.service.UserService;

import app.data2.AuthApi;
import app.data2.TransformerFactory;
import app.session.SessionManager;

public final class UserRepositoryFactory implements i.a.a {
    public final i.a.a<AuthApi> authServiceProvider;
    public final i.a.a<SessionManager> preferencesProvider;
    public final i.a.a<TransformerFactory> schedulerProvider;
    public final i.a.a<UserService> userServiceProvider;

    public UserRepositoryFactory(i.a.a<SessionManager> preferencesProvider, i.a.a<TransformerFactory> schedulerProvider, i.a.a<UserService> userServiceProvider, i.a.a<AuthApi> authServiceProvider) {
        this.preferencesProvider = preferencesProvider;
        this.schedulerProvider = schedulerProvider;
        this.userServiceProvider = userServiceProvider;
        this.authServiceProvider = authServiceProvider;
    }

    @Override
    public Object get() {
        // Builds a new repository per call in constructor order: session, scheduler, user service,
        // then auth service.
        return new UserRepository(this.preferencesProvider.get(), this.schedulerProvider.get(), this.userServiceProvider.get(), this.authServiceProvider.get());
    }
}
