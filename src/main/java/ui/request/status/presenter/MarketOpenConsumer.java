/*
 * Handles a Boolean open-hours answer for NewCareRequestStatusPresenter. When the location is
 * closed, it shows a received message and the next opening time. When open, it does nothing.
 */
package ui.request.status.presenter;

import com.velroza.model.domain.Market;

import io.reactivex.functions.Consumer;

public final class MarketOpenConsumer<T> implements Consumer<Boolean> {
    public final NewCareRequestStatusPresenter presenter;

    public MarketOpenConsumer(NewCareRequestStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean locationOpen) {
        if (!locationOpen) {
            this.presenter.view.showStatusMessage("Request Received");
            Market nextMarket = this.presenter.session.getNearestMarket();

            // The label is a plain concatenation: if getNextDayOpenTime() returns "8am", the view
            // gets "We open at 8am".
            String nextMarketOpen = "We open at " + nextMarket.getNextDayOpenTime();
            this.presenter.view.showMarketClosedTime(nextMarketOpen);
        }
    }
}
