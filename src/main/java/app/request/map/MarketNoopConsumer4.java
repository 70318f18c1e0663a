package app.request.map;

import com.velroza.model.domain.Market;

import h.c.n.c_2;

/** Ignores an emitted market. */
public final class MarketNoopConsumer4 implements c_2 {
    /**
     * One shared instance; the cast below throws ClassCastException for non-Market values.
     */
    public static final MarketNoopConsumer4 INSTANCE = new MarketNoopConsumer4();

    private MarketNoopConsumer4() {
    }

    @Override
    public final void a(Object obj) {
        Market market = (Market) obj;
    }
}
