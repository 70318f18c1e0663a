/*
 * RxJava error callback that hands any Throwable to the scan presenter's view through showError;
 * presenter.view is read at call time, so it must be set by then.
 */
package app.insurance.ui.scan;

import io.reactivex.functions.Consumer;

public final class ScanInsuranceCardErrorConsumer implements Consumer<Throwable> {
    public final ScanInsuranceCardPresenter presenter;

    public ScanInsuranceCardErrorConsumer(ScanInsuranceCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        presenter.view.showError(throwable);
    }
}
