/*
 * Loads the current user and logs in with a token, storing each result in the session manager as
 * it arrives.
 */
package app.data;

import com.velroza.model.domain.User;
import com.velroza.model.domain.UserAuthCredentials;
import com.velroza.service.UserService;

import app.data2.AuthApi;
import app.data2.TransformerFactory;
import app.session.SessionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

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

    /**
     * The user is stored before the retry transformer, so a retried fetch stores every user it
     * receives.
     */
    public Observable<User> getUser(boolean silent) {
        return this.userService.getUser().doOnNext((Consumer<User>) this.preferences::setUser).compose(this.scheduler.transformerWithRetry(silent));
    }

    public Observable<User> fetchAccount(boolean silent) {
        return getUser(silent);
    }

    /**
     * concat subscribes to the user fetch only after the credential stream completes, so the
     * credentials are merged into the session manager first. The result emits the credentials and
     * then the user, on the main thread.
     */
    public Observable<Object> login(String token) {
        Observable<UserAuthCredentials> credentials = this.authService.loginWithToken(token).doOnNext((Consumer<UserAuthCredentials>) this.preferences::mergeAuthCredentials).compose(this.scheduler.transformerWithRetry(false));
        Observable<User> user = getUser(false);
        return Observable.concat(credentials, user).observeOn(AndroidSchedulers.mainThread());
    }
}
