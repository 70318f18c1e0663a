/*
 * RxJava error callback that forwards every throwable, unchanged, to ProfileEditPresenter.onError,
 * which shows it on the view.
 */
package app.ui.profile.edit;

import io.reactivex.functions.Consumer;

/**
 * Hands a failed call of the add/edit patient screen to its presenter.
 */
public final class PresenterErrorHandler implements Consumer<Throwable> {
    public final ProfileEditPresenter presenter;

    public PresenterErrorHandler(ProfileEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.onError(throwable);
    }
}
