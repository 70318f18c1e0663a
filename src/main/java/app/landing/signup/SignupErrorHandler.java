package app.landing.signup;

/**
 * Error callback that forwards each received Throwable to the signup view's showError.
 */
public final class SignupErrorHandler implements io.reactivex.functions.Consumer {
    public final SignupPresenter presenter;

    // Shows the received error on the presenter's view
    public final void accept(Object o) {
        // An argument that is not a Throwable fails this cast.
        presenter.view.showError((Throwable) o);
    }

    public SignupErrorHandler(SignupPresenter presenter) {
        this.presenter = presenter;
    }
}
