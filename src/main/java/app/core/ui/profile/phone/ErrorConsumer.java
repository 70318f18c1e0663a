package app.core.ui.profile.phone;

import app.profile.edit.ProfilePresenter;

import io.reactivex.functions.Consumer;

/**
 * Hands a failed phone number update to the change-phone screen.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final ProfilePresenter presenter;

    public ErrorConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        presenter.view.showError(throwable);
    }
}
