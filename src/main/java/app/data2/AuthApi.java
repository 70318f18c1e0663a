package app.data2;

import com.velroza.model.domain.NewUser;
import com.velroza.model.domain.UserAuthCredentials;
import com.velroza.model.domain.UserCredentials;

import h.c.d_2;

/**
 * Authentication calls by token, credentials or new-user registration, each giving
 * UserAuthCredentials wrapped in d_2.
 */
public interface AuthApi
{
    d_2<UserAuthCredentials> loginWithToken(String token);

    d_2<UserAuthCredentials> login(UserCredentials credentials);

    d_2<UserAuthCredentials> register(NewUser user);
}
