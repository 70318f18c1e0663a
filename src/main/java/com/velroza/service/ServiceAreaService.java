package com.velroza.service;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Both calls take the zip as text, so leading zeros are preserved, e.g. "02134".
 */
public interface ServiceAreaService {

    /**
     * Checks whether api service region is in the market area for selected zip code
     * <p>
     * Makes an HTTP GET request against the path "/api/service_areas/zipcode/{zip_code}". A valid string postal code must be used as a parameter
     * <p>
     * If the GET succeeds, the response body will be a {@code boolean} with value true or false. Otherwise, it will contain {@link
     * ServiceError}.
     *
     * @param postalCode A {@link String} containing a zip code
     *
     * @return An {@link Boolean}.
     *
     * @see ServiceError
     */
    @GET("/api/service_areas/zipcode/{zip_code}")
    Observable<Boolean> isServiceAvailable(@Path("zip_code") String postalCode);

    /**
     * Checks whether api service region is currently in office hours for selected zip code
     * <p>
     * Makes an HTTP GET request against the path "/api/service_areas/zipcode/{zip_code}/client_time/{client_time}". A valid string postal code
     * must be used as a parameter
     * <p>
     * If the GET succeeds, the response body will be a {@code boolean} with value true or false. Otherwise, it will contain {@link
     * ServiceError}.
     *
     * @param postalCode A {@link String} containing a zip code
     *
     * @return An {@link Boolean}.
     *
     * @see ServiceError
     */
    @GET("/api/service_areas/zipcode/{zip_code}/client_time/{client_time}")
    Observable<Boolean> isServiceOpen(@Path("zip_code") String postalCode, @Path(value = "client_time", encoded = false) String timeNowIso);
}
