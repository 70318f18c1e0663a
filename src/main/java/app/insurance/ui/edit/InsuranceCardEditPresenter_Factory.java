/*
 * javax.inject Provider that builds a new InsuranceCardEditPresenter on every get call. It
 * constructs the presenter with a repository taken from dataSourceProvider, then runs
 * membersInjector on it before returning it.
 */
package app.insurance.ui.edit;

import app.data.InsuranceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsuranceCardEditPresenter_Factory
        implements Provider<InsuranceCardEditPresenter> {
    public final MembersInjector<InsuranceCardEditPresenter> membersInjector;
    public final Provider<InsuranceRepository> dataSourceProvider;

    public InsuranceCardEditPresenter_Factory(
            MembersInjector<InsuranceCardEditPresenter> membersInjector,
            Provider<InsuranceRepository> dataSourceProvider) {
        this.membersInjector = membersInjector;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public InsuranceCardEditPresenter get() {
        InsuranceCardEditPresenter presenter = new InsuranceCardEditPresenter(dataSourceProvider.get());
        // Members are injected only after the constructor returns, so the constructor can rely on
        // nothing but dataSource.
        membersInjector.injectMembers(presenter);
        return presenter;
    }
}
