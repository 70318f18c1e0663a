/*
 * Builds a new FaqPresenter on each get(). It resolves a repository, constructs the presenter with
 * it, then runs the members injector on the instance before returning it.
 */
package app.about.faq;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data2.FaqRepository;

public final class FaqPresenterFactory
implements Provider<FaqPresenter> {
	public final MembersInjector<FaqPresenter> membersInjector;
	public final Provider<FaqRepository> repositoryProvider;
	
	public FaqPresenterFactory(
			final MembersInjector<FaqPresenter> membersInjector,
			final Provider<FaqRepository> faqRepository) {
		this.membersInjector = membersInjector;
		this.repositoryProvider = faqRepository;
	}
	
	@Override
	public FaqPresenter get() {
		final MembersInjector<FaqPresenter> membersInjector = this.membersInjector;
		final FaqPresenter instance = new FaqPresenter(this.repositoryProvider.get());
		// Injection runs only after construction, so fields it sets are not yet present inside the
		// constructor.
		membersInjector.injectMembers(instance);
		return instance;
	}
}
