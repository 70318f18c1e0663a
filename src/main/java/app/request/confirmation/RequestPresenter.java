/*
 * Presenter for the request view that, on binding, stores the view and pushes the session's active
 * care request to it.
 */
package app.request.confirmation;

import app.session.SessionManager;
import app.ui.Presenter;
import app.ui.PresenterView;

public class RequestPresenter extends Presenter {
    public SessionManager session;

    public RequestPresenter(SessionManager session) {
        super(RequestView.class);
        this.session = session;
    }

    @Override
    public void bindView(PresenterView view) {
        RequestView requestView = (RequestView) view;
        this.view = requestView;
        // Passed as-is, even when null.
        requestView.showCareRequest(session.getActiveCareRequest());
    }
}
