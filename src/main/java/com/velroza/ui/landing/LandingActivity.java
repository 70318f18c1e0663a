/*
 * Screen that animates its logo and buttons in and routes to login, sign-up, tour or the map.
 * Sign-up and tour taps, and login taps without fingerprint, reach the go-to methods through the
 * presenter's view; each slides the logo out and starts the next screen partway through the slide
 * with a shared-element transition. On resume, and on fingerprint events from the bus, a logged-in
 * or fingerprint-verified user is sent to the map, which also finishes this screen.
 */
package com.velroza.ui.landing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.velroza.R;
import app.di.AppComponent;
import app.di.ModuleMarker;
import app.model.holder.FingerprintAuthErrorEvent;
import app.model.holder.EnabledFlag;
import app.model.holder.VisibleFlag;
import app.landing.LandingPresenter;
import app.landing.LandingView;
import com.velroza.ui.PresenterActivity;
import com.velroza.ui.landing.login.LoginActivity;
import com.velroza.ui.landing.signup.SignupActivity;
import com.velroza.ui.landing.tour.TourActivity;
import com.velroza.ui.request.map.RequestCareMapActivity;
import com.velroza.ui.verification.FingerprintDialogFragment;
import com.squareup.otto.Subscribe;

public class LandingActivity extends PresenterActivity<LandingPresenter, LandingView>
        implements LandingView {

    @Bind(R.id.act_unknown_user_iv_logo) public ImageView ivLogo;
    @Bind(R.id.act_unknown_user_btn_sign_up) public Button btnSignUp;
    @Bind(R.id.act_unknown_user_btn_take_tour) public Button btnTakeTour;
    @Bind(R.id.act_unknown_user_btn_login) public Button btnLogin;

    @Override public String getScreenName() {
        return "Landing";
    }

    /**
     * A logged-out user with fingerprint enabled gets the fingerprint prompt instead of the login
     * screen; everyone else goes to login with the button as the transition source.
     */
    @OnClick(R.id.act_unknown_user_btn_login) public void onLoginClicked(View v) {
        if (!presenter.session.isLoggedIn() && fingerprintStorage.isFingerprintEnabled()) {
            presenter.view.showFingerprintDialog();
        } else {
            presenter.view.goToLogin(v);
        }
    }

    @OnClick(R.id.act_unknown_user_btn_sign_up) public void onSignUpClicked(View v) {
        presenter.view.goToSignUp(v);
    }

    @OnClick(R.id.act_unknown_user_btn_take_tour) public void onTakeTourClicked(View v) {
        presenter.view.goToTour(v);
    }

    /**
     * Reads the signed-out extra from the launching intent, returning false when it is absent.
     */
    @Override public boolean wasSignedOut() {
        if (getIntent().hasExtra("extra_signed_out")) {
            return getIntent().getBooleanExtra("extra_signed_out", false);
        } else {
            return false;
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unknown_user);
        // At 350 ms the logo slides in from 3000 px left over 1500 ms, so it settles at about 1850
        // ms; the buttons expand in at 750 ms, while the logo is still moving.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                Animation slide = new TranslateAnimation(-3000, 0, 0, 0);
                slide.setDuration(1500);
                slide.setInterpolator(new AccelerateDecelerateInterpolator());
                animateView(ivLogo, slide);
            }
        }, 350);

        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                // One loaded animation is shared by all three buttons, so they expand in together.
                Animation expand = AnimationUtils.loadAnimation(LandingActivity.this, R.anim.expand_in);
                animateView(btnLogin, expand);
                animateView(btnSignUp, expand);
                animateView(btnTakeTour, expand);
            }
        }, 750);

        // Two part text
        SpannableStringBuilder spanTxt =
                new SpannableStringBuilder();
        // The prompt and the Sign In part get different colours within one button label.
        spanTxt.append("Already have an account? ", new ForegroundColorSpan(getColor(R.color.colorPrimaryDark)),
                            0);
        spanTxt.append("Sign In", new ForegroundColorSpan(getColor(R.color.colorAccent)),
                0);
        btnLogin.setText(spanTxt);
    }

    /**
     * The tapped view is the shared element, matched under the name toolbar.
     */
    @Override public void goToLogin(View from) {
        animateLogoThen(() -> {
            final ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(LandingActivity.this,
                            from, "toolbar");
            startActivity(new Intent(LandingActivity.this, LoginActivity.class),
                    options.toBundle());
        });
    }

    // Slides the logo out and runs the callback before the slide has finished.
    public final void animateLogoThen(Runnable callback) {
        // The logo moves 1000 px right over 1000 ms; with the callback posted at 500 ms, the next
        // screen starts at roughly the slide's midpoint.
        Animation slide = new TranslateAnimation(0, 1000, 0, 0);
        slide.setDuration(1000);
        slide.setInterpolator(new AccelerateDecelerateInterpolator());
        animateView(ivLogo, slide);
        new Handler().postDelayed(callback, 500);
    }

    @Override public void goToSignUp(View from) {
        animateLogoThen(() -> {
            final ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(LandingActivity.this,
                    from, "signup");
            startActivity(new Intent(LandingActivity.this, SignupActivity.class),
                options.toBundle());
        });

    }

    @Override public void goToTour(View from) {
        animateLogoThen(() -> {
            final ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(LandingActivity.this,
                    from, "toolbar");
            startActivity(new Intent(LandingActivity.this, TourActivity.class),
                options.toBundle());
        });
    }

    @Override public void goToMap() {
        // Starts the map screen and finishes this one, so back from the map leaves the app rather
        // than coming back here to start the map again.
        startActivity(new Intent(this, RequestCareMapActivity.class));
        finish();
    }

    @Override public void showFingerprintDialog() {
        // A prompt still shown, e.g. after the screen went off and on, is kept, not stacked.
        if (getSupportFragmentManager().findFragmentByTag("FingerprintDialogFragment") != null) {
            return;
        }
        FingerprintDialogFragment fragment = FingerprintDialogFragment.newInstance(false);
        // The tag passed here is the one the check above looks up, so both must stay equal.
        fragment.show(getSupportFragmentManager(), "FingerprintDialogFragment");
    }

    @Override
    public void inject(ModuleMarker moduleMarker) {
        ((AppComponent) moduleMarker).landingInjector.inject(this);
    }

    @Subscribe
    public void onFingerprintVerificationEvent(VisibleFlag event) {
        // A visible flag counts as a successful fingerprint check: it is logged as biometric_auth
        // and leads to the map, while a false flag is ignored.
        if (event.visible) {
            analyticsTracker.trackInteraction("biometric_auth");
            goToMap();
        }
    }

    @Subscribe
    public void onFingerprintEnrollmentEvent(EnabledFlag event) {
        // A true enabled flag goes to the map without the analytics call that the verification
        // path makes.
        if (event.enabled) {
            goToMap();
        }
    }

    /**
     * Any FingerprintAuthErrorEvent shows the failure toast; the event carries nothing to read.
     */
    @Subscribe
    public void onFingerprintAuthError(FingerprintAuthErrorEvent auth) {
        // The toast uses this activity as context and the short duration.
        Toast.makeText(this,
                getString(R.string.fingerprint_session_failure),
                Toast.LENGTH_SHORT).show();
    }

    @Override public void onResume() {
        super.onResume();
        // A signed-out start suppresses both auto paths, so the user must tap login. Otherwise a
        // logged-in user goes to the map, and a fingerprint user is prompted on every resume
        // unless the prompt is still shown.
        if (!presenter.view.wasSignedOut()) {
            // Example: launched with the signed-out extra set to true, nothing happens here even
            // when the session is logged in.
            if (presenter.session.isLoggedIn()) {
                presenter.view.goToMap();
            } else if (!presenter.session.isLoggedIn() && fingerprintStorage.isFingerprintEnabled()) {
                presenter.view.showFingerprintDialog();
            }
        }
    }

}
