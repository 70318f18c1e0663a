/*
 * Creates a fresh ConfirmPhonePresenter on each get() call. It resolves one CareRequestRepository
 * for the constructor, then applies the members injector to the new presenter before handing it
 * out.
 */
package app.request.phone;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.data.CareRequestRepository;

public final class ConfirmPhonePresenterFactory implements Provider<ConfirmPhonePresenter> {

	public final MembersInjector<ConfirmPhonePresenter> membersInjector;

	public final Provider<CareRequestRepository> repositoryProvider;

	public ConfirmPhonePresenterFactory(MembersInjector<ConfirmPhonePresenter> membersInjector, Provider<CareRequestRepository> repositoryProvider) {
		this.membersInjector = membersInjector;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public ConfirmPhonePresenter get() {
		ConfirmPhonePresenter presenter = new ConfirmPhonePresenter(repositoryProvider.get());
		// Injection follows construction, so fields set by the injector are added on top of the
		// constructor's repository.
		membersInjector.injectMembers(presenter);
		return presenter;
	}
}
