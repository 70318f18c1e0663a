package com.velroza.service;

import h.c.d_2;

import n.j0.e_2;
import n.j0.q;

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
    @e_2("/api/service_areas/zipcode/{zip_code}")
    d_2<Boolean> isServiceAvailable(@q("zip_code") String postalCode);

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
    @e_2("/api/service_areas/zipcode/{zip_code}/client_time/{client_time}")
    d_2<Boolean> isServiceOpen(@q("zip_code") String postalCode, @q(value = "client_time", encoded = false) String timeNowIso);
}
