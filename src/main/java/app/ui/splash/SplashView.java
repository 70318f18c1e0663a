/*
 * The two navigation targets the splash presenter chooses between.
 */
package app.ui.splash;

import app.ui.PresenterView;

/**
 * Splash screen contract: go on to Landing, or to the force-update screen.
 */
public interface SplashView extends PresenterView {
    void openNextScreen();

    void showForceUpdate();
}
