package app.request.phone;

import app.data.CareRequestRepository;

public final class EnterConfirmCodePresenterFactory implements i.a.a<EnterConfirmCodePresenter> {

	public final g.a<EnterConfirmCodePresenter> membersInjector;

	public final i.a.a<CareRequestRepository> repositoryProvider;

	public EnterConfirmCodePresenterFactory(g.a<EnterConfirmCodePresenter> membersInjector, i.a.a<CareRequestRepository> repositoryProvider) {
		this.membersInjector = membersInjector;
		this.repositoryProvider = repositoryProvider;
	}

	/**
	 * Each call yields a new presenter with a fresh repository, whose members are injected before
	 * it is returned.
	 */
	@Override
	public EnterConfirmCodePresenter get() {
		EnterConfirmCodePresenter presenter = new EnterConfirmCodePresenter(repositoryProvider.get());
		membersInjector.a(presenter);
		return presenter;
	}
}
