/*
 * A single stateless instance whose accept takes an emitted value and discards it.
 */
package app.request.map;

import com.velroza.model.domain.Market;

import io.reactivex.functions.Consumer;

/** Ignores an emitted market. */
public final class MarketNoopConsumer4 implements Consumer {
    public static final MarketNoopConsumer4 INSTANCE = new MarketNoopConsumer4();

    private MarketNoopConsumer4() {
    }

    @Override
    public final void accept(Object obj) {
        // A value that is not a Market fails this cast with ClassCastException; null passes.
        Market market = (Market) obj;
    }
}
