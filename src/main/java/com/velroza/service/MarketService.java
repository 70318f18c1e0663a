package com.velroza.service;

import com.velroza.model.domain.Market;

import h.c.d_2;

import java.util.List;

import n.j0.e_2;
import n.j0.q;
import n.j0.r;

/**
 * A {@link retrofit.http Retrofit interface} for interacting with the Markets Endpoint of the web application.
 */
public interface MarketService {
    /**
     * Retrieves details for a specific {@link com.velroza.model.domain.Market}.
     *
     * @param marketId A {@code int} representing the unique identifier for the Market resource.
     *
     * @return An observable containing a {@link Market}.
     *
     * @see Market
     * @see ServiceError
     */
    @e_2("/api/markets/{market_id}")
    d_2<Market> getMarketById(@q("market_id") int marketId);

    /**
     * Retrieves a {@link Market Market list}.
     *
     * @return An observable containing a {@link Market List}.
     *
     * @see Market
     * @see ServiceError
     */
    @e_2("/api/markets")
    d_2<List<Market>> getMarkets();

    /**
     * Retrieves a {@link com.velroza.model.domain.Market} nearest to a {@link android.location.Location}.
     *
     * @param latitude  A {@code double} representing the latitude value for a geographic location.
     * @param longitude A {@code double} representing the longitude value for a geographic location.
     *
     * @return An observable containing a {@link Market}.
     *
     * @see Market
     * @see ServiceError
     */
    @e_2("/api/markets/nearest")
    d_2<Market> getNearestMarket(@r("lat") double latitude, @r("lng") double longitude);

    /**
     * Retrieves a {@link com.velroza.model.domain.Market} nearest to a postal code.
     *
     * @param postalCode A {@link String} representing a postal code.
     *
     * @return An observable containing a {@link Market}.
     *
     * @see Market
     * @see ServiceError
     */
    @e_2("/api/markets/nearest")
    d_2<Market> getNearestMarket(@r("zip") String postalCode);
}
