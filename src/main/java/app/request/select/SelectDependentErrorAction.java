/*
 * RxJava error consumer for SelectDependentPresenter. It casts each received item to Throwable and
 * passes it to the presenter's view through showError.
 */
package app.request.select;

public final class SelectDependentErrorAction implements io.reactivex.functions.Consumer {
  public final app.request.select.SelectDependentPresenter presenter;

  public SelectDependentErrorAction(app.request.select.SelectDependentPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object o) {
    // Only Throwables may arrive here, because any other object fails this cast with
    // ClassCastException.
    Throwable error = (Throwable) o;
    this.presenter.view.showError(error);
  }
}
