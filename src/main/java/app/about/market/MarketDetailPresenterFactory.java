/*
 * Creates a new MarketDetailPresenter on every get() and runs the members injector on it before
 * returning, so each caller gets a separate, injected instance.
 */
package app.about.market;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketDetailPresenterFactory
implements Provider<MarketDetailPresenter> {
	public final MembersInjector<MarketDetailPresenter> membersInjector;
	
	public MarketDetailPresenterFactory(final MembersInjector<MarketDetailPresenter> membersInjector) {
		this.membersInjector = membersInjector;
	}
	
	@Override
	public MarketDetailPresenter get() {
		final MembersInjector<MarketDetailPresenter> membersInjector = this.membersInjector;
		final MarketDetailPresenter instance = new MarketDetailPresenter();
		membersInjector.injectMembers(instance);
		return instance;
	}
}
