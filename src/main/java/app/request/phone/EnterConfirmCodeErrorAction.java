/*
 * RxJava error consumer for EnterConfirmCodePresenter. It casts each received item to Throwable
 * and shows it through the presenter's view.
 */
package app.request.phone;

public final class EnterConfirmCodeErrorAction implements io.reactivex.functions.Consumer {
  public final app.request.phone.EnterConfirmCodePresenter presenter;

  public EnterConfirmCodeErrorAction(app.request.phone.EnterConfirmCodePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object o) {
    // A non-Throwable item makes this cast throw ClassCastException.
    Throwable error = (Throwable) o;
    this.presenter.view.showError(error);
  }
}
