/*
 * Forwards any Throwable from the new-request flow's care-request or note calls to the presenter's
 * view, which displays it through showError.
 */
package app.request.create;

import app.ui.Presenter;

import io.reactivex.functions.Consumer;

/** Passes a failed request's error on to the presenter's view. */
public final class ErrorConsumer implements Consumer {
    public final NewRequestPresenter presenter;

    @Override
    public final void accept(Object obj) {
        // The view is read when the error arrives, not at construction, so a null view at that
        // moment raises NullPointerException.
        Presenter presenter = this.presenter;
        Throwable error = (Throwable) obj;
        presenter.view.showError(error);
    }

    public ErrorConsumer(NewRequestPresenter presenter) {
        this.presenter = presenter;
    }
}
