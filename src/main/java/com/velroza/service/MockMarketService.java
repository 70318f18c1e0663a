/*
 * Answers MarketService calls with markets built in memory, without any request. Each call builds
 * fresh Market objects and emits one value through Observable.just. Arguments are ignored, so a
 * lookup by id always gives Denver and both nearest lookups give Colorado Springs.
 */
package com.velroza.service;

import com.velroza.model.domain.Market;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.List;

import retrofit2.http.Path;
import retrofit2.http.Query;

// Mock implementation of MarketService
public class MockMarketService implements MarketService {
    @Override
    public Observable<Market> getMarketById(@Path("market_id") int marketId) {
        return Observable.just(getDenverMarket());
    }

    @Override
    public Observable<List<Market>> getMarkets() {

        // Arrays.asList gives a fixed-size list, so adding to or removing from it throws.
        List<Market> list = Arrays.asList(getDenverMarket(), getColoradoSpringsMarket());
        return Observable.just(list);
    }

    @Override
    public Observable<Market> getNearestMarket(@Query("zip_code") String postalCode) {
        return Observable.just(getColoradoSpringsMarket());
    }

    @Override
    public Observable<Market> getNearestMarket(@Query("lng") double longitude, @Query("lat") double latitude) {
        return Observable.just(getColoradoSpringsMarket());
    }

    /**
     * Only city, state, name and contactEmail are set; other Market fields keep their defaults.
     */
    public final Market getDenverMarket() {
        Market denverMarket = new Market();
        denverMarket.city = "Denver";
        denverMarket.state = "CO";
        denverMarket.name = "Denver, CO";
        denverMarket.contactEmail = "help@care-provider.example";
        return denverMarket;
    }

    public final Market getColoradoSpringsMarket() {
        Market coSpringsMarket = new Market();
        coSpringsMarket.city = "Colorado Springs";
        coSpringsMarket.state = "CO";
        coSpringsMarket.name = " Co Springs, CO";
        coSpringsMarket.contactEmail = "help@care-provider.example";
        return coSpringsMarket;
    }
}
