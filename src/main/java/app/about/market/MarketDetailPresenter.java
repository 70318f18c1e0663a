/*
 * A presenter for MarketDetailView with no state of its own.
 */
package app.about.market;

import app.ui.Presenter;

public class MarketDetailPresenter
extends Presenter<MarketDetailView> {
	public MarketDetailPresenter() {
		super(MarketDetailView.class);
	}
}
