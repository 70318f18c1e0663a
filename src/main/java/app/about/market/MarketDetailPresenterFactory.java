package app.about.market;

import i.a.a;

/**
 * Builds a new MarketDetailPresenter on every get().
 */
public final class MarketDetailPresenterFactory
implements a<MarketDetailPresenter> {
	public final g.a<MarketDetailPresenter> membersInjector;
	
	public MarketDetailPresenterFactory(final g.a<MarketDetailPresenter> membersInjector) {
		this.membersInjector = membersInjector;
	}
	
	@Override
	public MarketDetailPresenter get() {
		final g.a<MarketDetailPresenter> membersInjector = this.membersInjector;
		final MarketDetailPresenter instance = new MarketDetailPresenter();
		// Members are injected before the instance is returned.
		membersInjector.a(instance);
		return instance;
	}
}
