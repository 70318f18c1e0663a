/*
 * javax.inject Provider that builds a new ScanInsuranceCardPresenter on every get call. It
 * constructs the presenter with a repository taken from dataSourceProvider, then runs
 * membersInjector on it before returning it.
 */
package app.insurance.ui.scan;

import app.data.InsuranceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanInsuranceCardPresenter_Factory
        implements Provider<ScanInsuranceCardPresenter> {
    public final MembersInjector<ScanInsuranceCardPresenter> membersInjector;
    public final Provider<InsuranceRepository> dataSourceProvider;

    public ScanInsuranceCardPresenter_Factory(
            MembersInjector<ScanInsuranceCardPresenter> membersInjector,
            Provider<InsuranceRepository> dataSourceProvider) {
        this.membersInjector = membersInjector;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public ScanInsuranceCardPresenter get() {
        ScanInsuranceCardPresenter presenter = new ScanInsuranceCardPresenter(dataSourceProvider.get());
        // Members are injected only after the constructor returns, so the constructor can rely on
        // nothing but dataSource.
        membersInjector.injectMembers(presenter);
        return presenter;
    }
}
