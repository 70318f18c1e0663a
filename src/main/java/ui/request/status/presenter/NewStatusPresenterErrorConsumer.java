/*
 * Shows any Throwable it receives on the view of NewCareRequestStatusPresenter. Because it is
 * typed as Consumer<Throwable>, no cast is needed.
 */
package ui.request.status.presenter;

import io.reactivex.functions.Consumer;

public final class NewStatusPresenterErrorConsumer<T> implements Consumer<Throwable> {
    public final NewCareRequestStatusPresenter presenter;

    public NewStatusPresenterErrorConsumer(NewCareRequestStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        this.presenter.view.showError(error);
    }
}
