package com.velroza.ui;

import app.ui.PresenterView;

/**
 * The presenter base under the name some presenters extend; it is app.ui.Presenter.
 */
public abstract class Presenter<TView extends PresenterView> extends app.ui.Presenter<TView> {
    public Presenter(Class<TView> viewClass) {
        super(viewClass);
    }
}
