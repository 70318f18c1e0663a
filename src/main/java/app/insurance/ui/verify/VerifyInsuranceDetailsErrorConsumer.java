/*
 * RxJava error callback that hands any Throwable to the verify presenter's view through showError;
 * presenter.view is read at call time, so it must be set by then.
 */
package app.insurance.ui.verify;

import io.reactivex.functions.Consumer;

public final class VerifyInsuranceDetailsErrorConsumer implements Consumer<Throwable> {
    public final VerifyInsuranceDetailsPresenter presenter;

    public VerifyInsuranceDetailsErrorConsumer(VerifyInsuranceDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        presenter.view.showError(throwable);
    }
}
