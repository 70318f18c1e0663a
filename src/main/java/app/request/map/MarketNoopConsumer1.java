/*
 * A single stateless instance whose accept takes an emitted value and discards it.
 */
package app.request.map;

import com.velroza.model.domain.Market;

import io.reactivex.functions.Consumer;

/** Ignores an emitted market. */
public final class MarketNoopConsumer1 implements Consumer {
    public static final MarketNoopConsumer1 INSTANCE = new MarketNoopConsumer1();

    private MarketNoopConsumer1() {
    }

    @Override
    public final void accept(Object obj) {
        // A value that is not a Market fails this cast with ClassCastException; null passes.
        Market market = (Market) obj;
    }
}
