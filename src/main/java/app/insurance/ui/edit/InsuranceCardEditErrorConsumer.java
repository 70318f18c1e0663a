/*
 * RxJava error callback that hands any Throwable to the edit presenter's view through showError;
 * presenter.view is read at call time, so it must be set by then.
 */
package app.insurance.ui.edit;

import io.reactivex.functions.Consumer;

public final class InsuranceCardEditErrorConsumer implements Consumer<Throwable> {
    public final InsuranceCardEditPresenter presenter;

    public InsuranceCardEditErrorConsumer(InsuranceCardEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        presenter.view.showError(throwable);
    }
}
