/*
 * Maps the dialog's two choices onto the single SessionTimer given at construction. refresh renews
 * the token and resumes watching, and logout ends the session. ModalListener declares no methods,
 * so these are plain public methods and not overrides.
 */
package app.session2;

/**
 * What the stale-session dialog's buttons do: stay signed in, or sign out.
 */
public class SessionModalActions implements SessionTimer.ModalListener {
    public final SessionTimer sessionTimer;

    public SessionModalActions(SessionTimer sessionTimer) {
        this.sessionTimer = sessionTimer;
    }

    public void refresh() {
        sessionTimer.refresh();
    }

    public void logout() {
        sessionTimer.logout();
    }
}
