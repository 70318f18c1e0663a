/*
 * View type for MarketDetailPresenter; it adds nothing to PresenterView.
 */
package app.about.market;

import app.ui.PresenterView;

public interface MarketDetailView
extends PresenterView {
}
