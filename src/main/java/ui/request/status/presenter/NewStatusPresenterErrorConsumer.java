package ui.request.status.presenter;

import h.c.n.c_2;

/**
 * Shows the error in the new status presenter's view.
 */
public final class NewStatusPresenterErrorConsumer<T> implements c_2<Throwable> {
    public final NewCareRequestStatusPresenter presenter;

    public NewStatusPresenterErrorConsumer(NewCareRequestStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Throwable error) {
        this.presenter.view.showError(error);
    }
}
