/*
 * Screen contract. MarketPresenter's error handling ends by calling finish().
 */
package app.request.market;

import com.velroza.model.domain.Market;
import app.ui.PresenterView;

import java.util.List;

public interface MarketView extends PresenterView {

  void showMarkets(List<Market> markets);

  void finish();

}
