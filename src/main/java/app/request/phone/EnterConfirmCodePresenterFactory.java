/*
 * Supplies a new EnterConfirmCodePresenter per get() call. It resolves one CareRequestRepository
 * for the constructor and then runs the members injector on the presenter before returning it.
 */
package app.request.phone;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.CareRequestRepository;

public final class EnterConfirmCodePresenterFactory implements Provider<EnterConfirmCodePresenter> {

	public final MembersInjector<EnterConfirmCodePresenter> membersInjector;

	public final Provider<CareRequestRepository> repositoryProvider;

	public EnterConfirmCodePresenterFactory(MembersInjector<EnterConfirmCodePresenter> membersInjector, Provider<CareRequestRepository> repositoryProvider) {
		this.membersInjector = membersInjector;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public EnterConfirmCodePresenter get() {
		EnterConfirmCodePresenter presenter = new EnterConfirmCodePresenter(repositoryProvider.get());
		// The injector runs after construction, so its fields are set on a presenter that already
		// has its repository.
		membersInjector.injectMembers(presenter);
		return presenter;
	}
}
