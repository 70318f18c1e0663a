/*
 * Passes ServiceClosedView.class to the Presenter base and adds no state or methods of its own.
 */
package app.request.closed;

import app.ui.Presenter;

/**
 * The closed screen reads the market hours from the session itself; the presenter only carries
 * the view.
 */
public class ServiceClosedPresenter extends Presenter<ServiceClosedView> {
    public ServiceClosedPresenter() {
        super(ServiceClosedView.class);
    }
}
