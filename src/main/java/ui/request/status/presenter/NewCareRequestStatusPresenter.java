/*
 * Holds the session and market repository for the new request-status screen and defines no methods
 * of its own. MarketOpenConsumer and NewStatusPresenterErrorConsumer read its session and view
 * fields directly.
 */
package ui.request.status.presenter;

import app.data.MarketRepository;
import app.session.SessionManager;
import app.ui.Presenter;

public final class NewCareRequestStatusPresenter extends Presenter<NewCareRequestStatusView> {

    public final SessionManager session;
    public final MarketRepository marketDataInteractor;

    public NewCareRequestStatusPresenter(SessionManager session, MarketRepository marketDataInteractor) {
        super(NewCareRequestStatusView.class);
        this.session = session;
        this.marketDataInteractor = marketDataInteractor;
    }
}
