/*
 * RxJava error consumer for ConfirmPhonePresenter. It forwards each received error to that
 * presenter's view through showError.
 */
package app.request.phone;

public final class ConfirmPhoneErrorAction implements io.reactivex.functions.Consumer {
  public final app.request.phone.ConfirmPhonePresenter presenter;

  public ConfirmPhoneErrorAction(app.request.phone.ConfirmPhonePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object o) {
    // The cast assumes only Throwables reach this consumer. Any other object throws
    // ClassCastException.
    Throwable error = (Throwable) o;
    this.presenter.view.showError(error);
  }
}
