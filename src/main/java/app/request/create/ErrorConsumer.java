package app.request.create;

import app.ui.Presenter;

import h.c.n.c_2;

/** Passes a failed request's error on to the presenter's view. */
public final class ErrorConsumer implements c_2 {
    public final NewRequestPresenter presenter;

    @Override
    public final void a(Object obj) {
        // The view is read when the error arrives, not when this consumer is built.
        Presenter presenter = this.presenter;
        Throwable error = (Throwable) obj;
        presenter.view.showError(error);
    }

    public ErrorConsumer(NewRequestPresenter presenter) {
        this.presenter = presenter;
    }
}
