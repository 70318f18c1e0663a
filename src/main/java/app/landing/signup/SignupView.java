package app.landing.signup;

import app.ui.PresenterView;
import app.fingerprint.FingerprintAuthController;

/**
 * Signup screen contract. submitAccount calls goToNextStep when the view is not authenticating.
 */
public interface SignupView extends PresenterView, FingerprintAuthController {
    void goToNextStep();
}
