package app.core.ui.profile.select;

import app.profile.list.PatientListPresenter;

import io.reactivex.functions.Consumer;

/**
 * Hands a failed patient list load to the list screen.
 */
public final class PatientListErrorConsumer implements Consumer<Throwable> {
    public final PatientListPresenter presenter;

    public PatientListErrorConsumer(PatientListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.view.showError(throwable);
    }
}
