package app.landing.login;

import app.ui.PresenterView;
import app.fingerprint.FingerprintAuthController;

/**
 * Login screen contract. routeAfterLogin reads isFingerprintEnabled to decide on
 * showFingerprintEnrollment.
 */
public interface LoginView extends PresenterView, FingerprintAuthController {
    void goToMap();
    void goToNextStep();
    boolean isEnrollmentOffered();
    void showFingerprintEnrollment();
    boolean isFingerprintEnabled();
    void showError(String err);
}
