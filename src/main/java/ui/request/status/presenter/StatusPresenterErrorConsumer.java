/*
 * Passes a failure from the open-hours lookup in CareRequestStatusPresenter.loadRequest to that
 * presenter's view via showError, after casting the raw argument to Throwable.
 */
package ui.request.status.presenter;

import io.reactivex.functions.Consumer;

public final class StatusPresenterErrorConsumer implements Consumer {
    public final CareRequestStatusPresenter presenter;

    public StatusPresenterErrorConsumer(CareRequestStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object p1) {
        this.presenter.view.showError(((Throwable) p1));
    }
}
