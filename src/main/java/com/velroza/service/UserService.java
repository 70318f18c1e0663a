package com.velroza.service;

import com.velroza.model.domain.User;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * A {@link retrofit.http Retrofit interface} for interacting with the Users Endpoint of the web application.
 */
public interface UserService {

    /**
     * Retrieves a {@link User}.
     * <p>
     * Makes an HTTP GET request against the path "/api/users/user.json".
     * <p>
     * If the GET succeeds, the response body will contain JSON representation of the {@link User} data. Otherwise, it will contain
     * {@link ServiceError}.
     *
     * @return A {@link User}.
     *
     * @see User
     * @see ServiceError
     */
    @GET("/api/users/user.json")
    Observable<User> getUser();
}
