package ui.request.status.presenter;

import h.c.n.c_2;

/**
 * Shows any error from the status presenter's market-open check in the view.
 */
public final class StatusPresenterErrorConsumer implements c_2 {
    public final CareRequestStatusPresenter presenter;

    public StatusPresenterErrorConsumer(CareRequestStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object p1) {
        // The cast assumes only Throwables ever reach this method.
        this.presenter.view.showError(((Throwable) p1));
    }
}
