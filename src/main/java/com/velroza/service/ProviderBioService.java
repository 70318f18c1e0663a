package com.velroza.service;

import com.velroza.model.domain.ProviderBio;

import h.c.d_2;

import java.util.List;

import n.j0.e_2;
import n.j0.q;

/**
 * A {@link retrofit.http Retrofit interface} for interacting with the Profile Endpoint.
 */

public interface ProviderBioService {

    /**
     * Unlike the other services, this path has no /api prefix. Ids go in as one string joined by
     * commas, e.g. "12,34,56".
     */
    @e_2("/profiles/{commaDelimitedProviderIds}")
    d_2<List<ProviderBio>> getProviderBios(@q("commaDelimitedProviderIds") String commaDelimitedProviderIds);
}
