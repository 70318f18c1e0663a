package app.request.market;

import app.data.MarketRepository;
import app.session.SessionManager;

import i.a.a;

public final class MarketPresenterFactory implements a<app.request.market.MarketPresenter> {
	public final g.a<MarketPresenter> membersInjector;
	public final a<SessionManager> sessionProvider;
	public final a<MarketRepository> repositoryProvider;

	public MarketPresenterFactory(g.a<MarketPresenter> membersInjector, a<SessionManager> sessionProvider, a<MarketRepository> repositoryProvider) {
		this.membersInjector = membersInjector;
		this.sessionProvider = sessionProvider;
		this.repositoryProvider = repositoryProvider;
	}

	/**
	 * Builds a new presenter on every call from fresh provider values. Its members are injected
	 * before it is returned, so callers never receive an uninjected presenter.
	 */
	@Override
	public app.request.market.MarketPresenter get() {
		MarketPresenter presenter =
						new app.request.market.MarketPresenter(sessionProvider.get(), repositoryProvider.get());
		membersInjector.a(presenter);
		return presenter;
	}
}
