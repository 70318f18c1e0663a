/*
 * Forwards an RxJava error to the edit profile presenter's view. The raw Consumer casts its
 * argument, so a non-Throwable value throws ClassCastException.
 */
package app.profile.edit;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final ProfilePresenter presenter;

    public ErrorConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        this.presenter.view.showError((Throwable) obj);
    }
}
