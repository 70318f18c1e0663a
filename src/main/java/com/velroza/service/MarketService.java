package com.velroza.service;

import com.velroza.model.domain.Market;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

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
    @GET("/api/markets/{market_id}")
    Observable<Market> getMarketById(@Path("market_id") int marketId);

    /**
     * Retrieves a {@link Market Market list}.
     *
     * @return An observable containing a {@link Market List}.
     *
     * @see Market
     * @see ServiceError
     */
    @GET("/api/markets")
    Observable<List<Market>> getMarkets();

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
    @GET("/api/markets/nearest")
    Observable<Market> getNearestMarket(@Query("lat") double latitude, @Query("lng") double longitude);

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
    @GET("/api/markets/nearest")
    Observable<Market> getNearestMarket(@Query("zip") String postalCode);
}
