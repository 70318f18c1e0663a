package app.request.phone;

import app.data.CareRequestRepository;

public final class ConfirmPhonePresenterFactory implements i.a.a<ConfirmPhonePresenter> {

	public final g.a<ConfirmPhonePresenter> membersInjector;

	public final i.a.a<CareRequestRepository> repositoryProvider;

	public ConfirmPhonePresenterFactory(g.a<ConfirmPhonePresenter> membersInjector, i.a.a<CareRequestRepository> repositoryProvider) {
		this.membersInjector = membersInjector;
		this.repositoryProvider = repositoryProvider;
	}

	/**
	 * Creates a new presenter per call with a fresh repository, and injects its members before
	 * returning it.
	 */
	@Override
	public ConfirmPhonePresenter get() {
		ConfirmPhonePresenter presenter = new ConfirmPhonePresenter(repositoryProvider.get());
		membersInjector.a(presenter);
		return presenter;
	}
}
