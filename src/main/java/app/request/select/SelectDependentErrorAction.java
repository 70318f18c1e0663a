package app.request.select;

public final class SelectDependentErrorAction implements h.c.n.c_2 {
  public final app.request.select.SelectDependentPresenter presenter;

  public SelectDependentErrorAction(app.request.select.SelectDependentPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Casts to Throwable, so any other argument throws ClassCastException; presenter.view must be
   * attached.
   */
  @Override
  public final void a(Object o) {
    Throwable error = (Throwable) o;
    this.presenter.view.showError(error);
  }
}
