package app.data2;

import com.velroza.model.domain.NewUser;
import com.velroza.model.domain.UserAuthCredentials;
import com.velroza.model.domain.UserCredentials;

import io.reactivex.Observable;

/**
 * Authentication calls by token, credentials or new-user registration, each giving
 * UserAuthCredentials wrapped in an Observable.
 */
public interface AuthApi
{
    Observable<UserAuthCredentials> loginWithToken(String token);

    Observable<UserAuthCredentials> login(UserCredentials credentials);

    Observable<UserAuthCredentials> register(NewUser user);
}
