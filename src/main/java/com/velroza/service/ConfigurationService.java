package com.velroza.service;

import com.velroza.model.domain.VersionInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * A {@link retrofit.http Retrofit interface} for interacting with the Version Info Endpoint of the web application.
 */
public interface ConfigurationService {
    /**
     * Retrieves a {@link VersionInfo}
     * <p>
     * Makes an HTTP GET request against the path "/api/client_version/mobile_android".
     * <p>
     * If the GET succeeds, the response body will contain a JSON representation of {@link VersionInfo} data. Otherwise, it will contain
     * {@link ServiceError}.
     *
     * @return A {@link VersionInfo}.
     *
     * @see VersionInfo
     * @see ServiceError
     */
    @GET("/api/client_version/mobile_android")
    Observable<VersionInfo> getVersionInfo();
}
