package app.data;

import com.velroza.model.domain.User;
import com.velroza.model.domain.UserAuthCredentials;
import com.velroza.service.UserService;

import app.data2.AuthApi;
import app.data2.TransformerFactory;
import app.session.SessionManager;

import h.c.d_2;
import h.c.n.c_2;

public class UserRepository {
    public AuthApi authService;
    public SessionManager preferences;
    public TransformerFactory scheduler;
    public UserService userService;

    public UserRepository(SessionManager preferences, TransformerFactory scheduler, UserService userService, AuthApi authService) {
        this.preferences = preferences;
        this.scheduler = scheduler;
        this.userService = userService;
        this.authService = authService;
    }

    public d_2<User> getUser(boolean silent) {
        // Every fetched user is saved to the session. The silent flag is passed on to the
        // transformer.
        return this.userService.getUser().i((c_2<User>) this.preferences::setUser, h.c.o.b.a.d, h.c.o.b.a.c, h.c.o.b.a.c).d(this.scheduler.transformer(silent));
    }

    public d_2<Object> login(String token) {
        // Credentials are stored through saveCredentials as they pass through, using the
        // non-silent transformer.
        d_2<UserAuthCredentials> credentials = this.authService.loginWithToken(token).i((c_2<UserAuthCredentials>) this.preferences::saveCredentials, h.c.o.b.a.d, h.c.o.b.a.c, h.c.o.b.a.c).d(this.scheduler.transformer(false));
        d_2<User> user = getUser(false);
        // The result is typed Object because it combines the credentials stream and the user
        // stream.
        return d_2.f(credentials, user).o(h.c.l.b.a.a());
    }
}
