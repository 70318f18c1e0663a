package app.request.market;

import app.data.MarketRepository;
import com.velroza.model.domain.Market;
import app.session.SessionManager;
import app.ui.Presenter;

public class MarketPresenter extends Presenter<MarketView> {

  public SessionManager session;
  public MarketRepository repository;

  public MarketPresenter(SessionManager session, MarketRepository repository) {
    super(MarketView.class);
    this.session = session;
    this.repository = repository;
  }

  /**
   * The error itself is never inspected. Either way a market stays stored in the session and the
   * view finishes. getNearestMarket must not return null, because its id is read directly.
   */
  public final void handleError(Throwable error) {
    onError(error);
  }

  public final void onError(Throwable error) {
    Market currentMarket = session.getNearestMarket();
    // No stored market yet: fall back to the default one.
    if (currentMarket.id == null) {
      session.setNearestMarket(Market.defaultMarket());
      view.finish();
    } else {
      // The current market is valid, keep it, and finish.
      session.setNearestMarket(currentMarket);
      view.finish();
    }
  }
}
