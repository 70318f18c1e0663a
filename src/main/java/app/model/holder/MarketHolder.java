/*
 * Wrapper that carries one Market reference, passed in at construction.
 */
package app.model.holder;

import com.velroza.model.domain.Market;

public class MarketHolder {
    public Market market;

    public MarketHolder(Market market) {
        this.market = market;
    }
}
