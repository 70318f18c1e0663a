/*
 * javax.inject Provider that builds a new VerifyInsuranceDetailsPresenter on every get call. It
 * constructs the presenter with a repository taken from dataSourceProvider, then runs
 * membersInjector on it before returning it.
 */
package app.insurance.ui.verify;

import app.data.InsuranceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyInsuranceDetailsPresenter_Factory
        implements Provider<VerifyInsuranceDetailsPresenter> {
    public final MembersInjector<VerifyInsuranceDetailsPresenter> membersInjector;
    public final Provider<InsuranceRepository> dataSourceProvider;

    public VerifyInsuranceDetailsPresenter_Factory(
            MembersInjector<VerifyInsuranceDetailsPresenter> membersInjector,
            Provider<InsuranceRepository> dataSourceProvider) {
        this.membersInjector = membersInjector;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public VerifyInsuranceDetailsPresenter get() {
        VerifyInsuranceDetailsPresenter presenter =
                new VerifyInsuranceDetailsPresenter(dataSourceProvider.get());
        // Members are injected only after the constructor returns, so the constructor can rely on
        // nothing but dataSource; this presenter is never handed out before injection.
        membersInjector.injectMembers(presenter);
        return presenter;
    }
}
