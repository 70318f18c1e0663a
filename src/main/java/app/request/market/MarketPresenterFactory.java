/*
 * Builds a new MarketPresenter each time get() is called. It takes one SessionManager and one
 * MarketRepository from the providers, passes them to the constructor, then runs the members
 * injector on the result.
 */
package app.request.market;

import dagger.MembersInjector;

import app.data.MarketRepository;
import app.session.SessionManager;

import javax.inject.Provider;

public final class MarketPresenterFactory implements Provider<app.request.market.MarketPresenter> {
	public final MembersInjector<MarketPresenter> membersInjector;
	public final Provider<SessionManager> sessionProvider;
	public final Provider<MarketRepository> repositoryProvider;

	public MarketPresenterFactory(MembersInjector<MarketPresenter> membersInjector, Provider<SessionManager> sessionProvider, Provider<MarketRepository> repositoryProvider) {
		this.membersInjector = membersInjector;
		this.sessionProvider = sessionProvider;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public app.request.market.MarketPresenter get() {
		MarketPresenter presenter =
						new app.request.market.MarketPresenter(sessionProvider.get(), repositoryProvider.get());
		// Members injection runs after construction, so any injected fields are set on an object
		// that already holds its session and repository.
		membersInjector.injectMembers(presenter);
		return presenter;
	}
}
