/*
 * Forwards an RxJava error to the patient list presenter's view. The raw Consumer casts its
 * argument, so a non-Throwable value throws ClassCastException.
 */
package app.profile.list;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final PatientListPresenter presenter;

    public ErrorConsumer(PatientListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        this.presenter.view.showError((Throwable) obj);
    }
}
