package com.velroza.service;

import com.velroza.model.domain.Market;

import h.c.d_2;

import java.util.Arrays;
import java.util.List;

import n.j0.q;
import n.j0.r;

// Mock implementation of MarketService
public class MockMarketService implements MarketService {
    /**
     * The id is ignored. A new Denver market is returned for any marketId.
     */
    @Override
    public d_2<Market> getMarketById(@q("market_id") int marketId) {
        return d_2.m(getDenverMarket());
    }

    /**
     * Arrays.asList gives a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException.
     */
    @Override
    public d_2<List<Market>> getMarkets() {

        List<Market> list = Arrays.asList(getDenverMarket(), getColoradoSpringsMarket());
        return d_2.m(list);
    }

    /**
     * Any postal code yields the Colorado Springs market.
     */
    @Override
    public d_2<Market> getNearestMarket(@r("zip_code") String postalCode) {
        return d_2.m(getColoradoSpringsMarket());
    }

    /**
     * The coordinates are ignored, and the result is always Colorado Springs.
     */
    @Override
    public d_2<Market> getNearestMarket(@r("lng") double longitude, @r("lat") double latitude) {
        return d_2.m(getColoradoSpringsMarket());
    }

    /**
     * A new Market is built per call, so a caller may change the result without affecting later
     * calls.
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
