package app.about.faq;

import app.data2.FaqRepository;

/**
 * Builds a new FaqPresenter on every get() with a freshly resolved repository.
 */
public final class FaqPresenterFactory
implements i.a.a<FaqPresenter> {
	public final g.a<FaqPresenter> membersInjector;
	public final i.a.a<FaqRepository> repositoryProvider;
	
	public FaqPresenterFactory(
			final g.a<FaqPresenter> membersInjector,
			final i.a.a<FaqRepository> faqRepository) {
		this.membersInjector = membersInjector;
		this.repositoryProvider = faqRepository;
	}
	
	@Override
	public FaqPresenter get() {
		final g.a<FaqPresenter> membersInjector = this.membersInjector;
		final FaqPresenter instance = new FaqPresenter(this.repositoryProvider.get());
		// Members are injected after construction and before the instance is returned.
		membersInjector.a(instance);
		return instance;
	}
}
