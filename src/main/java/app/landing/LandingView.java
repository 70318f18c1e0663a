/*
 * Calls and queries that LandingPresenter's view type offers, covering the fingerprint dialog and
 * navigation to map, login, sign-up and tour.
 */
package app.landing;

import android.view.View;

import app.ui.PresenterView;

public interface LandingView extends PresenterView {
    void showFingerprintDialog();
    void goToMap();
    boolean wasSignedOut();
    void goToLogin(View view);
    void goToSignUp(View view);
    void goToTour(View view);
}
