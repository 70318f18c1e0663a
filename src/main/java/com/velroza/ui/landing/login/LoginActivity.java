/*
 * Login screen serving as the LoginView for its presenter: it reports errors in a Snackbar,
 * answers fingerprint questions from an intent extra and stored preferences, and routes on to the
 * care map or to fingerprint enrollment. Submitting, by the login button or the keyboard Done
 * action on the password field, runs the repository's login call, stores the returned credentials,
 * then fetches the account and passes only the last emitted value to presenter.routeAfterLogin on
 * the main thread, or an error to onLoginError. A bus event from fingerprint verification also
 * leads to the map, first recording enrollment as seen when it was turned down.
 */
package com.velroza.ui.landing.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.velroza.R;
import com.velroza.model.domain.UserAuthCredentials;
import com.velroza.model.domain.UserCredentials;
import com.velroza.ui.PresenterActivity;
import com.velroza.ui.request.map.RequestCareMapActivity;
import com.velroza.ui.verification.EnrollTouchIdActivity;
import com.velroza.ui.verification.FingerprintDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.otto.Subscribe;

import app.data.UserRepository;
import app.di.AppComponent;
import app.di.ModuleMarker;
import app.model.holder.EnabledFlag;
import app.fingerprint.FingerprintStorage;
import app.landing.login.LoginPresenter;
import app.landing.login.LoginView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

public class LoginActivity extends PresenterActivity<LoginPresenter, LoginView>
        implements LoginView {
    /**
     * isFingerprintSuppressed reads this same key as a string literal, so renaming it means changing both
     * places.
     */
    public static String suppressFingerprintExtra = "EXTRA_SUPPRESS_FINGERPRINT";
    /**
     * Set by the view binder in bind and nulled in unbind, so these are null outside that window.
     */
    @Bind(R.id.act_login_et_email) public EditText etEmail;
    @Bind(R.id.act_login_et_password) public EditText etPassword;

    @Override public void showError(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    @Override public String getScreenName() {
        return "Login";
    }

    @Override public int getStatusBarColor() {
        return R.color.status_bar_loading_dark;
    }

    @Override public int getToolbarColor() {
        return R.color.toolbar_color_dark;
    }

    @Override public boolean isFullscreen() {
        return false;
    }

    @Override public boolean isFingerprintSuppressed() {
        // An intent without the extra counts as not suppressed.
        return getIntent().getBooleanExtra("EXTRA_SUPPRESS_FINGERPRINT", false);
    }

    @Override public boolean isFingerprintAvailable() {
        return FingerprintStorage.isFingerprintAvailable(this);
    }

    @Override public boolean hasSeenFingerprintEnrollment() {
        // Reads a different preference key from isFingerprintEnabled, so seeing enrollment and
        // enabling fingerprint are tracked apart.
        return AppPreferences.preferences.getBoolean("fingerprint_enrollment_seen", false);
    }

    @Override public void inject(ModuleMarker appComponent) {
        ((AppComponent) appComponent).loginInjector.inject(this);
    }

    @Override public void goToNextStep() {
        Intent intent = new Intent(this, RequestCareMapActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the map cannot return to
        // this login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override public void showFingerprintEnrollment() {
        FingerprintDialogFragment.newInstance(true)
                .show(getSupportFragmentManager(), "FingerprintDialogFragment");
    }

    /**
     * Enrollment counts as offered once its screen has been seen.
     */
    @Override public boolean isEnrollmentOffered() {
        return hasSeenFingerprintEnrollment();
    }

    /**
     * Leaves sign-in for the map.
     */
    @Override public void goToMap() {
        goToNextStep();
    }

    @Override public boolean isFingerprintEnabled() {
        return AppPreferences.preferences.getBoolean("fingerprint_auth_enabled", false);
    }

    @Override public void goToFingerprintEnrollment() {
        startActivity(new Intent(this, EnrollTouchIdActivity.class));
    }

    /**
     * Also called by the password field's Done action, so both paths submit the same way.
     */
    @OnClick(R.id.act_login_btn_login) public void onClick() {
        // The keyboard is hidden first so the error Snackbar or next screen is not covered by it.
        hideKeyboard();
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();
        analyticsTracker.trackButtonPress("Login_submit");
        LoginPresenter presenter = this.presenter;
        UserRepository userRepository = presenter.userRepository;
        UserCredentials credentials = new UserCredentials(email, password);
        // Building the Observable sends nothing; the request only starts at subscribe below.
        Observable<UserAuthCredentials> login = userRepository.authService.login(credentials);
        // Credentials are stored in doOnNext before the account fetch, since concat subscribes to
        // fetchAccount only after login completes, and the fetch relies on them.
        Consumer<UserAuthCredentials> saveCredentials = userRepository.preferences::mergeAuthCredentials;
        // The empty consumer and action fill the four-argument subscribe; completion needs no
        // handling because takeLast(1) has already delivered the single result.
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        // The account, loaded after the credentials, reaches the presenter once, on the main thread
        Observable.concat(login.doOnNext(saveCredentials)
                        .compose(userRepository.scheduler.transformer()), userRepository.fetchAccount(true))
                .takeLast(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> presenter.routeAfterLogin(result),
                        error -> presenter.onLoginError((Throwable) error),
                        emptyAction, emptyConsumer);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(R.string.login_title);

        // Done submits like the button; any other action returns false so the editor's default
        // handling goes ahead.
        etPassword.setOnEditorActionListener((tv, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onClick();
                return true;
            }
            return false;
        });

        // Prefills the email only when a session user with an email exists; otherwise the field
        // stays empty.
        if (sessionManager.getUser() != null && sessionManager.getUser().email != null) {
            etEmail.setText(sessionManager.getUser().email);
        }
    }

    /**
     * The bus delivers EnabledFlag here; a declined enrollment (enabled false) is recorded as
     * seen, and either way the task is cleared and the map opens, as in goToNextStep.
     */
    @Subscribe public void onFingerprintVerificationEvent(EnabledFlag event) {
        if (!event.enabled) AppPreferences.markEnrollmentSeen();
        Intent intent = new Intent(this, RequestCareMapActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
