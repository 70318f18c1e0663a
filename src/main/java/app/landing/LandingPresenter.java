/*
 * Presenter for LandingView that keeps the SessionManager passed to its constructor in the public
 * session field.
 */
package app.landing;

import app.data.ConfigurationSource;
import app.session.SessionManager;
import app.ui.Presenter;

public class LandingPresenter extends Presenter<LandingView> {
    public SessionManager session;

    public LandingPresenter(SessionManager sessionManager, ConfigurationSource config) {
        super(LandingView.class);
        this.session = sessionManager;
    }
}
