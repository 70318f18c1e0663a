package app.landing.signup;

import app.ui.PresenterView;
import app.fingerprint.FingerprintAuthController;

/**
 * Signup screen contract. submitAccount calls goToNextStep when fingerprint is not available.
 */
public interface SignupView extends PresenterView, FingerprintAuthController {
    void goToNextStep();
}
