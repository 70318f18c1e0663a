package app.landing.login;

import app.ui.PresenterView;
import app.fingerprint.FingerprintAuthController;

/**
 * Login screen contract. routeAfterLogin reads hasSavedCredentials to decide on goToHome.
 */
public interface LoginView extends PresenterView, FingerprintAuthController {
    void showLoading();
    void goToNextStep();
    boolean isFingerprintAvailable();
    void goToHome();
    boolean hasSavedCredentials();
    void showError(String err);
}
