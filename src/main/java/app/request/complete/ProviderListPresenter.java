/*
 * Holds the SessionManager given at construction and names ProviderListView as its view type; it
 * adds no methods that drive the view.
 */
package app.request.complete;

import app.session.SessionManager;
import app.ui.Presenter;

/**
 * The completed-visit screen reads the active care request from this session.
 */
public class ProviderListPresenter extends Presenter<ProviderListView> {
    public SessionManager session;

    public ProviderListPresenter(SessionManager session) {
        super(ProviderListView.class);
        this.session = session;
    }
}
