package ui.request.status.presenter;

import h.c.n.c_2;

/**
 * Shows any error from the status presenter's insurance lookup in the view.
 */
public final class InsuranceErrorConsumer implements c_2 {
    public final CareRequestStatusPresenter presenter;

    public InsuranceErrorConsumer(CareRequestStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void a(Object p1) {
        // The cast assumes only Throwables ever reach this method.
        this.presenter.view.showError(((Throwable) p1));
    }
}
