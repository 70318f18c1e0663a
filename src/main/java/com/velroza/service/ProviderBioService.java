package com.velroza.service;

import com.velroza.model.domain.ProviderBio;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * A {@link retrofit.http Retrofit interface} for interacting with the Profile Endpoint.
 */

public interface ProviderBioService {

    /**
     * Unlike the other services, this path has no /api prefix. Ids go in as one string joined by
     * commas, e.g. "12,34,56".
     */
    @GET("/profiles/{commaDelimitedProviderIds}")
    Observable<List<ProviderBio>> getProviderBios(@Path("commaDelimitedProviderIds") String commaDelimitedProviderIds);
}
