/*
 * Implements AuthApi by turning each call into a POST on a Retrofit proxy created once in the
 * constructor. Token refresh, sign-in and registration each map to one endpoint, and all three
 * answer UserAuthCredentials as an Observable.
 */
package app.data2;

import com.velroza.model.domain.NewUser;
import com.velroza.model.domain.UserAuthCredentials;
import com.velroza.model.domain.UserCredentials;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * AuthApi over the backend's sign-in endpoints. Each call answers the new credentials.
 */
public class RetrofitAuthApi implements AuthApi {

    /** The sign-in endpoints, as Retrofit calls them. */
    public interface Endpoints {
        /**
         * The leading slash makes Retrofit resolve each path against the base URL's host root,
         * dropping any path segment the base URL has.
         */
        @POST("/api/users/sign_in")
        Observable<UserAuthCredentials> signIn(@Body UserCredentials credentials);

        @POST("/api/users")
        Observable<UserAuthCredentials> signUp(@Body Map<String, Object> user);

        @POST("/api/users/refresh")
        Observable<UserAuthCredentials> refresh(@Body Map<String, String> refreshToken);
    }

    public final Endpoints endpoints;

    public RetrofitAuthApi(Retrofit retrofit) {
        this.endpoints = retrofit.create(Endpoints.class);
    }

    @Override
    public Observable<UserAuthCredentials> loginWithToken(String token) {
        // Sends a body with the single key refresh_token; the map is immutable.
        return endpoints.refresh(Collections.singletonMap("refresh_token", token));
    }

    @Override
    public Observable<UserAuthCredentials> login(UserCredentials credentials) {
        return endpoints.signIn(credentials);
    }

    /**
     * Sends the email and password with the name and phone nested under "user_metadata".
     */
    @Override
    public Observable<UserAuthCredentials> register(NewUser user) {
        Map<String, Object> params = user.getParamsMap();
        // put replaces any email or password keys getParamsMap already held.
        params.put("email", user.email);
        params.put("password", user.password);
        return endpoints.signUp(params);
    }
}
